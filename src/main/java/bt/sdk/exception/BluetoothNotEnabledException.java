package bt.sdk.exception;

/**
 * Bluetooth is turned off.
 */
public class BluetoothNotEnabledException extends BluetoothException {

    public BluetoothNotEnabledException() {
        super();
    }
}
