/*
 * Declares the five datasource mappers as Singleton bindings, each made by the mapper's
 * no-argument constructor. No method takes parameters, so no mapper depends on another binding,
 * and the scope lets the component keep one instance of each.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.datasource.mapper.DeltaStatsMapper;
import com.zalrivex.witouch.datasource.mapper.DeviceInformationMapper;
import com.zalrivex.witouch.datasource.mapper.DeviceMapper;
import com.zalrivex.witouch.datasource.mapper.PreferencesMapper;
import com.zalrivex.witouch.datasource.mapper.StatsMapper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MappersModule {

  /**
   * Takes no arguments, so the matching factory needs only this module to call it.
   */
  @Provides
  @Singleton
  DeviceMapper provideDeviceMapper() {
    return new DeviceMapper();
  }

  @Provides
  @Singleton
  DeviceInformationMapper provideDeviceInformationMapper() {
    return new DeviceInformationMapper();
  }

  @Provides
  @Singleton
  StatsMapper provideStatsMapper() {
    return new StatsMapper();
  }

  @Provides
  @Singleton
  DeltaStatsMapper provideDeltaStatsMapper() {
    return new DeltaStatsMapper();
  }

  @Provides
  @Singleton
  PreferencesMapper providePreferencesMapper() {
    return new PreferencesMapper();
  }

}
