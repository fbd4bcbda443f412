/*
 * Saves enum values by name in one private SharedPreferences file and reads them back into the
 * same enum type as a supplied default. The static getInstance caches the first manager it
 * creates. The public constructor can still build separate managers over the same file.
 */
package com.zalrivex.witouch.internal.helper.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {

  private static final String GENERAL_PREFERENCES_TAG = "aleve.preferences";
  private static final String TAG = "SharedPreferencesManager";
  private static SharedPreferencesManager INSTANCE;

  public static final String FAVORITE_TREATMENT = "favorite.treatment";
  public static final String LAST_USED_TREATMENT = "last.used.treatment";

  public static SharedPreferencesManager getInstance(Context context) {
    // Keeps the Context from the first call. Later calls reuse that manager whatever Context they
    // pass.
    if (INSTANCE == null) INSTANCE = new SharedPreferencesManager(context);
    return INSTANCE;
  }

  private final SharedPreferences settings;

  public SharedPreferencesManager(Context context) {
    this.settings = context.getSharedPreferences(GENERAL_PREFERENCES_TAG, Context.MODE_PRIVATE);
  }

  public void setValue(String key, Enum<?> value) {
    // Saves value.toString(), which matches the constant name only if the enum leaves toString
    // alone. apply writes in the background.
    settings.edit().putString(key, value.toString()).apply();
  }

  public <T extends Enum<?>> Enum<?> getValue(String key, Enum<?> defaultResValue) {
    String value = settings.getString(key, null);
    // A missing key, or a stored name matching no constant, gives the default.
    if (value == null) {
      return defaultResValue;
    } else {
      try {
        // The default's runtime class picks the enum type to search, so defaultResValue must be
        // non-null.
        return Enum.valueOf(defaultResValue.getClass(), value);
      } catch (IllegalArgumentException ex) {
        return defaultResValue;
      }
    }
  }

  public void clear() {
    // Removes every key in this preferences file, not just the two named above.
    settings.edit().clear().apply();
  }
}
