package bt.sdk.exception;

/**
 * Scanning was refused because location services are off.
 */
public class BluetoothLocationServicesDisabledException extends BluetoothException {

    public BluetoothLocationServicesDisabledException() {
        super();
    }
}
