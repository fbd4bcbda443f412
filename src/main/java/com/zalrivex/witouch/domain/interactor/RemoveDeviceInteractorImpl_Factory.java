/*
 * Dagger factory producing RemoveDeviceInteractorImpl, pulling a DeviceRepository from its
 * provider at the moment get is called.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.repository.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class RemoveDeviceInteractorImpl_Factory
    implements Factory<RemoveDeviceInteractorImpl> {
  private final Provider<DeviceRepository> repositoryProvider;

  public RemoveDeviceInteractorImpl_Factory(Provider<DeviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoveDeviceInteractorImpl get() {
    // A new interactor per call; the factory stores no instance.
    return new RemoveDeviceInteractorImpl(repositoryProvider.get());
  }

  /**
   * Static creator that simply wraps the provider.
   */
  public static Factory<RemoveDeviceInteractorImpl> create(
      Provider<DeviceRepository> repositoryProvider) {
    return new RemoveDeviceInteractorImpl_Factory(repositoryProvider);
  }
}
