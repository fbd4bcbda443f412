/*
 * Returns DeviceMapper by calling the module's provideDeviceMapper on every get. Only the module
 * is held, since that method takes no arguments.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.datasource.mapper.DeviceMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MappersModule_ProvideDeviceMapperFactory implements Factory<DeviceMapper> {
  private final MappersModule module;

  public MappersModule_ProvideDeviceMapperFactory(MappersModule module) {
    this.module = module;
  }

  @Override
  public DeviceMapper get() {
    // A null from the module is turned into a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(
        module.provideDeviceMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceMapper> create(MappersModule module) {
    return new MappersModule_ProvideDeviceMapperFactory(module);
  }
}
