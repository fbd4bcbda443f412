package bt.sdk.exception;

/**
 * The bonding calls of this Android version failed.
 */
public class BluetoothIncompatibleBondingException extends BluetoothException {

    public BluetoothIncompatibleBondingException(Exception cause) {
        super(cause);
    }
}
