/*
 * Reports whether scanning prerequisites are met, choosing the check by the running SDK level. On
 * S and newer, both the permission and provider queries reduce to whether BLUETOOTH_SCAN is
 * granted; on older levels they check location permissions or enabled location providers.
 */
package com.polidea.rxandroidble.internal.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

public class BluetoothServicesStatus {
    private final Context context;
    private final LocationManager locationManager;

    public BluetoothServicesStatus(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public boolean isBluetoothPermissionApproved() {
        // The comparison is inclusive, so SDK_INT equal to S already takes this branch and skips
        // the location checks.
        if (isVersionMoreThan(Build.VERSION_CODES.S)) {
            return checkIfBluetoothScanIsOn();
        }
        // Either location permission suffices; below M each check passes without consulting the
        // context.
        return (isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                || isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    public boolean isBluetoothProviderEnabled() {
        if (isVersionMoreThan(Build.VERSION_CODES.S)) {
            return checkIfBluetoothScanIsOn();
        }
        // Only the network and GPS providers are consulted; either one being enabled is enough.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public boolean isLocationProviderRequired() {
        return isVersionMoreThan(Build.VERSION_CODES.M);
    }

    /**
     * Checks if the SDK version is at least the specified one
     *
     * @param checkedVersion version that is checked against
     **/
    private boolean isVersionMoreThan(int checkedVersion) {
        return Build.VERSION.SDK_INT >= checkedVersion;
    }

    /**
     * Checks if the BLUETOOTH_SCAN permission is granted
     *
     * @return true if granted
     **/
    private boolean checkIfBluetoothScanIsOn() {
        return context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isPermissionGranted(final String permission) {

        // Short-circuits below M, so the runtime permission call is never made there and the
        // permission counts as granted.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || context.checkSelfPermission(permission) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
