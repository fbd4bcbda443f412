/*
 * Hands out DeviceInformationMapper by calling provideDeviceInformationMapper on the held module
 * each time get runs. No mapper is cached here, and the module method needs no other dependency.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.datasource.mapper.DeviceInformationMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MappersModule_ProvideDeviceInformationMapperFactory implements Factory<DeviceInformationMapper> {
  private final MappersModule module;

  public MappersModule_ProvideDeviceInformationMapperFactory(MappersModule module) {
    this.module = module;
  }

  @Override
  public DeviceInformationMapper get() {
    // Rejects a null result with NullPointerException and the quoted message.
    return Preconditions.checkNotNull(
        module.provideDeviceInformationMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInformationMapper> create(MappersModule module) {
    return new MappersModule_ProvideDeviceInformationMapperFactory(module);
  }
}
