/*
 * Builds DeviceInformationDataSource instances from a realm provider and a mapper provider. Each
 * get() asks both providers again and constructs a new data source, so nothing is shared between
 * calls unless the providers themselves return shared objects.
 */
package com.zalrivex.witouch.datasource;

import com.zalrivex.witouch.datasource.mapper.DeviceInformationMapper;
import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DeviceInformationDataSource_Factory implements Factory<DeviceInformationDataSource> {
  private final Provider<ApplicationRealm> applicationRealmProvider;

  private final Provider<DeviceInformationMapper> mapperProvider;

  public DeviceInformationDataSource_Factory(
      Provider<ApplicationRealm> applicationRealmProvider, Provider<DeviceInformationMapper> mapperProvider) {
    this.applicationRealmProvider = applicationRealmProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DeviceInformationDataSource get() {
    return new DeviceInformationDataSource(applicationRealmProvider.get(), mapperProvider.get());
  }

  /**
   * Static creation path that does the same as calling the constructor with these two providers.
   */
  public static Factory<DeviceInformationDataSource> create(
      Provider<ApplicationRealm> applicationRealmProvider, Provider<DeviceInformationMapper> mapperProvider) {
    return new DeviceInformationDataSource_Factory(applicationRealmProvider, mapperProvider);
  }
}
