/*
 * Dagger factory building SaveDeviceInformationInteractorImpl on each get call, with a
 * DeviceInformationRepository fetched from the stored provider at that time.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.repository.DeviceInformationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class SaveDeviceInformationInteractorImpl_Factory
    implements Factory<SaveDeviceInformationInteractorImpl> {
  private final Provider<DeviceInformationRepository> repositoryProvider;

  public SaveDeviceInformationInteractorImpl_Factory(
      Provider<DeviceInformationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SaveDeviceInformationInteractorImpl get() {
    // No instance is reused; each call constructs a new interactor.
    return new SaveDeviceInformationInteractorImpl(repositoryProvider.get());
  }

  /**
   * Static creator that wraps the provider in a new factory object.
   */
  public static Factory<SaveDeviceInformationInteractorImpl> create(
      Provider<DeviceInformationRepository> repositoryProvider) {
    return new SaveDeviceInformationInteractorImpl_Factory(repositoryProvider);
  }
}
