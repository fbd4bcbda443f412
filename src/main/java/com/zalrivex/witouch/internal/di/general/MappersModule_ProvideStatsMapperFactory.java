/*
 * Returns StatsMapper by calling the module's provideStatsMapper on each get. The module is the
 * only state held.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.datasource.mapper.StatsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MappersModule_ProvideStatsMapperFactory implements Factory<StatsMapper> {
  private final MappersModule module;

  public MappersModule_ProvideStatsMapperFactory(MappersModule module) {
    this.module = module;
  }

  @Override
  public StatsMapper get() {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideStatsMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatsMapper> create(MappersModule module) {
    return new MappersModule_ProvideStatsMapperFactory(module);
  }
}
