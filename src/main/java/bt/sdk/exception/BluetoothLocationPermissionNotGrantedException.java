package bt.sdk.exception;

/**
 * Scanning was refused because the location permission is not granted.
 */
public class BluetoothLocationPermissionNotGrantedException extends BluetoothException {

    public BluetoothLocationPermissionNotGrantedException() {
        super();
    }
}
