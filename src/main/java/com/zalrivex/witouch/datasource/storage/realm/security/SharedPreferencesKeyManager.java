/*
 * Keeps the key as one Base64 string in a private preferences file. The first call to getKey makes
 * 64 random bytes, stores them and returns them, and every later call decodes the stored string
 * back into bytes.
 */
package com.zalrivex.witouch.datasource.storage.realm.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * Keeps the realm key in the app's private preferences, so it survives restarts.
 */
class SharedPreferencesKeyManager implements KeyManager {

  private static final String PREFERENCES_NAME = "realm_key";
  private static final String KEY = "key";
  private static final int KEY_SIZE = 64;

  private final SharedPreferences preferences;

  SharedPreferencesKeyManager(Context context) {
    preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  /**
   * Synchronized so that two first calls on one instance cannot each make and store a different
   * key. commit writes the preference before the key is returned, so a key already in use is
   * always the one that was saved.
   */
  @Override public synchronized byte[] getKey() {
    String stored = preferences.getString(KEY, null);
    if (stored != null) {
      // Must use the same NO_WRAP flag as the encoding below, which keeps line breaks out of the
      // stored string.
      return Base64.decode(stored, Base64.NO_WRAP);
    }
    byte[] key = new byte[KEY_SIZE];
    new SecureRandom().nextBytes(key);
    preferences.edit().putString(KEY, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
    return key;
  }
}
