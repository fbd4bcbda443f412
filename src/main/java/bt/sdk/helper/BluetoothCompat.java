package bt.sdk.helper;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * Bonding calls for RxBluetooth; the hidden removeBond() is reached by reflection.
 */
public final class BluetoothCompat {

    private BluetoothCompat() {
        throw new AssertionError("No instances!");
    }

    public static boolean createBondCompat(BluetoothDevice device) throws Exception {
        // createBond() is public API from API 19; the app needs API 21 or later.
        return device.createBond();
    }

    /**
     * removeBond() is not public API on any version.
     */
    public static boolean removeBondCompat(BluetoothDevice device) throws Exception {
        Method removeBond = BluetoothDevice.class.getMethod("removeBond");
        return (Boolean) removeBond.invoke(device);
    }
}
