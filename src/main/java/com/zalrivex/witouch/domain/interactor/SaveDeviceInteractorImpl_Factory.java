/*
 * Dagger factory producing SaveDeviceInteractorImpl instances, querying its DeviceRepository
 * provider inside get rather than at construction.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.repository.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class SaveDeviceInteractorImpl_Factory
    implements Factory<SaveDeviceInteractorImpl> {
  private final Provider<DeviceRepository> repositoryProvider;

  public SaveDeviceInteractorImpl_Factory(Provider<DeviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveDeviceInteractorImpl get() {
    // Each call yields a new interactor object.
    return new SaveDeviceInteractorImpl(repositoryProvider.get());
  }

  /**
   * Static creator that wraps the provider in a new factory.
   */
  public static Factory<SaveDeviceInteractorImpl> create(
      Provider<DeviceRepository> repositoryProvider) {
    return new SaveDeviceInteractorImpl_Factory(repositoryProvider);
  }
}
