/*
 * Dagger factory that builds a new RxDeviceManager on each get() call. It fetches a Context, an
 * RxBleClient, an EventBus and a Logger from the providers it holds, so each dependency is
 * resolved at build time rather than when the factory is created.
 */
package bt.sdk.manager;

import android.content.Context;

import com.zalrivex.logger.library.Logger;
import com.polidea.rxandroidble.RxBleClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RxDeviceManager_Factory implements Factory<RxDeviceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<RxBleClient> rxBleClientProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Logger> loggerProvider;

  public RxDeviceManager_Factory(
      Provider<Context> contextProvider,
      Provider<RxBleClient> rxBleClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.rxBleClientProvider = rxBleClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RxDeviceManager get() {
    // Passes one value from each provider, in constructor order, so each get() call makes a
    // separate manager instance.
    return new RxDeviceManager(
        contextProvider.get(),
        rxBleClientProvider.get(),
        eventBusProvider.get(),
        loggerProvider.get());
  }

  public static Factory<RxDeviceManager> create(
      Provider<Context> contextProvider,
      Provider<RxBleClient> rxBleClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Logger> loggerProvider) {
    return new RxDeviceManager_Factory(
        contextProvider, rxBleClientProvider, eventBusProvider, loggerProvider);
  }
}
