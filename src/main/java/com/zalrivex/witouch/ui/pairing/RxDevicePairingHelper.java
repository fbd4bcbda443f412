/*
 * Runs the pairing of a Bluetooth device as an RxJava 1 Observable assembled from private step
 * observables joined by flatMap. When the DeviceManager is monitoring a device, that device is
 * disconnected first. Then an address is taken from the caller or from a discovery scan, and the
 * device is bonded. Next the DeviceManager connects to it, the address replaces the one kept by
 * DeviceProvider, bonds to other devices are removed, and ON_PROCESS_FINISHED is emitted. Between
 * steps each event travels as a Pair of event and address. Failures reported by the steps reach
 * the subscriber as a PairingHelperException whose ErrorKind names the failing step.
 */
package com.zalrivex.witouch.ui.pairing;

import android.bluetooth.BluetoothDevice;

import bt.sdk.exception.BluetoothException;
import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

import com.google.common.base.Optional;
import com.zalrivex.logger.library.Logger;

import java.util.concurrent.TimeUnit;

import org.javatuples.Pair;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

/**
 * {@link RxDevicePairingHelper} obtains an {@link Observable} to let the client subscribe to and observe every
 * process state on pairing with a device.
 * <p>
 * The new device address is stored through {@link DeviceProvider} and, as part of the {@link DevicePairingEvents}
 * enum, you would know what your current state is.
 */
public class RxDevicePairingHelper {

    private static final String TAG = RxDevicePairingHelper.class.getSimpleName();

    private final RxBluetooth rxBluetooth;
    private final DeviceDiscoveryManager deviceDiscoveryManager;
    private final DeviceManager deviceManager;
    private final DeviceProvider deviceProvider;
    private final Logger logger;

    /**
     * TimeUnit.SECONDS.toSeconds(60) is simply 60, so together with the unit below the bonding
     * step waits up to 60 seconds between bond status updates.
     */
    private static final long DEFAULT_TIME_TO_BOND = TimeUnit.SECONDS.toSeconds(60);
    private static final TimeUnit DEFAULT_TIME_TO_BOND_TIMEUNIT = TimeUnit.SECONDS;

    /**
     * Simple enumeration to track those process events.
     */
    public enum DevicePairingEvents {
        ON_DISCONNECTING_PREVIOUS_DEVICE,
        ON_PREVIOUS_DEVICE_DISCONNECTED,
        ON_SEARCHING_NEW_DEVICE,
        ON_NEW_DEVICE_FOUND,

        ON_BONDING_NEW_DEVICE,
        ON_DEVICE_BONDED,

        ON_CONNECTING_TO_NEW_DEVICE,
        ON_NEW_DEVICE_CONNECTED,

        ON_NEW_DEVICE_ADDRESS_STORED,

        ON_PREVIOUS_DEVICE_BOND_DELETED,

        ON_PROCESS_FINISHED
    }

    /**
     * Names the step that failed: disconnection sets NO_DISCONNECTED_PREVIOUS_DEVICE_PROPERLY, a
     * scan timeout NO_DEVICE_FOUND, a scan exception BLUETOOTH_ERROR, bonding
     * NOT_BONDED_SUCCESSFULLY, connection NOT_CONNECTED_PROPERLY_TO_NEW_DEVICE and bond removal
     * NOT_DELETED_SUCCESSFULLY_PREVIOUS_BOND.
     */
    public enum ErrorKind {
        NO_DISCONNECTED_PREVIOUS_DEVICE_PROPERLY,
        NO_DEVICE_FOUND,
        NOT_BONDED_SUCCESSFULLY,
        NOT_CONNECTED_PROPERLY_TO_NEW_DEVICE,
        BLUETOOTH_ERROR,
        NOT_DELETED_SUCCESSFULLY_PREVIOUS_BOND,
        UNKNOWN
    }

