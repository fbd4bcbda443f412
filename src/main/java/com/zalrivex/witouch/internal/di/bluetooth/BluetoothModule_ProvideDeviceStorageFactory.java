/*
 * Factory for DeviceProvider. Each get() takes a DeviceProviderImpl from the provider and returns
 * it through the module's binding method as the interface type. The factory keeps no instance
 * between calls.
 */
package com.zalrivex.witouch.internal.di.bluetooth;

import bt.sdk.storage.DeviceProvider;

import com.zalrivex.witouch.internal.helper.bluetooth.DeviceProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothModule_ProvideDeviceStorageFactory
    implements Factory<DeviceProvider> {
  private final BluetoothModule module;

  private final Provider<DeviceProviderImpl> providerProvider;

  public BluetoothModule_ProvideDeviceStorageFactory(
      BluetoothModule module,
      Provider<DeviceProviderImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DeviceProvider get() {
    // A fresh provider lookup happens on each call. A null return makes checkNotNull throw
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideDeviceStorage(providerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceProvider> create(
      BluetoothModule module,
      Provider<DeviceProviderImpl> providerProvider) {
    return new BluetoothModule_ProvideDeviceStorageFactory(module, providerProvider);
  }
}
