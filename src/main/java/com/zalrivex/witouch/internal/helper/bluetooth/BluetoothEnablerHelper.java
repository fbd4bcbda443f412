/*
 * Turns the Bluetooth adapter on and reports progress to a single registered Listener. enable()
 * needs a listener first and registers a receiver for adapter state changes. On Android 12 and
 * later without BLUETOOTH_CONNECT, it requests that permission and enables the adapter in the
 * granted callback; otherwise it enables the adapter at once and sends onEnablingBluetooth. The
 * receiver sends onBluetoothEnabled when the adapter reaches STATE_ON. The expected order is
 * registerListener, then enable, then stop.
 */
package com.zalrivex.witouch.internal.helper.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import bt.sdk.helper.BroadcastReceivers;

import com.bugfender.sdk.Bugfender;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

public class BluetoothEnablerHelper {
    private static final String TAG = "BluetoothEnablerHelper";
    /**
     * One filter shared by all instances; it matches only ACTION_STATE_CHANGED broadcasts.
     */
    private static final IntentFilter BLUETOOTH_ACTION_INTENT_FILTER =
            new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);

    private final Context context;
    private final BluetoothManager bluetoothManager;

    private final BluetoothBroadcastReceiver bluetoothBroadcastReceiver =
            new BluetoothBroadcastReceiver();

    /**
     * Held strongly: the callers register anonymous listeners that nothing else keeps, so a weak
     * reference could lose them before Bluetooth is on. stop() ends the notifications.
     */
    private Listener listener;

    public BluetoothEnablerHelper(Context context) {
        // The receiver is registered and unregistered on this application context, so stop() must
        // use the same field.
        this.context = context.getApplicationContext();
        this.bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    public boolean isEnabled() {
        return bluetoothManager.getAdapter().isEnabled();
    }

    public void enable() {
        if (listener == null) {
            throw new IllegalStateException("Register a listener before enabling Bluetooth!");
        }

        // Unregistering before registering keeps one registration of the receiver when enable() is
        // called again.
        BroadcastReceivers.safeUnregisterBroadcast(context, bluetoothBroadcastReceiver);
        context.registerReceiver(bluetoothBroadcastReceiver, BLUETOOTH_ACTION_INTENT_FILTER);

        // On Android 12 (S) or later with the permission missing, the adapter is only enabled from
        // the granted callback; below Android 12 there is no such permission to ask for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            // When the permission is denied, the denial is only logged. The adapter stays off and
            // neither listener method runs.
            Dexter.checkPermission(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    Bugfender.d(TAG, "Permission Bluetooth Connected granted");
                    // On this path onEnablingBluetooth is not sent; the listener hears only
                    // onBluetoothEnabled once the receiver sees STATE_ON.
                    bluetoothManager.getAdapter().enable();
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    Bugfender.d(TAG, "Permission Bluetooth Connected denied");
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                }
            }, Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            bluetoothManager.getAdapter().enable();
            // onEnablingBluetooth fires right after the enable request, before the adapter is on;
            // onBluetoothEnabled follows later from the receiver.
            notifyListenerEnablingBluetooth();
        }
    }

    /**
     * Only the broadcasts stop here; the listener stays set until removeListener() is called.
     */
    public void stop() {
        BroadcastReceivers.safeUnregisterBroadcast(context, bluetoothBroadcastReceiver);
    }

    /**
     * Replaces any earlier listener, since only one is held at a time.
     */
    public void registerListener(Listener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }

    private void notifyListenerBluetoothAdapterStateOn() {
        // The field is read once, so the null check and the call use the same object.
        final Listener listener = this.listener;
        if (listener != null) {
            listener.onBluetoothEnabled();
        }
    }

    /**
     * Same single read of the field as above, so the null check and the call use the same
     * listener.
     */
    private void notifyListenerEnablingBluetooth() {
        final Listener listener = this.listener;
        if (listener != null) {
            listener.onEnablingBluetooth();
        }
    }

    public interface Listener {
        void onBluetoothEnabled();

        void onEnablingBluetooth();
    }

    /**
     * An inner class, so it can reach the helper's listener through the notify methods.
     */
    private class BluetoothBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int state =
                        intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        notifyListenerBluetoothAdapterStateOn();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
