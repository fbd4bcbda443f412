/*
 * Builds StatsDataSource instances from a realm provider and a mapper provider, asking both again
 * on every get(), so each call returns a new data source.
 */
package com.zalrivex.witouch.datasource;

import com.zalrivex.witouch.datasource.mapper.StatsMapper;
import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class StatsDataSource_Factory implements Factory<StatsDataSource> {
  private final Provider<ApplicationRealm> applicationRealmProvider;

  private final Provider<StatsMapper> mapperProvider;

  public StatsDataSource_Factory(
      Provider<ApplicationRealm> applicationRealmProvider, Provider<StatsMapper> mapperProvider) {
    this.applicationRealmProvider = applicationRealmProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public StatsDataSource get() {
    return new StatsDataSource(applicationRealmProvider.get(), mapperProvider.get());
  }

  /**
   * Static creation path that does the same as calling the constructor with these two providers.
   */
  public static Factory<StatsDataSource> create(
      Provider<ApplicationRealm> applicationRealmProvider, Provider<StatsMapper> mapperProvider) {
    return new StatsDataSource_Factory(applicationRealmProvider, mapperProvider);
  }
}
