/*
 * Dagger factory for the SharedPreferencesManager. Each get resolves a Context from its provider,
 * passes it to ApplicationModule.providePreferencesManager, and fails on a null result.
 */
package com.zalrivex.witouch.internal.di.general;

import android.content.Context;

import com.zalrivex.witouch.internal.helper.preferences.SharedPreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesManagerFactory implements Factory<SharedPreferencesManager> {
  private final ApplicationModule module;

  /**
   * Read on every get rather than at construction, so a Context is only requested when a manager
   * is built.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvidePreferencesManagerFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    // The context is fetched before the module call. A null manager makes checkNotNull throw a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.providePreferencesManager(
            contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor only; both arguments are stored without checks.
   */
  public static Factory<SharedPreferencesManager> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidePreferencesManagerFactory(module, contextProvider);
  }
}
