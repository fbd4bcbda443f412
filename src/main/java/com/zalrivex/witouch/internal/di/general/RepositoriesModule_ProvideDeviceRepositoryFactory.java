/*
 * Supplies DeviceRepository by taking a DeviceDataSource from its provider and passing it to
 * provideDeviceRepository, which returns that datasource as the repository. The factory keeps no
 * instance between calls.
 */
package com.zalrivex.witouch.internal.di.general;

import com.zalrivex.witouch.datasource.DeviceDataSource;
import com.zalrivex.witouch.domain.repository.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideDeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final RepositoriesModule module;

  /**
   * Yields the DeviceDataSource that becomes the returned DeviceRepository.
   */
  private final Provider<DeviceDataSource> repositoryProvider;

  public RepositoriesModule_ProvideDeviceRepositoryFactory(RepositoriesModule module,
      Provider<DeviceDataSource> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeviceRepository get() {
    // A null here throws NullPointerException with the quoted message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideDeviceRepository(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceRepository> create(RepositoriesModule module,
      Provider<DeviceDataSource> repositoryProvider) {
    return new RepositoriesModule_ProvideDeviceRepositoryFactory(module, repositoryProvider);
  }
}
