/*
 * Factory for DeviceDiscoveryManager. Each get() fetches an RxDeviceDiscoveryManager from the
 * injected provider and hands it to the module's binding method, which returns it unchanged. The
 * factory caches nothing.
 */
package com.zalrivex.witouch.internal.di.bluetooth;

import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.RxDeviceDiscoveryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothModule_ProvideDeviceDiscoveryManagerFactory
    implements Factory<DeviceDiscoveryManager> {
  private final BluetoothModule module;

  private final Provider<RxDeviceDiscoveryManager> deviceDiscoveryManagerProvider;

  public BluetoothModule_ProvideDeviceDiscoveryManagerFactory(
      BluetoothModule module,
      Provider<RxDeviceDiscoveryManager> deviceDiscoveryManagerProvider) {
    this.module = module;
    this.deviceDiscoveryManagerProvider = deviceDiscoveryManagerProvider;
  }

  @Override
  public DeviceDiscoveryManager get() {
    // The provider is asked again on every call, so whether the same manager comes back depends
    // entirely on that provider's scoping. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDeviceDiscoveryManager(deviceDiscoveryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that does the same as the constructor, so callers can build the factory without
   * calling new directly.
   */
  public static Factory<DeviceDiscoveryManager> create(
      BluetoothModule module,
      Provider<RxDeviceDiscoveryManager> deviceDiscoveryManagerProvider) {
    return new BluetoothModule_ProvideDeviceDiscoveryManagerFactory(
        module, deviceDiscoveryManagerProvider);
  }
}
