package bt.sdk.helper;

import android.bluetooth.BluetoothDevice;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Bonding calls that are hidden on some Android versions, reached by reflection there.
 */
public final class BluetoothCompat {

    private BluetoothCompat() {
        throw new AssertionError("No instances!");
    }

    public static boolean createBondCompat(BluetoothDevice device) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return device.createBond();
        }
        Method createBond = BluetoothDevice.class.getMethod("createBond");
        return (Boolean) createBond.invoke(device);
    }

    /**
     * removeBond() is not public API on any version.
     */
    public static boolean removeBondCompat(BluetoothDevice device) throws Exception {
        Method removeBond = BluetoothDevice.class.getMethod("removeBond");
        return (Boolean) removeBond.invoke(device);
    }
}
