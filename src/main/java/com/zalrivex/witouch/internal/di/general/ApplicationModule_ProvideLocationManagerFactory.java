/*
 * Builds the LocationManager through ApplicationModule.provideLocationManager. It first takes the
 * Context from the supplied provider, then passes it to the module, and throws a
 * NullPointerException with the given message if the result is null.
 */
package com.zalrivex.witouch.internal.di.general;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLocationManagerFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The context is fetched from its provider on every get, so this factory keeps no instance; any
   * single shared LocationManager comes from how the component wraps it.
   */
  @Override
  public LocationManager get() {
    return Preconditions.checkNotNull(
        module.provideLocationManager(
            contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationManager> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLocationManagerFactory(module, contextProvider);
  }
}
