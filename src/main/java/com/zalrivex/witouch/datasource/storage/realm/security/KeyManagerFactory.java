/*
 * Hands out the key store: each call to create builds a new SharedPreferencesKeyManager over the
 * given context.
 */
package com.zalrivex.witouch.datasource.storage.realm.security;

import android.content.Context;

public final class KeyManagerFactory {

  private KeyManagerFactory() {
  }

  public static KeyManager create(Context context) {
    return new SharedPreferencesKeyManager(context);
  }
}
