/*
 * Interface exposing five Bluetooth-related objects: RxBluetooth, both managers, the event bus and
 * the device provider. BluetoothModule has a provide method for each of them, so callers can fetch
 * them without knowing how they are built.
 */
package com.zalrivex.witouch.internal.di.bluetooth;

import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

import org.greenrobot.eventbus.EventBus;

public interface BluetoothComponent {
    RxBluetooth rxBluetooth();
    DeviceDiscoveryManager deviceDiscoveryManager();
    DeviceManager deviceManager();
    EventBus eventBus();
    DeviceProvider deviceProvider();
}
