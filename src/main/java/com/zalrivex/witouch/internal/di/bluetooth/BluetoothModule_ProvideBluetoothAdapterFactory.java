/*
 * Factory that asks BluetoothModule for the default BluetoothAdapter on each get(). It keeps no
 * instance of its own.
 */
package com.zalrivex.witouch.internal.di.bluetooth;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BluetoothModule_ProvideBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final BluetoothModule module;

  public BluetoothModule_ProvideBluetoothAdapterFactory(BluetoothModule module) {
    this.module = module;
  }

  /**
   * Throws NullPointerException with the given message when the module returns null, for example
   * on a device with no Bluetooth adapter.
   */
  @Override
  public BluetoothAdapter get() {
    return Preconditions.checkNotNull(
        module.provideBluetoothAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothAdapter> create(BluetoothModule module) {
    return new BluetoothModule_ProvideBluetoothAdapterFactory(module);
  }
}
