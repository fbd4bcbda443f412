package bt.sdk.manager;

import android.bluetooth.BluetoothDevice;

import bt.sdk.exception.BluetoothException;

import java.util.concurrent.TimeUnit;

/**
 * Timeouts here are plain counts: TimeUnit.SECONDS.toSeconds(60) is just 60. Pass
 * DEFAULT_SCAN_TIMEOUT or SPLASH_SCAN_TIMEOUT together with DEFAULT_SCAN_TIMEUNIT, or a 6 meant as
 * seconds would be read in another unit.
 */
public interface DeviceDiscoveryManager {

    /**
     * Implementations inherit this tag, so their log lines carry the interface's simple name
     * rather than their own.
     */
    String TAG = DeviceDiscoveryManager.class.getSimpleName();

    /**
     * The default scan timeout
     */
    long DEFAULT_SCAN_TIMEOUT = TimeUnit.SECONDS.toSeconds(60);

    /**
     * Scan timout for the initial Splash screen
     */
    long SPLASH_SCAN_TIMEOUT = TimeUnit.SECONDS.toSeconds(6);

    /**
     * Time unit of the DEFAULT_SCAN_TIMEOUT
     */
    TimeUnit DEFAULT_SCAN_TIMEUNIT = TimeUnit.SECONDS;

    /**
     * -----------------------------------------------------------------------------
     * Discovery API
     * -----------------------------------------------------------------------------
     */

    /**
     * This method will start the BLE discovery with the SDK's defaults BLE service id. After the defined {@param timeoutTime}
     * has been achieved, it will automatically stop the discovery and reports the timeout to the {@link Listener}
     *
     * @param timeoutTime timeout time in TimeUnit
     * @param timeoutUnit TimeUnit
     */
    void startDiscovery(long timeoutTime, TimeUnit timeoutUnit);

    /**
     * This method will stop the discovery process.
     */
    void stopDiscovery();

    /**
     * -----------------------------------------------------------------------------
     * Listeners API
     * -----------------------------------------------------------------------------
     */

    void addListener(final Listener listener);

    /**
     * In RxDeviceDiscoveryManager, removing a listener that was never added does nothing.
     */
    void removeListener(final Listener listener);

    /**
     * -----------------------------------------------------------------------------
     * __API minor helpers__
     * -----------------------------------------------------------------------------
     */

    boolean isDiscovering();

    /**
     * -----------------------------------------------------------------------------
     * Callbacks API
     * -----------------------------------------------------------------------------
     */

    /**
     * This is the listener callback interface for the DiscoveryManager
     * <p>
     * All callback calls will always in the mainThread. They can be used to build Activities/Fragments related to device discovery
     */
    interface Listener {

        /**
         * Will be called when it has found a new device
         * This callback will be triggered only the first time it finds the device.
         */
        void onDeviceFound(BluetoothDevice device);

        /**
         * Will be called when the scan for new devices has reached the timeout
         */
        void onScanningTimeout();

        /**
         * Will be called when an {@link BluetoothException} has happened
         * <p>
         * The possible exceptions are:
         * - {@link BluetoothBondingException}
         * - {@link BluetoothUnknownException}
         * - {@link BluetoothNotAvailableException}
         * - {@link BluetoothNotEnabledException}
         * - {@link BluetoothLocationPermissionNotGrantedException}
         * - {@link BluetoothLocationServicesDisabledException}
         */
        void onScanningException(BluetoothException bluetoothException);

    }

}
