/*
 * Builds the Logger through LoggerModule.provideLogger. It takes the Context from the supplied
 * provider on every get, passes it to the module, and throws a NullPointerException with the given
 * message if the module returns null.
 */
package com.zalrivex.witouch.internal.di.general;

import android.content.Context;

import com.zalrivex.logger.library.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoggerModule_ProvideLoggerFactory implements Factory<Logger> {
  private final LoggerModule module;

  private final Provider<Context> contextProvider;

  public LoggerModule_ProvideLoggerFactory(LoggerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Logger get() {
    return Preconditions.checkNotNull(
        module.provideLogger(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Logger> create(LoggerModule module, Provider<Context> contextProvider) {
    return new LoggerModule_ProvideLoggerFactory(module, contextProvider);
  }
}
