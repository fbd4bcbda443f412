package bt.sdk.exception;

/**
 * A bond could not be created or removed.
 */
public class BluetoothBondingException extends BluetoothException {

    public BluetoothBondingException(String message) {
        super(message);
    }
}
