/*
 * Runs a BLE scan limited to ALDeviceUuids.SERVICE_ID and reports what happens to the registered
 * listeners on the Android main thread. startDiscovery sets the isDiscovering flag and subscribes
 * to the scan stream. The first scan result goes to every listener's onDeviceFound and then
 * discovery stops. A timeout or scan error is turned into a listener callback and also stops
 * discovery. The shared isDiscovering flag ignores a second start while scanning and a stop while
 * idle, and scanSubscription is released through onTeardownDiscoverySubscription both on stop and
 * when the stream is unsubscribed.
 */
package bt.sdk.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import bt.sdk.exception.BluetoothBondingException;
import bt.sdk.exception.BluetoothException;
import bt.sdk.exception.BluetoothLocationPermissionNotGrantedException;
import bt.sdk.exception.BluetoothLocationServicesDisabledException;
import bt.sdk.exception.BluetoothNotAvailableException;
import bt.sdk.exception.BluetoothNotEnabledException;
import bt.sdk.exception.BluetoothUnknownException;
import bt.sdk.model.ALDeviceUuids;

import com.zalrivex.logger.library.Logger;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleScanResult;
import com.polidea.rxandroidble.exceptions.BleScanException;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RxDeviceDiscoveryManager implements DeviceDiscoveryManager {

    private final Context context;
    private final BluetoothAdapter adapter;
    private final RxBleClient rxBleClient;
    private final Logger logger;
    /**
     * Copy-on-write, so a listener that adds or removes listeners inside a callback does not
     * disturb the loop that is notifying them.
     */
    private final CopyOnWriteArrayList<DeviceDiscoveryManager.Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set by getAndSet in startDiscovery before the scan is subscribed, and cleared only at the
     * end of onStopDiscovery.
     */
    private final AtomicBoolean isDiscovering = new AtomicBoolean(false);
    /**
     * Non-null only while a scan is subscribed; the teardown methods null it so a later stop finds
     * nothing to release.
     */
    private Subscription scanSubscription;
    private Subscription bondingSubscription;

    @Inject
    public RxDeviceDiscoveryManager(final Context context,
                                    final BluetoothAdapter adapter,
                                    final RxBleClient rxBleClient,
                                    final Logger logger) {
        // Stores and retains a reference to the application context, instead of an activity context
        this.context = context.getApplicationContext();
        this.adapter = adapter;
        this.rxBleClient = rxBleClient;
        this.logger = logger;
    }

    /**
     * This method will start the BLE discovery with the SDK's defaults BLE service id. After the defined {@param timeoutTime}
     * has been achieved, it will automatically stop the discovery and reports the timeout to the {@link DeviceDiscoveryManager.Listener}
     *
     * @param timeoutTime timeout time in TimeUnit
     * @param timeoutUnit TimeUnit
     */
    @Override
    public void startDiscovery(final long timeoutTime, final TimeUnit timeoutUnit) {
        // Check if it's already started
        if (!isDiscovering.getAndSet(true)) {
            logger.d(TAG, "startDiscovery() - Starting device discovery with scan time: " + timeoutTime);

            // timeout raises a TimeoutException if no result arrives in time; with
            // DEFAULT_SCAN_TIMEOUT and DEFAULT_SCAN_TIMEUNIT that is 60 seconds. Results and
            // errors are observed on the main thread, as the Listener contract states, and
            // doOnUnsubscribe drops the stored subscription when the stream ends.
            scanSubscription = rxBleClient.scanBleDevices(ALDeviceUuids.SERVICE_ID)
                    .timeout(timeoutTime, timeoutUnit, AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnUnsubscribe(this::onTeardownDiscoverySubscription)
                    .subscribe(this::onProcessScanResult, this::onScanFailure);
        } else {
            // Reached when getAndSet returned true: the running scan and its original timeout are
            // kept, and these timeout arguments are not used.
            logger.d(TAG, "startDiscovery() - Ignoring discovery call as is already performing one!");
        }
    }

    /**
     * Checks if the {@link DeviceDiscoveryManager} should emitted a device or not. Eg if the device is already bonded, then should not be emitted (to avoid duplications).
     */
    private Boolean filterBondedDevices(final RxBleScanResult scanResult) {
        // Matches by address against the adapter's bonded set and counts a device only if its
        // state is BOND_BONDED, so it returns false for a bonded device and true otherwise,
        // including when the bonded set is empty.
        logger.d(TAG, "filterBondedDevices() - Filtering bonded devices with this scan result");
        boolean isDeviceBonded = false;
        final BluetoothDevice device = scanResult.getBleDevice().getBluetoothDevice();
        for (BluetoothDevice bondedDevice : adapter.getBondedDevices()) {
            if (bondedDevice.getAddress().equals(device.getAddress()) && bondedDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                isDeviceBonded = true;
                break;
            }
        }
        return !isDeviceBonded;
    }

    @Override
    public void stopDiscovery() {
        logger.d(TAG, "stopDiscovery() - Stopping discovery of new devices!");
        // Goes through the same guarded path as a found device or a failure, so calling this while
        // idle only logs.
        onStopDiscovery();
    }

    @Override
    public void addListener(final DeviceDiscoveryManager.Listener listener) {
        logger.d(TAG, "addListener() - Adding new listener to listen new devices!");
        // The contains check keeps one registration per listener (by equals), so each callback
        // reaches it once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(final Listener listener) {
        logger.d(TAG, "removeListener() - Removing listener to listen new devices!");
        listeners.remove(listener);
    }

    @Override
    public boolean isDiscovering() {
        logger.d(TAG, "isDiscovering() - Checking if RxDeviceDiscoveryManager is discovering new devices!");
        // Already true right after startDiscovery returns, because the flag is set before the
        // subscription is made.
        return isDiscovering.get();
    }

    /**
     * Shared end path for stop, found device and scan failure. Both subscriptions are released
     * before the flag is cleared, and the guard turns repeat calls into log lines.
     */
    private void onStopDiscovery() {
        // Check if it's already started
        if (isDiscovering.get()) {
            logger.d(TAG, "onStopDiscovery() - Stopping device discovery!");
            onTeardownDiscoverySubscription();
            onTeardownBondingSubscription();
            isDiscovering.set(false);
        } else {
            logger.d(TAG, "onStopDiscovery() - Ignoring stop discovery as is not already discovering!");
        }
    }

    private void onTeardownDiscoverySubscription() {
        // This runs from onStopDiscovery and also from the stream's doOnUnsubscribe hook. The null
        // check and the reset below make a second pass do nothing.
        if (scanSubscription != null) {
            logger.d(TAG, "onTeardownDiscoverySubscription() - Removing scan subscription!");
            scanSubscription.unsubscribe();
            scanSubscription = null;
        }
    }

    private void onTeardownBondingSubscription() {
        if (bondingSubscription != null) {
            logger.d(TAG, "onTeardownBondingSubscription() - Removing bonding subscription!");
            bondingSubscription.unsubscribe();
            bondingSubscription = null;
        }
    }

    private void onProcessScanResult(final RxBleScanResult scanResult) {
        logger.d(TAG, "onProcessScanResult() - Processing scanning result: " +
                "Address: " + scanResult.getBleDevice().getMacAddress() +
                " RSSI: " + scanResult.getRssi() +
                " ScanRecord: " + scanResult.getScanRecord());

        // Discovery is stopped right after this notification, so one startDiscovery reports at
        // most one device.
        notifyListenerDeviceFound(scanResult.getBleDevice().getBluetoothDevice());
        // Invoked every time a compatible ALDevice is found!
        onStopDiscovery();
    }

    private void notifyListenerDeviceFound(final BluetoothDevice bluetoothDevice) {
        logger.d(TAG, "notifyListenerDeviceFound() - Notifying listeners that a device has been found!");
        for (DeviceDiscoveryManager.Listener listener : listeners) {
            listener.onDeviceFound(bluetoothDevice);
        }
    }

    private void onScanFailure(final Throwable throwable) {
        logger.e(TAG, "onScanFailure() - Scanning failed with error");
        // TimeoutException comes from the timeout operator and becomes onScanningTimeout.
        // BleScanException is mapped by reason code, and BluetoothBondingException is passed on as
        // it is. Any other error is only logged and no listener hears of it, but discovery still
        // stops below.
        if (throwable instanceof TimeoutException) {
            logger.e(TAG, "onScanFailure() - TimeoutException!");
            notifyListenerTimeoutException();
        } else if (throwable instanceof BleScanException) {
            logger.e(TAG, "onScanFailure() - BleScanException");
            final BluetoothException bluetoothException = handleBleScanException(((BleScanException) throwable));
            notifyListenerException(bluetoothException);
        } else if (throwable instanceof BluetoothBondingException) {
            // We can be sure that the bluetoothBondingException param it's a BluetoothBondingException
            logger.e(TAG, "onScanFailure() - BluetoothBondingException");
            notifyListenerException(((BluetoothBondingException) throwable));
        } else {
            logger.e(TAG, "onScanFailure() - There's no map for this exception: " + throwable);
        }

        // Invoked every time a scan failed!
        onStopDiscovery();
    }

    private void notifyListenerTimeoutException() {
        logger.d(TAG, "notifyListenerTimeoutException() - Notifying listeners!");
        for (DeviceDiscoveryManager.Listener listener : listeners) {
            listener.onScanningTimeout();
        }
    }

    // Maps the BleScanException reason code to the SDK's exception types
    private BluetoothException handleBleScanException(final BleScanException bleScanException) {
        switch (bleScanException.getReason()) {
            case BleScanException.BLUETOOTH_CANNOT_START:
                return new BluetoothUnknownException();
            case BleScanException.BLUETOOTH_DISABLED:
                return new BluetoothNotEnabledException();
            case BleScanException.LOCATION_PERMISSION_MISSING:
                return new BluetoothLocationPermissionNotGrantedException();
            case BleScanException.LOCATION_SERVICES_DISABLED:
                return new BluetoothLocationServicesDisabledException();
            default:
                // Any reason code not listed above, for example one added by a later library
                // release, is reported as BluetoothNotAvailableException.
                return new BluetoothNotAvailableException();
        }
    }

    /**
     * -----------------------------------------------------------------------------
     * Callbacks API
     * -----------------------------------------------------------------------------
     */

    private <T extends BluetoothException> void notifyListenerException(final T bluetoothException) {
        // The type parameter lets both mapped scan exceptions and a BluetoothBondingException pass
        // without a cast. Every listener receives the same exception instance.
        for (Listener listener : listeners) {
            listener.onScanningException(bluetoothException);
        }
    }
}
