/*
 * Factory that fetches a Context on each get() and passes it to the module, which creates an
 * RxBleClient. The factory stores no client itself.
 */
package com.zalrivex.witouch.internal.di.bluetooth;

import android.content.Context;

import com.polidea.rxandroidble.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BluetoothModule_ProvideRxBleClientFactory
    implements Factory<RxBleClient> {
  private final BluetoothModule module;

  private final Provider<Context> contextProvider;

  public BluetoothModule_ProvideRxBleClientFactory(
      BluetoothModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxBleClient get() {
    // Each call runs provideRxBleClient again, which creates a new client and sets the global log
    // level once more. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRxBleClient(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxBleClient> create(
      BluetoothModule module,
      Provider<Context> contextProvider) {
    return new BluetoothModule_ProvideRxBleClientFactory(module, contextProvider);
  }
}
