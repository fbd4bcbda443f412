package bt.sdk.exception;

/**
 * Bluetooth is not available on this device.
 */
public class BluetoothNotAvailableException extends BluetoothException {

    public BluetoothNotAvailableException() {
        super();
    }
}
