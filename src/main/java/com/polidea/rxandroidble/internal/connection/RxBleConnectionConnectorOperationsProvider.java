/*
 * Builds the connect and disconnect operations for one device. Both share one gatt callback. The
 * connect operation's gatt stream fills a shared BluetoothGatt reference, and that reference is
 * handed to the disconnect operation.
 */
package com.polidea.rxandroidble.internal.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.polidea.rxandroidble.internal.operations.RxBleRadioOperationConnect;
import com.polidea.rxandroidble.internal.operations.RxBleRadioOperationDisconnect;
import com.polidea.rxandroidble.internal.util.BleConnectionCompat;

import java.util.concurrent.atomic.AtomicReference;

public class RxBleConnectionConnectorOperationsProvider {
    public RxBleConnectionConnectorOperationsProvider() {

    }

    /**
     * The BluetoothManager for disconnect comes from the context's Bluetooth system service. The
     * autoConnect flag and the compat helper go only to the connect operation.
     */
    public RxBleOperations provide(Context context, BluetoothDevice bluetoothDevice, boolean autoConnect, BleConnectionCompat bleConnectionCompat, final RxBleGattCallback rxBleGattCallback) {
        // Starts empty and is set only when the connect operation's gatt stream emits a value.
        AtomicReference<BluetoothGatt> bluetoothGattReference = new AtomicReference<>();
        RxBleRadioOperationConnect rxBleRadioOperationConnect = new RxBleRadioOperationConnect(bluetoothDevice, rxBleGattCallback, bleConnectionCompat, autoConnect);
        RxBleRadioOperationDisconnect rxBleRadioOperationDisconnect = new RxBleRadioOperationDisconnect(rxBleGattCallback, bluetoothGattReference, (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE));
        // The subscription is made before the pair is returned, so a gatt emitted later still
        // reaches the shared reference. Errors from this stream are ignored here and leave the
        // reference unchanged.
        rxBleRadioOperationConnect.getBluetoothGatt().subscribe(bluetoothGattReference::set, throwable -> {});
        return new RxBleOperations(rxBleRadioOperationConnect, rxBleRadioOperationDisconnect);
    }

    /**
     * Holder that returns both operations together from provide.
     */
    public static class RxBleOperations {

        public final RxBleRadioOperationConnect connect;
        public final RxBleRadioOperationDisconnect disconnect;

        public RxBleOperations(RxBleRadioOperationConnect connect, RxBleRadioOperationDisconnect disconnect) {
            this.connect = connect;
            this.disconnect = disconnect;
        }
    }
}
