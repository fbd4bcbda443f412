/*
 * Produces ApplicationRealm by pulling a Context and a KeyManager from their providers and passing
 * both to provideApplicationRealm. Each get fetches both dependencies and calls the module again,
 * because this class holds no realm of its own.
 */
package com.zalrivex.witouch.internal.di.general;

import android.content.Context;

import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;
import com.zalrivex.witouch.datasource.storage.realm.security.KeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideApplicationRealmFactory implements Factory<ApplicationRealm> {
  private final PersistenceModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the KeyManager argument; whether it yields a shared instance depends on the provider
   * passed in, not on this class.
   */
  private final Provider<KeyManager> keyManagerProvider;

  public PersistenceModule_ProvideApplicationRealmFactory(PersistenceModule module,
      Provider<Context> contextProvider,
      Provider<KeyManager> keyManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyManagerProvider = keyManagerProvider;
  }

  @Override
  public ApplicationRealm get() {
    // Context is fetched before KeyManager because Java evaluates arguments left to right. A null
    // realm from the module throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideApplicationRealm(contextProvider.get(), keyManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same three inputs as the constructor and only forwards them.
   */
  public static Factory<ApplicationRealm> create(PersistenceModule module,
      Provider<Context> contextProvider, Provider<KeyManager> keyManagerProvider) {
    return new PersistenceModule_ProvideApplicationRealmFactory(module, contextProvider, keyManagerProvider);
  }
}
