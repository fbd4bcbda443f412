/*
 * Dagger factory that calls ApplicationModule.provideDateUtils on each get and rejects a null
 * result.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.internal.helper.date.DateUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDateUtilsFactory implements Factory<DateUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDateUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DateUtils get() {
    // Nothing is cached here, so each call returns whatever the module method returns, and a null
    // result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideDateUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateUtils> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDateUtilsFactory(module);
  }
}
