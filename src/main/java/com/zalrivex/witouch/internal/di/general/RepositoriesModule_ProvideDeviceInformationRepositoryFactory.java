/*
 * Supplies DeviceInformationRepository by fetching a DeviceInformationDataSource from its provider
 * and running it through provideDeviceInformationRepository, which returns the same object. Each
 * get repeats both steps, since this class stores no result.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.datasource.DeviceInformationDataSource;
import com.zalrivex.witouch.domain.repository.DeviceInformationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideDeviceInformationRepositoryFactory implements Factory<DeviceInformationRepository> {
  private final RepositoriesModule module;

  /**
   * Provides the datasource that is handed back as the repository; sharing across calls depends on
   * this provider, not on the factory.
   */
  private final Provider<DeviceInformationDataSource> repositoryProvider;

  public RepositoriesModule_ProvideDeviceInformationRepositoryFactory(RepositoriesModule module,
      Provider<DeviceInformationDataSource> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeviceInformationRepository get() {
    // A null from the provider passes through the module and is rejected here with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDeviceInformationRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInformationRepository> create(RepositoriesModule module,
      Provider<DeviceInformationDataSource> repositoryProvider) {
    return new RepositoriesModule_ProvideDeviceInformationRepositoryFactory(module, repositoryProvider);
  }
}
