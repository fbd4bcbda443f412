/*
 * Provides the storage pair used by the data layer: a KeyManager built by KeyManagerFactory from
 * the Context, and an ApplicationRealmImpl constructed from that Context and KeyManager.
 */
package com.zalrivex.witouch.internal.di.general;

import android.content.Context;

import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;
import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealmImpl;
import com.zalrivex.witouch.datasource.storage.realm.security.KeyManager;
import com.zalrivex.witouch.datasource.storage.realm.security.KeyManagerFactory;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class PersistenceModule {

  @Provides @Singleton
  protected KeyManager provideKeyManager(Context context) {
    return KeyManagerFactory.create(context);
  }

  @Provides @Singleton
  protected ApplicationRealm provideApplicationRealm(Context context, KeyManager keyManager) {
    return new ApplicationRealmImpl(context, keyManager);
  }

}
