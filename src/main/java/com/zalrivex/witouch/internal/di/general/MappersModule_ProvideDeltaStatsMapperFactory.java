/*
 * Hands out DeltaStatsMapper by calling the module's provideDeltaStatsMapper on each get. The
 * factory holds only the module and keeps no mapper itself.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.datasource.mapper.DeltaStatsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MappersModule_ProvideDeltaStatsMapperFactory implements Factory<DeltaStatsMapper> {
  private final MappersModule module;

  public MappersModule_ProvideDeltaStatsMapperFactory(MappersModule module) {
    this.module = module;
  }

  @Override
  public DeltaStatsMapper get() {
    // A null from the module throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideDeltaStatsMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeltaStatsMapper> create(MappersModule module) {
    return new MappersModule_ProvideDeltaStatsMapperFactory(module);
  }
}
