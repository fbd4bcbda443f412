/*
 * Binds each domain repository interface to its datasource implementation, and every method
 * returns the injected datasource unchanged. The datasources must therefore implement the matching
 * repository interfaces. The Singleton scope lets the component keep one repository per binding.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.datasource.DeltaStatsDataSource;
import com.zalrivex.witouch.datasource.DeviceDataSource;
import com.zalrivex.witouch.datasource.DeviceInformationDataSource;
import com.zalrivex.witouch.datasource.PreferencesDataSource;
import com.zalrivex.witouch.datasource.StatsDataSource;
import com.zalrivex.witouch.domain.repository.DeltaStatsRepository;
import com.zalrivex.witouch.domain.repository.DeviceInformationRepository;
import com.zalrivex.witouch.domain.repository.DeviceRepository;
import com.zalrivex.witouch.domain.repository.PreferencesRepository;
import com.zalrivex.witouch.domain.repository.StatsRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class RepositoriesModule {

  /**
   * Returns the argument as is, with no wrapping or adaptation. Any change in DeltaStatsDataSource
   * behaviour shows up directly through DeltaStatsRepository.
   */
  @Provides @Singleton
  DeltaStatsRepository provideDeltaStatsRepository(DeltaStatsDataSource deltaStatsDataSource) {
    return deltaStatsDataSource;
  }

  @Provides @Singleton
  DeviceInformationRepository provideDeviceInformationRepository(DeviceInformationDataSource deviceInformationDataSource) {
    return deviceInformationDataSource;
  }

  @Provides @Singleton
  DeviceRepository provideDeviceRepository(DeviceDataSource deviceDataSource) {
    return deviceDataSource;
  }

  @Provides @Singleton
  PreferencesRepository providePreferencesRepository(PreferencesDataSource preferencesDataSource) {
    return preferencesDataSource;
  }

  /**
   * Same pass-through as the others: the stats datasource object is the StatsRepository.
   */
  @Provides @Singleton
  StatsRepository provideStatsRepository(StatsDataSource statsDataSource) {
    return statsDataSource;
  }

}
