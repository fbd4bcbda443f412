package com.zalrivex.witouch.datasource.storage.realm;

import android.content.Context;

import com.zalrivex.witouch.datasource.storage.realm.security.KeyManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class ApplicationRealmImpl implements ApplicationRealm {

  private final RealmConfiguration configuration;

  /**
   * The realm is encrypted with the key the KeyManager keeps, so every run opens it with the same
   * key.
   */
  public ApplicationRealmImpl(Context context, KeyManager keyManager) {
    Realm.init(context);
    configuration = new RealmConfiguration.Builder().encryptionKey(keyManager.getKey()).build();
  }

  @Override public Realm getRealm() {
    return Realm.getInstance(configuration);
  }
}
