/*
 * Dagger factory that creates GetDeviceInteractorImpl objects, fetching a DeviceRepository from
 * its stored provider each time get is called.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.repository.DeviceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class GetDeviceInteractorImpl_Factory
    implements Factory<GetDeviceInteractorImpl> {
  private final Provider<DeviceRepository> repositoryProvider;

  public GetDeviceInteractorImpl_Factory(
      Provider<DeviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDeviceInteractorImpl get() {
    // Nothing is cached, so two calls give two distinct interactor objects.
    return new GetDeviceInteractorImpl(repositoryProvider.get());
  }

  /**
   * Convenience creator equivalent to calling the constructor with the same provider.
   */
  public static Factory<GetDeviceInteractorImpl> create(
      Provider<DeviceRepository> repositoryProvider) {
    return new GetDeviceInteractorImpl_Factory(repositoryProvider);
  }
}
