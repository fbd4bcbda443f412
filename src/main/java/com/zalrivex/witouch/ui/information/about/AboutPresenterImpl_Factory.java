/*
 * Produces AboutPresenterImpl instances for injection. It holds a Provider for each constructor
 * argument and resolves both only when get() is called, so each get() builds a new presenter from
 * whatever the providers return at that moment.
 */
package com.zalrivex.witouch.ui.information.about;

import bt.sdk.storage.DeviceProvider;

import com.zalrivex.witouch.domain.interactor.GetDeviceInformationInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenterImpl_Factory implements Factory<AboutPresenterImpl> {
  /**
   * Despite its name, this field holds a Provider<DeviceProvider> and not a DeviceProvider; it is
   * resolved in get().
   */
  private final Provider<DeviceProvider> deviceProvider;

  private final Provider<GetDeviceInformationInteractor> getDeviceInformationInteractorProvider;

  public AboutPresenterImpl_Factory(Provider<DeviceProvider> deviceProvider,
      Provider<GetDeviceInformationInteractor> getDeviceInformationInteractorProvider) {
    this.deviceProvider = deviceProvider;
    this.getDeviceInformationInteractorProvider = getDeviceInformationInteractorProvider;
  }

  @Override
  public AboutPresenterImpl get() {
    return new AboutPresenterImpl(deviceProvider.get(), getDeviceInformationInteractorProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<AboutPresenterImpl> create(
      Provider<DeviceProvider> deviceProvider,
      Provider<GetDeviceInformationInteractor> getDeviceInformationInteractorProvider) {
    return new AboutPresenterImpl_Factory(deviceProvider, getDeviceInformationInteractorProvider);
  }
}
