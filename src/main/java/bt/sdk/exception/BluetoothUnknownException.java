package bt.sdk.exception;

/**
 * Scanning failed for an unknown reason.
 */
public class BluetoothUnknownException extends BluetoothException {

    public BluetoothUnknownException() {
        super();
    }
}
