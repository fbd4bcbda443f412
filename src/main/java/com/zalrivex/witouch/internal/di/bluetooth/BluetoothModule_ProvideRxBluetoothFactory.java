/*
 * Factory for RxBluetooth. On each get() it pulls a Context, a BluetoothAdapter and a Logger from
 * three providers and passes them to the module, which constructs the RxBluetooth. The factory
 * keeps only the module and the providers, so a new object is built on every call.
 */
package com.zalrivex.witouch.internal.di.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import bt.sdk.rx.helper.RxBluetooth;

import com.zalrivex.logger.library.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothModule_ProvideRxBluetoothFactory
    implements Factory<RxBluetooth> {
  private final BluetoothModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<Logger> loggerProvider;

  public BluetoothModule_ProvideRxBluetoothFactory(
      BluetoothModule module,
      Provider<Context> contextProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<Logger> loggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RxBluetooth get() {
    // Java evaluates the arguments left to right, so the context is fetched first, then the
    // adapter, then the logger. If any provider throws, the later ones are not called. A null
    // RxBluetooth from the module fails with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRxBluetooth(contextProvider.get(), bluetoothAdapterProvider.get(), loggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that does the same as the four-argument constructor.
   */
  public static Factory<RxBluetooth> create(
      BluetoothModule module,
      Provider<Context> contextProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<Logger> loggerProvider) {
    return new BluetoothModule_ProvideRxBluetoothFactory(module, contextProvider, bluetoothAdapterProvider, loggerProvider);
  }
}
