package bt.sdk.exception;

/**
 * Root of the Bluetooth SDK errors handed to the listeners.
 */
public class BluetoothException extends Exception {

    public BluetoothException() {
        super();
    }

    public BluetoothException(String message) {
        super(message);
    }

    public BluetoothException(Throwable cause) {
        super(cause);
    }
}
