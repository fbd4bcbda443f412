/*
 * Returns PreferencesMapper by calling providePreferencesMapper on the held module for each get.
 * No instance is kept between calls.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.datasource.mapper.PreferencesMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MappersModule_ProvidePreferencesMapperFactory implements Factory<PreferencesMapper> {
  private final MappersModule module;

  public MappersModule_ProvidePreferencesMapperFactory(MappersModule module) {
    this.module = module;
  }

  @Override
  public PreferencesMapper get() {
    // Throws NullPointerException with the quoted message if the module returns null.
    return Preconditions.checkNotNull(
        module.providePreferencesMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesMapper> create(MappersModule module) {
    return new MappersModule_ProvidePreferencesMapperFactory(module);
  }
}
