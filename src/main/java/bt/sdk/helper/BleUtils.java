/*
 * Tests a characteristic's property bitmask for the read or notify flag by AND-ing it with the
 * matching BluetoothGattCharacteristic constant; any nonzero result means that flag is set,
 * whatever other bits are present.
 */
package bt.sdk.helper;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Checks on the property bits of a {@link BluetoothGattCharacteristic}.
 */
public final class BleUtils {

    private BleUtils() {
        throw new AssertionError("No instances!");
    }

    public static boolean hasReadProperty(int properties) {
        return (properties & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
    }

    public static boolean hasNotificationProperty(int properties) {
        return (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
    }
}
