/*
 * Builds DeviceDataSource instances from a realm provider and a mapper provider, asking both again
 * on every get(), so each call returns a new data source rather than a shared one.
 */
package com.zalrivex.witouch.datasource;

import com.zalrivex.witouch.datasource.mapper.DeviceMapper;
import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DeviceDataSource_Factory implements Factory<DeviceDataSource> {
  private final Provider<ApplicationRealm> applicationRealmProvider;

  private final Provider<DeviceMapper> mapperProvider;

  public DeviceDataSource_Factory(
      Provider<ApplicationRealm> applicationRealmProvider, Provider<DeviceMapper> mapperProvider) {
    this.applicationRealmProvider = applicationRealmProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DeviceDataSource get() {
    return new DeviceDataSource(applicationRealmProvider.get(), mapperProvider.get());
  }

  /**
   * Static creation path that does the same as calling the constructor with these two providers.
   */
  public static Factory<DeviceDataSource> create(
      Provider<ApplicationRealm> applicationRealmProvider, Provider<DeviceMapper> mapperProvider) {
    return new DeviceDataSource_Factory(applicationRealmProvider, mapperProvider);
  }
}
