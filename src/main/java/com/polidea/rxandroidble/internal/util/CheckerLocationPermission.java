package com.polidea.rxandroidble.internal.util;

import android.content.Context;

/**
 * Takes the place of RxAndroidBle's own permission checker (same name, its class file replaced at
 * build time), so that scans are allowed as BluetoothServicesStatus decides: from Android 12 on by
 * the BLUETOOTH_SCAN grant.
 */
public class CheckerLocationPermission {
    private final BluetoothServicesStatus bluetoothServicesStatus;

    public CheckerLocationPermission(Context context) {
        bluetoothServicesStatus = new BluetoothServicesStatus(context, null);
    }

    boolean isLocationPermissionGranted() {
        return bluetoothServicesStatus.isBluetoothPermissionApproved();
    }
}