    /**
     * The cause is held in its own field rather than passed to RuntimeException, so getCause and
     * getMessage return null; read it through getThrowable, and expect null there for a scan
     * timeout, a NONE bond status or a connection timeout.
     */
    public static final class PairingHelperException extends RuntimeException {

        private final ErrorKind errorKind;
        private final Throwable throwable;

        public PairingHelperException(final ErrorKind errorKind, final Throwable throwable) {
            this.errorKind = errorKind;
            this.throwable = throwable;
        }

        public ErrorKind getErrorKind() {
            return errorKind;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("PairingHelperException{");
            sb.append("errorKind=").append(errorKind);
            sb.append(", throwable=").append(throwable);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Only stores the collaborators; no listener is registered and no Bluetooth call is made until
     * something subscribes to the Observable from pair.
     */
    public RxDevicePairingHelper(final RxBluetooth rxBluetooth, final DeviceDiscoveryManager deviceDiscoveryManager,
                                 final DeviceManager deviceManager, final DeviceProvider deviceProvider,
                                 final Logger logger) {
        this.rxBluetooth = rxBluetooth;
        this.deviceDiscoveryManager = deviceDiscoveryManager;
        this.deviceManager = deviceManager;
        this.deviceProvider = deviceProvider;
        this.logger = logger;
    }

    /**
     * Starts searching for device
     *
     * @return observable
     */
    public Observable<DevicePairingEvents> pair() {

        // A null address makes the process find the device through a discovery scan instead of
        // bonding straight to a given address.
        logger.d(TAG, "pair() - Pairing previously known device!");

        // Do the same but without predefined address
        return pair(null);
    }

    /**
     * Starts searching for device
     *
     * @param deviceAddress device address (optional)
     * @return observable
     */
    public Observable<DevicePairingEvents> pair(final String deviceAddress) {
        // Of all the events in the chain only ON_PROCESS_FINISHED reaches the subscriber, because
        // each flatMap replaces the Pair it receives and the last one emits the bare event.
        logger.d(TAG, "pair() - Pairing with device address: " + deviceAddress);

        // Each subscription runs the whole process again. The subscriber gets onNext and onError
        // only; the end of pairing is the ON_PROCESS_FINISHED item, not onCompleted. Unsubscribing
        // ends the process.
        return Observable.create(subscriber -> subscriber.add(observeIsDeviceManagerMonitoringDevice()
                .flatMap(aBoolean -> {
                    logger.d(TAG, "pair() - Device is being monitored!");

                    // With a monitored device, concatWith starts the scan only after the
                    // disconnection step completes; the disconnection Pair carries a null address
                    // and is dropped by the filter below, so it never reaches the connection step.
                    if (aBoolean) {
                        return observeDeviceManagerDisconnection()
                                .concatWith(observeScanForDevicesOrUsePredefinedDeviceAddress(deviceAddress)
                                        .flatMap(this::observeDeviceBonding)
                                        .take(1));
                    } else {
                        // flatMap starts one bond attempt per address found, and take(1) keeps the
                        // first that reports BONDED, then unsubscribes the scan and the other
                        // attempts. For example, if devices X and Y are found and Y bonds first,
                        // the process goes on with Y; a NONE status from X arriving before that
                        // still fails the whole process.
                        return observeScanForDevicesOrUsePredefinedDeviceAddress(deviceAddress)
                                .flatMap(this::observeDeviceBonding)
                                .take(1);
                    }
                })
                .filter(devicePairingEvent -> devicePairingEvent.getValue1() != null)
                .flatMap(this::observeNewDeviceConnection)
                .flatMap(this::observeStoreNewDeviceAddress)
                .flatMap(this::observeDeletePreviousBondedDeviceAddress)
                .flatMap(this::observeEmitProcessFinished)
                .subscribe(subscriber::onNext, subscriber::onError)));
    }

    /**
     * isMonitoringDevice is read when this method runs, which is during each subscription to the
     * pairing Observable, not when pair is called.
     */
    private Observable<Boolean> observeIsDeviceManagerMonitoringDevice() {

        logger.d(TAG, "observeIsDeviceManagerMonitoringDevice() - Obtaining status for current DeviceManager");

        return Observable.just(deviceManager.isMonitoringDevice());
    }

    private Observable<Pair<DevicePairingEvents, String>> observeDeviceManagerDisconnection() {

        return Observable.create(subscriber -> {

            final SimpleDeviceListener simpleDeviceListener = new SimpleDeviceListener() {
                @Override
                public void onDeviceDisconnected(final BluetoothDevice device) {
                    logger.d(TAG, "Previous device has been disconnected: " + device.getAddress());

                    // Notify disconnection event
                    subscriber.onNext(Pair.with(DevicePairingEvents.ON_PREVIOUS_DEVICE_DISCONNECTED, null));

                    // Completing is what lets concatWith in pair move on to the scan; without it
                    // the process would not go past this step.
                    subscriber.onCompleted();
                }

                @Override
                public void onBluetoothException(final BluetoothException exception) {
                    // No step catches errors along the chain, so this error ends the whole
                    // process.
                    logger.d(TAG, "Bluetooth exception has occurred! Exception: " + exception);

                    // Propagate actually the error in 'onError' callback
                    subscriber.onError(new PairingHelperException(ErrorKind.NO_DISCONNECTED_PREVIOUS_DEVICE_PROPERLY, exception));
                }
            };

            logger.d(TAG, "DeviceManager is connected to another device! Processing to do unpair!");

            logger.d(TAG, "Adding listener to DeviceManager to listen disconnection event!");

            // Add device listener to ensure we listen disconnection for current device
            deviceManager.addListener(simpleDeviceListener);

            // Proceed to disconnect from previous device
            logger.d(TAG, "Proceed to disconnect from previous device!");
            // Called after the listener is attached, so a disconnection reported during this call
            // is still caught.
            deviceManager.disconnect();

            // Remove the disconnection listener on unsubscribe
            subscriber.add(Subscriptions.create(() -> {
                // Runs when this step is unsubscribed, including when the whole pairing
                // subscription is, so the listener does not outlive the process.
                logger.d(TAG, "Removing device disconnection listener from DeviceManager!");

                // Deleting device disconnect listener as not needed longer
                deviceManager.removeListener(simpleDeviceListener);
            }));
        });
    }

    /**
     * Searches for a new device or use the predefined device address if it's not null
     *
     * @param deviceAddressOrNull device Address (or null value)
     * @return Observable
     */
    private Observable<Pair<DevicePairingEvents, String>> observeScanForDevicesOrUsePredefinedDeviceAddress(
            final String deviceAddressOrNull) {

        // Directly use a predefined device address if it is not null
        if (deviceAddressOrNull != null) {

            // No scan runs in this case: the given address goes straight to bonding, tagged as if
            // the device had been found.
            logger.d(TAG, "DeviceAddress is " + deviceAddressOrNull + " trying to bond to it directly!");

            // Return emitting directly the new device address
            return Observable.just(Pair.with(DevicePairingEvents.ON_NEW_DEVICE_FOUND, deviceAddressOrNull));

        } else {

            // DeviceAddress is null, we must search for a new device
            logger.d(TAG, "DeviceAddress param is null! Searching for a new device instead!");

            return observeDeviceDiscovery();
        }
    }

    /**
     * Searches for available devices in range
     *
     * @return observable
     */
    private Observable<Pair<DevicePairingEvents, String>> observeDeviceDiscovery() {
        return Observable.create(subscriber -> {

            final DeviceDiscoveryManager.Listener listener = new SimpleDeviceDiscoveryListener() {
                @Override
                public void onDeviceFound(final BluetoothDevice device) {

                    final String newDeviceAddress = device.getAddress();
                    logger.d(TAG, "New device address found! Address: " + newDeviceAddress);

                    // Every report is passed on with no filtering here, so each address, including
                    // one reported again, starts its own bond attempt in pair.
                    subscriber.onNext(Pair.with(DevicePairingEvents.ON_NEW_DEVICE_FOUND, newDeviceAddress));
                }

                @Override
                public void onScanningTimeout() {
                    // A scan timeout is an error, not completion, and carries no cause.
                    subscriber.onError(new PairingHelperException(ErrorKind.NO_DEVICE_FOUND, null));
                }

                @Override
                public void onScanningException(final BluetoothException ex) {
                    subscriber.onError(new PairingHelperException(ErrorKind.BLUETOOTH_ERROR, ex));
                }
            };

            logger.d(TAG, "Adding listener to DeviceDiscoveryManager");
            deviceDiscoveryManager.addListener(listener);

            logger.d(TAG, "Starting searching for device!");
            // Started after the listener is attached so early results are not lost; timeout and
            // unit are the DeviceDiscoveryManager defaults.
            deviceDiscoveryManager.startDiscovery(DeviceDiscoveryManager.DEFAULT_SCAN_TIMEOUT,
                    DeviceDiscoveryManager.DEFAULT_SCAN_TIMEUNIT);

            // Clean listener resource
            subscriber.add(Subscriptions.create(() -> {
                logger.d(TAG, "Removing device discovery listener!");
                deviceDiscoveryManager.removeListener(listener);
            }));

        });
    }

    /**
     * Bonds to device
     *
     * @param devicePairingEventPair pair
     * @return observable
     */
    private Observable<Pair<DevicePairingEvents, String>> observeDeviceBonding(
            final Pair<DevicePairingEvents, String> devicePairingEventPair) {

        return Observable.create(subscriber -> {

            // Taken from the incoming Pair, whose event is ignored; this same address is the one
            // reported as bonded.
            final String newDeviceAddress = devicePairingEventPair.getValue1();

            // The bond stream is subscribed inside create and added to this subscriber, so
            // unsubscribing this step, as take(1) in pair does, also stops the bond stream and its
            // timer. The timeout sits before the filter, so every status, BONDING included,
            // restarts the 60-second window; if none arrives in time, the TimeoutException is
            // reported as NOT_BONDED_SUCCESSFULLY.
            logger.d(TAG, "Trying to bond to device!");

            subscriber.add(rxBluetooth.bond(newDeviceAddress)
                    .timeout(DEFAULT_TIME_TO_BOND, DEFAULT_TIME_TO_BOND_TIMEUNIT,
                            AndroidSchedulers.mainThread())
                    .filter(bondStatus -> RxBluetooth.BondStatus.BONDING != bondStatus)
                    .subscribe(bondStatus -> {
                        // Only NONE and BONDED matter here: NONE ends the process with an error,
                        // BONDED passes the address on, and any other status is ignored.
                        switch (bondStatus) {
                            case NONE:
                                subscriber.onError(new PairingHelperException(ErrorKind.NOT_BONDED_SUCCESSFULLY, null));
                                break;

                            case BONDED:
                                subscriber.onNext(Pair.with(DevicePairingEvents.ON_DEVICE_BONDED,
                                        newDeviceAddress));
                                break;

                            default:
                                // Nothing significant
                                break;
                        }

                    }, throwable -> subscriber.onError(new PairingHelperException(ErrorKind.NOT_BONDED_SUCCESSFULLY,
                            throwable))));

        });
    }

    /**
     * Connects to the new device and observes its connection events
     *
     * @param devicePairingEventPair pair
     * @return observable
     */
    private Observable<Pair<DevicePairingEvents, String>> observeNewDeviceConnection(
            final Pair<DevicePairingEvents, String> devicePairingEventPair) {

        logger.d(TAG, "observeNewDeviceConnection() - Observing new device connection");

        // Connection events come from a DeviceManager listener, added before connect so an early
        // ready event is caught.
        return Observable.create(subscriber -> {

            final DeviceManager.Listener listener = new SimpleDeviceListener() {
                @Override
                public void onDeviceReadyEvent(final BluetoothDevice device) {
                    // The ready event, not onDeviceConnected, marks success, and the address
                    // passed on is the one from the reported device rather than the requested one.
                    logger.d(TAG, "SimpleDeviceListener - New Device has been connected successfully: " +
                            device.getAddress());

                    // Notify new device connected
                    subscriber.onNext(Pair.with(DevicePairingEvents.ON_NEW_DEVICE_CONNECTED, device.getAddress()));

                    // Connected properly
                    subscriber.onCompleted();
                }

                @Override
                public void onBluetoothException(final BluetoothException exception) {
                    logger.d(TAG, "SimpleDeviceListener - Bluetooth exception has occurred! Exception: " +
                            exception);

                    // We had a problem connecting properly
                    subscriber.onError(new PairingHelperException(ErrorKind.NOT_CONNECTED_PROPERLY_TO_NEW_DEVICE,
                            exception));
                }

                @Override
                public void onDeviceNotFoundTimeout(final BluetoothDevice device) {
                    // The bond just made is removed first, and the error is sent whether or not
                    // removal succeeds, in both cases without a cause.
                    logger.d(TAG, "SimpleDeviceListener - Device timeout while connecting to new device!");

                    // We had a problem connecting properly. Remove the bond before reporting the error
                    rxBluetooth.removeBond(device)
                            .subscribe(bondDeleted -> {
                                        subscriber.onError(new PairingHelperException(
                                                ErrorKind.NOT_CONNECTED_PROPERLY_TO_NEW_DEVICE, null));
                                    },
                                    throwable -> {
                                        subscriber.onError(new PairingHelperException(
                                                ErrorKind.NOT_CONNECTED_PROPERLY_TO_NEW_DEVICE, null));
                                    });
                }
            };

            logger.d(TAG, "observeNewDeviceConnection() - DeviceManager is trying to connect to new device!");

            logger.d(TAG, "observeNewDeviceConnection() - Adding listener to DeviceManager to listen connection" +
                    " event!");

            // Add device listener to ensure we listen new device connection event
            deviceManager.addListener(listener);

            // Proceed to connect to the new device
            final String newDeviceAddress = devicePairingEventPair.getValue1();
            logger.d(TAG, "observeNewDeviceConnection() - Proceed to connect to new device! Address: "
                    + newDeviceAddress);
            deviceManager.connect(newDeviceAddress);

            // Remove the connection listener on unsubscribe
            subscriber.add(Subscriptions.create(() -> {
                logger.d(TAG, "observeNewDeviceConnection() - Removing device connection listener from " +
                        "DeviceManager!");

                // Deleting device connection listener as not needed longer
                deviceManager.removeListener(listener);
            }));
        });
    }

    /**
     * Saves new device address
     *
     * @param devicePairingEventPair pair
     * @return observable
     */
    private Observable<Pair<DevicePairingEvents, String>> observeStoreNewDeviceAddress(
            final Pair<DevicePairingEvents, String> devicePairingEventPair) {

        // defer runs the provider reads and writes on subscription, once for each Pair that
        // arrives.
        return Observable.defer(() -> {

            final String newDeviceAddress = devicePairingEventPair.getValue1();
            // The new address replaces any stored one: with A stored and B arriving, A is removed,
            // then B is saved. This runs before old bonds are removed, so a failure in the next
            // step leaves B stored.
            final Optional<String> previousDeviceAddressOpt = deviceProvider.getDeviceAddress();

            logger.d(TAG, "observeStoreNewDeviceAddress() - Trying to store new device address!");

            if (previousDeviceAddressOpt.isPresent()) {
                logger.d(TAG, "observeStoreNewDeviceAddress() - Deleting previous device address");
                deviceProvider.removeDeviceAddress();
            }

            logger.d(TAG, "observeStoreNewDeviceAddress() - Saving new device address!");

            // Save new address
            deviceProvider.saveDeviceAddress(newDeviceAddress);

            return Observable.just(Pair.with(DevicePairingEvents.ON_NEW_DEVICE_ADDRESS_STORED, newDeviceAddress));
        });
    }

    /**
     * Deletes previous bonded device address
     *
     * @param devicePairingEventPair pair
     * @return observable
     */
    private Observable<Pair<DevicePairingEvents, String>> observeDeletePreviousBondedDeviceAddress(
            final Pair<DevicePairingEvents, String> devicePairingEventPair) {

        // ON_PREVIOUS_DEVICE_BOND_DELETED is sent only after every removeBond observable
        // completes; with no other bonded device it is sent as soon as the list is read.
        return Observable.create(subscriber -> {

            // Every bonded device except the new one loses its bond: with A, B and C bonded and B
            // new, A and C are removed. Addresses are compared with equals, so letter case must
            // match, and toList reads the whole bonded list before any removal starts.
            final String newDeviceAddress = devicePairingEventPair.getValue1();

            // Obtain bonded devices
            subscriber.add(rxBluetooth.bondedDevices()
                    .flatMapIterable(bluetoothDevices -> bluetoothDevices)
                    .filter(bluetoothDevice -> !bluetoothDevice.getAddress().equals(newDeviceAddress))
                    .toList()
                    .flatMapIterable(bluetoothDevices -> bluetoothDevices)
                    .flatMap(rxBluetooth::removeBond)
                    .doOnCompleted(() -> subscriber.onNext(Pair.with(
                            DevicePairingEvents.ON_PREVIOUS_DEVICE_BOND_DELETED,
                            newDeviceAddress)))
                    .subscribe(bondStatus -> {
                                // Do nothing
                            },
                            throwable -> subscriber.onError(new PairingHelperException(
                                    ErrorKind.NOT_DELETED_SUCCESSFULLY_PREVIOUS_BOND, throwable))));
        });
    }

    /**
     * Emits event to finish process
     *
     * @param devicePairingEventPair pair
     * @return observable
     */
    private Observable<DevicePairingEvents> observeEmitProcessFinished(final Pair<DevicePairingEvents,
            String> devicePairingEventPair) {
        // The incoming Pair is ignored; this single item is what the subscriber of pair receives
        // at the end.
        return Observable.just(DevicePairingEvents.ON_PROCESS_FINISHED);
    }

    /**
     * Simple device listener
     */
    private static class SimpleDeviceListener implements DeviceManager.Listener {
        /**
         * Empty callbacks let the anonymous listeners above override only the events they use; an
         * event not overridden, such as onDeviceConnected, is dropped.
         */
        @Override
        public void onDeviceConnected(final BluetoothDevice device) {

        }

        @Override
        public void onDeviceAlreadyConnected(final BluetoothDevice device) {

        }

        @Override
        public void onDeviceReadyEvent(final BluetoothDevice device) {

        }

        @Override
        public void onDeviceCommandFailure() {

        }

        @Override
        public void onDeviceDisconnected(final BluetoothDevice device) {

        }

        @Override
        public void onDeviceNotFoundTimeout(final BluetoothDevice device) {

        }

        @Override
        public void onBluetoothException(final BluetoothException ex) {

        }
    }

    /**
     * Simple device discovery listener
     */
    private static class SimpleDeviceDiscoveryListener implements DeviceDiscoveryManager.Listener {
        /**
         * Same role for discovery: each method here does nothing unless overridden.
         */
        @Override
        public void onDeviceFound(final BluetoothDevice device) {

        }

        @Override
        public void onScanningTimeout() {

        }

        @Override
        public void onScanningException(final BluetoothException ex) {

        }
    }
}
