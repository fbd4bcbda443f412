/*
 * Dagger factory that builds a new RxDeviceDiscoveryManager on each get() call. It keeps four
 * providers rather than their values, so the Context, BluetoothAdapter, RxBleClient and Logger are
 * fetched again on every call. The static create method is just another way to call the
 * constructor.
 */
package bt.sdk.manager;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.zalrivex.logger.library.Logger;
import com.polidea.rxandroidble.RxBleClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxDeviceDiscoveryManager_Factory implements Factory<RxDeviceDiscoveryManager> {
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapter> adapterProvider;

  private final Provider<RxBleClient> rxBleClientProvider;

  private final Provider<Logger> loggerProvider;

  public RxDeviceDiscoveryManager_Factory(
      Provider<Context> contextProvider,
      Provider<BluetoothAdapter> adapterProvider,
      Provider<RxBleClient> rxBleClientProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.rxBleClientProvider = rxBleClientProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RxDeviceDiscoveryManager get() {
    // Takes one value from each provider, in the constructor's parameter order. Whether repeated
    // calls share dependencies is up to the providers.
    return new RxDeviceDiscoveryManager(
        contextProvider.get(),
        adapterProvider.get(),
        rxBleClientProvider.get(),
        loggerProvider.get());
  }

  /**
   * Returns the factory as the Factory interface so callers need not name the concrete class.
   */
  public static Factory<RxDeviceDiscoveryManager> create(
      Provider<Context> contextProvider,
      Provider<BluetoothAdapter> adapterProvider,
      Provider<RxBleClient> rxBleClientProvider,
      Provider<Logger> loggerProvider) {
    return new RxDeviceDiscoveryManager_Factory(
        contextProvider, adapterProvider, rxBleClientProvider, loggerProvider);
  }
}
