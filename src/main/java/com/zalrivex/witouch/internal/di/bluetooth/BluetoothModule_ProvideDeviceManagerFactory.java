/*
 * Factory for DeviceManager. Each get() takes an RxDeviceManager from the provider and passes it
 * through the module's binding method, which returns it unchanged. The factory holds no state
 * besides the module and the provider.
 */
package com.zalrivex.witouch.internal.di.bluetooth;

import bt.sdk.manager.DeviceManager;
import bt.sdk.manager.RxDeviceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothModule_ProvideDeviceManagerFactory
    implements Factory<DeviceManager> {
  private final BluetoothModule module;

  private final Provider<RxDeviceManager> deviceManagerProvider;

  public BluetoothModule_ProvideDeviceManagerFactory(
      BluetoothModule module,
      Provider<RxDeviceManager> deviceManagerProvider) {
    this.module = module;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public DeviceManager get() {
    // The provider is consulted on every call. A null result from the module fails with
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.provideDeviceManager(deviceManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceManager> create(
      BluetoothModule module,
      Provider<RxDeviceManager> deviceManagerProvider) {
    return new BluetoothModule_ProvideDeviceManagerFactory(module, deviceManagerProvider);
  }
}
