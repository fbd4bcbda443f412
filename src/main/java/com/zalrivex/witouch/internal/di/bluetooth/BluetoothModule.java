/*
 * Dagger module whose @Singleton @Provides methods build or bind the Bluetooth objects. It creates
 * the BLE client with verbose logging, takes the platform default adapter and event bus, and
 * builds RxBluetooth from the context, adapter and logger. It also binds three interfaces to
 * concrete classes that Dagger must be able to supply from elsewhere in the graph.
 */
package com.zalrivex.witouch.internal.di.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.manager.RxDeviceDiscoveryManager;
import bt.sdk.manager.RxDeviceManager;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.internal.helper.bluetooth.DeviceProviderImpl;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.internal.RxBleLog;

import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@dagger.Module
public class BluetoothModule {

    /**
     * setLogLevel is a static call, so the verbose level applies to the library globally and not
     * only to this client instance.
     */
    @Singleton
    @Provides
    RxBleClient provideRxBleClient(final Context context) {
        RxBleClient rxBleClient = RxBleClient.create(context);
        // Verbose log level
        RxBleClient.setLogLevel(RxBleLog.VERBOSE);

        return rxBleClient;
    }

    @Singleton
    @Provides
    BluetoothAdapter provideBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Singleton
    @Provides
    RxBluetooth provideRxBluetooth(final Context context,
                                   final BluetoothAdapter bluetoothAdapter,
                                   final Logger logger) {
        return new RxBluetooth(context, bluetoothAdapter, logger);
    }

    @Singleton
    @Provides
    EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    @Singleton
    @Provides
    DeviceDiscoveryManager provideDeviceDiscoveryManager(final RxDeviceDiscoveryManager deviceDiscoveryManager) {
        return deviceDiscoveryManager;
    }

    @Singleton
    @Provides
    DeviceManager provideDeviceManager(final RxDeviceManager deviceManager) {
        return deviceManager;
    }

    @Singleton
    @Provides
    DeviceProvider provideDeviceStorage(final DeviceProviderImpl deviceProvider) {
        return deviceProvider;
    }

}
