/*
 * Dagger factory producing GetDeviceInformationInteractorImpl instances, holding a repository
 * provider that is only read when get runs.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.repository.DeviceInformationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class GetDeviceInformationInteractorImpl_Factory
    implements Factory<GetDeviceInformationInteractorImpl> {
  private final Provider<DeviceInformationRepository> repositoryProvider;

  public GetDeviceInformationInteractorImpl_Factory(
      Provider<DeviceInformationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetDeviceInformationInteractorImpl get() {
    // A new interactor is built on every call, each with whatever repository the provider returns
    // at that moment.
    return new GetDeviceInformationInteractorImpl(repositoryProvider.get());
  }

  /**
   * Static entry point that just wraps the provider in a new factory.
   */
  public static Factory<GetDeviceInformationInteractorImpl> create(
      Provider<DeviceInformationRepository> repositoryProvider) {
    return new GetDeviceInformationInteractorImpl_Factory(repositoryProvider);
  }
}
