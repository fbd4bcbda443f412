/*
 * Builds a new DeviceProviderImpl on every get(), taking one instance from each of the three
 * interactor providers at that moment. It keeps no instance itself, so any sharing depends on how
 * callers wrap it.
 */
package com.zalrivex.witouch.internal.helper.bluetooth;

import com.zalrivex.witouch.domain.interactor.GetDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.RemoveDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceProviderImpl_Factory implements Factory<DeviceProviderImpl> {
  private final Provider<GetDeviceInteractor> getDeviceInteractorProvider;

  private final Provider<SaveDeviceInteractor> saveDeviceInteractorProvider;

  private final Provider<RemoveDeviceInteractor> removeDeviceInteractorProvider;

  public DeviceProviderImpl_Factory(
      Provider<GetDeviceInteractor> getDeviceInteractorProvider,
      Provider<SaveDeviceInteractor> saveDeviceInteractorProvider,
      Provider<RemoveDeviceInteractor> removeDeviceInteractorProvider) {
    this.getDeviceInteractorProvider = getDeviceInteractorProvider;
    this.saveDeviceInteractorProvider = saveDeviceInteractorProvider;
    this.removeDeviceInteractorProvider = removeDeviceInteractorProvider;
  }

  @Override
  public DeviceProviderImpl get() {
    // Providers are resolved at call time, not at construction, so each DeviceProviderImpl gets
    // whatever instances those providers return right then.
    return new DeviceProviderImpl(
        getDeviceInteractorProvider.get(),
        saveDeviceInteractorProvider.get(),
        removeDeviceInteractorProvider.get());
  }

  /**
   * Wraps the constructor and returns the Factory type, the form that provider wiring such as
   * DaggerTreatmentComponent's initialize passes around.
   */
  public static Factory<DeviceProviderImpl> create(
      Provider<GetDeviceInteractor> getDeviceInteractorProvider,
      Provider<SaveDeviceInteractor> saveDeviceInteractorProvider,
      Provider<RemoveDeviceInteractor> removeDeviceInteractorProvider) {
    return new DeviceProviderImpl_Factory(
        getDeviceInteractorProvider, saveDeviceInteractorProvider, removeDeviceInteractorProvider);
  }
}
