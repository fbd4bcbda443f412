/*
 * Builds PreferencesDataSource instances from a realm provider and a mapper provider, asking both
 * again on every get(), so each call returns a new data source.
 */
package com.zalrivex.witouch.datasource;

import com.zalrivex.witouch.datasource.mapper.PreferencesMapper;
import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class PreferencesDataSource_Factory implements Factory<PreferencesDataSource> {
  private final Provider<ApplicationRealm> applicationRealmProvider;

  private final Provider<PreferencesMapper> mapperProvider;

  public PreferencesDataSource_Factory(
      Provider<ApplicationRealm> applicationRealmProvider, Provider<PreferencesMapper> mapperProvider) {
    this.applicationRealmProvider = applicationRealmProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PreferencesDataSource get() {
    return new PreferencesDataSource(applicationRealmProvider.get(), mapperProvider.get());
  }

  /**
   * Static creation path that does the same as calling the constructor with these two providers.
   */
  public static Factory<PreferencesDataSource> create(
      Provider<ApplicationRealm> applicationRealmProvider, Provider<PreferencesMapper> mapperProvider) {
    return new PreferencesDataSource_Factory(applicationRealmProvider, mapperProvider);
  }
}
