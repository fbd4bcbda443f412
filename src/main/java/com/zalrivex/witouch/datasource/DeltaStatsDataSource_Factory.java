/*
 * Builds DeltaStatsDataSource instances from a realm provider and a mapper provider. Nothing is
 * cached, so each get() asks both providers again and returns a new data source holding whatever
 * they hand out at that moment.
 */
package com.zalrivex.witouch.datasource;

import com.zalrivex.witouch.datasource.mapper.DeltaStatsMapper;
import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DeltaStatsDataSource_Factory implements Factory<DeltaStatsDataSource> {
  private final Provider<ApplicationRealm> applicationRealmProvider;

  private final Provider<DeltaStatsMapper> mapperProvider;

  public DeltaStatsDataSource_Factory(
      Provider<ApplicationRealm> applicationRealmProvider, Provider<DeltaStatsMapper> mapperProvider) {
    this.applicationRealmProvider = applicationRealmProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DeltaStatsDataSource get() {
    return new DeltaStatsDataSource(applicationRealmProvider.get(), mapperProvider.get());
  }

  /**
   * Static creation path that does the same as calling the constructor with these two providers.
   */
  public static Factory<DeltaStatsDataSource> create(
      Provider<ApplicationRealm> applicationRealmProvider, Provider<DeltaStatsMapper> mapperProvider) {
    return new DeltaStatsDataSource_Factory(applicationRealmProvider, mapperProvider);
  }
}
