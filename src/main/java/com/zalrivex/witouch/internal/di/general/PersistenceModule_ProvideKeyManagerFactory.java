/*
 * Produces KeyManager by taking a Context from its provider and handing it to provideKeyManager,
 * which delegates to KeyManagerFactory.create. Nothing is cached here, so each get asks for a
 * Context and calls the module again.
 */
package com.zalrivex.witouch.internal.di.general;

import android.content.Context;

import com.zalrivex.witouch.datasource.storage.realm.security.KeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideKeyManagerFactory implements Factory<KeyManager> {
  private final PersistenceModule module;

  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvideKeyManagerFactory(PersistenceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyManager get() {
    // A null KeyManager from the module is rejected with NullPointerException before it can reach
    // the realm or any other consumer.
    return Preconditions.checkNotNull(
        module.provideKeyManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KeyManager> create(PersistenceModule module,
      Provider<Context> contextProvider) {
    return new PersistenceModule_ProvideKeyManagerFactory(module, contextProvider);
  }
}
