/*
 * Wraps Android Bluetooth bonding in RxJava 1 streams: reading a device's bond state, starting a
 * bond and following it through bond-state broadcasts, removing one bond or every bond with a
 * matching device, and listing bonded devices whose name matches MEDICAL_DEVICE_ID. Each address
 * overload resolves a BluetoothDevice through the adapter and delegates to the device overload.
 * Raw integer bond states are turned into BondStatus by the shared BOND_STATUS_TRANSFORMER. bond()
 * first reads the current state. When the state is NONE, it subscribes to the broadcast stream and
 * only then asks the platform to create the bond, so the caller receives the state changes that
 * follow.
 */
package bt.sdk.rx.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;
import android.text.TextUtils;

import bt.sdk.concurrent.Enforcer;
import bt.sdk.exception.BluetoothBondingException;
import bt.sdk.exception.BluetoothIncompatibleBondingException;
import bt.sdk.helper.BluetoothCompat;
import bt.sdk.model.ALDeviceUuids;

import com.zalrivex.logger.library.Logger;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.javatuples.Pair;

import rx.Observable;
import rx.Single;
import rx.subscriptions.Subscriptions;

public class RxBluetooth {

    private final static String TAG = "RxBluetooth";

    /**
     * Compared case-insensitively, in lower case under Locale.ROOT, against device names in
     * removeAllBonds and bondedDevices. A device with no name is compared as an empty string and
     * so never matches.
     */
    private final static String MEDICAL_DEVICE_ID = "Bluetooth TENS Therapy";

    private final Context context;
    private final BluetoothAdapter adapter;
    private final Logger logger;

    /**
     * Shared by bondStatus and by the broadcast-driven stream in bond. Any value other than BONDED
     * or BONDING maps to NONE. That includes the -1 default used when a broadcast carries no
     * bond-state extra.
     */
    private static final Observable.Transformer<Integer, BondStatus> BOND_STATUS_TRANSFORMER =
            observable -> observable
                    .map(integer -> {
                        switch (integer) {
                            case BluetoothDevice.BOND_BONDED:
                                return BondStatus.BONDED;
                            case BluetoothDevice.BOND_BONDING:
                                return BondStatus.BONDING;
                            case BluetoothDevice.BOND_NONE:
                            default:
                                return BondStatus.NONE;
                        }
                    });

    public RxBluetooth(Context context, BluetoothAdapter adapter, Logger logger) {
        // Only the application context is kept. The receivers registered through observeBroadcast
        // therefore use that context rather than the caller's, which may be shorter-lived.
        this.context = context.getApplicationContext();
        this.adapter = adapter;
        this.logger = logger;
    }

    /**
     * Gets the current bond status.
     *
     * @param address the remote device address.
     * @return Observable of the bond status.
     */
    public Observable<BondStatus> bondStatus(String address) {
        logger.d(TAG, "---------------------------------------------------");
        logger.d(TAG, "  bondStatus with device: " + address);
        logger.d(TAG, "---------------------------------------------------");

        BluetoothDevice device = adapter.getRemoteDevice(address);
        return bondStatus(device);
    }

    /**
     * Gets the current bond status.
     *
     * @param device the remote device.
     * @return Observable of the bond status.
     */
    public Observable<BondStatus> bondStatus(final BluetoothDevice device) {
        logger.d(TAG, "---------------------------------------------------");
        logger.d(TAG, "  bondStatus with device: " + device);
        logger.d(TAG, "---------------------------------------------------");

        // The defer makes getBondState run at each subscription instead of once when the
        // Observable is built. A re-subscription therefore sees the current state. The stream
        // emits exactly one BondStatus and completes.
        return Observable.defer(() -> Observable.just(device.getBondState())
                .compose(BOND_STATUS_TRANSFORMER));
    }

    /**
     * Initiate a bond with a remote device.
     *
     * @param address the remote device address.
     * @return Observable of the result of the operation.
     */
    public Observable<BondStatus> bond(String address) {
        logger.d(TAG, "---------------------------------------------------");
        logger.d(TAG, "  bond with device address: " + address);
        logger.d(TAG, "---------------------------------------------------");

        BluetoothDevice device = adapter.getRemoteDevice(address);

        return bond(device);
    }

    /**
     * Initiate a bond with a remote device.
     *
     * @param device the remote device.
     * @return Observable of the result of the operation.
     */
    public Observable<BondStatus> bond(final BluetoothDevice device) {
        logger.d(TAG, "-----------------------------------------------------");
        logger.d(TAG, " bonding with device address: " + device);
        logger.d(TAG, "-----------------------------------------------------");

        // The nested bondStatus subscription emits synchronously, so the switch runs during the
        // outer subscribe call.
        return Observable.create(subscriber -> {
            RxBluetooth.this.bondStatus(device).subscribe(bondStatus -> {
                logger.d(TAG,
                        "-------------------------------------------------------------------");
                logger.d(TAG, " bond status: " + bondStatus + " with address: " + device);
                logger.d(TAG,
                        "-------------------------------------------------------------------");

                switch (bondStatus) {
                    case NONE:
                        // This subscribes before createBondCompat is called, so the receiver is
                        // registered before any state change can be broadcast. Because the
                        // caller's own subscriber is passed in, the caller receives the bonding
                        // events and completion directly. A typical run emits BONDING then BONDED
                        // and completes, or BONDING then NONE on failure.
                        RxBluetooth.observeDeviceBonding(context, device)
                                .compose(BOND_STATUS_TRANSFORMER)
                                .subscribe(subscriber);

                        try {
                            if (!BluetoothCompat.createBondCompat(device)) {
                                logger.e(TAG,
                                        "bond() - Can't create the bond with this device: " + device);
                                subscriber.onError(new BluetoothBondingException(
                                        "Can't initiate a bonding operation!"));
                            }
                        } catch (Exception e) {
                            logger.e(TAG,
                                    "bond() - Exception happened while removing the bond",
                                    e);
                            subscriber.onError(new BluetoothIncompatibleBondingException(e));
                        }
                        break;
                    // A bond already in progress is reported as an error, not followed.
                    case BONDING:
                        logger.e(TAG, "bond() - Device is already in the process of bonding");
                        subscriber.onError(new BluetoothBondingException(
                                "device is already in the process of bonding"));
                        break;
                    case BONDED:
                        // A device that is already bonded completes at once, and no receiver is
                        // registered.
                        subscriber.onNext(BondStatus.BONDED);
                        subscriber.onCompleted();
                        break;
                }
            });
        });
    }

    /**
     * Cancel a bond with a remote device.
     *
     * @param address the remote device address.
     * @return Observable of the result of the operation.
     */
    public Observable<BondStatus> removeBond(String address) {
        logger.d(TAG, "-------------------------------------------------------------------");
        logger.d(TAG, " removeBond with address:" + address);
        logger.d(TAG, "-------------------------------------------------------------------");

        BluetoothDevice device = adapter.getRemoteDevice(address);
        return removeBond(device);
    }

    /**
     * Cancel a bond with a remote device.
     *
     * @param device the remote device.
     * @return Observable of the result of the operation.
     */
    public Observable<BondStatus> removeBond(final BluetoothDevice device) {
        logger.d(TAG, "-------------------------------------------------------------------");
        logger.d(TAG, " removeBond with address:" + device);
        logger.d(TAG, "-------------------------------------------------------------------");

        // The bond is removed only when the device's address is in the adapter's bonded set.
        // Otherwise NONE is emitted and nothing is changed. After a successful removal, NONE is
        // emitted straight away; no state-change broadcast is awaited.
        return Observable.defer(() -> {
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            for (BluetoothDevice btDevice : devices) {
                if (btDevice.getAddress().equals(device.getAddress())) {
                    try {
                        if (!BluetoothCompat.removeBondCompat(device)) {
                            logger.e(TAG,
                                    "removeBond() - Can't delete the bonding for this device"
                                            +
                                            " with address: " + device);

                            return Observable.error(new BluetoothBondingException(
                                    "Can't delete the bonding for this device!"));
                        }
                    } catch (Exception e) {
                        logger.e(TAG,
                                "removeBond() - Exception happened while removing the bond",
                                e);
                        return Observable.error(new BluetoothIncompatibleBondingException(e));
                    }
                }
            }
            return Observable.just(BondStatus.NONE);
        });
    }

    /**
     * Cancels all the previously bonds activated with the Medical Device.
     *
     * @return Single emitting true once all matching bonds are removed.
     */
    public Single<Boolean> removeAllBonds() {
        logger.d(TAG, "-------------------------------------------------------------------");
        logger.d(TAG, " removing all previous device bonds");
        logger.d(TAG, "-------------------------------------------------------------------");

        // Deferred so the bonded set is read at subscription time. An empty set emits true.
        return Single.defer(() -> {
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            for (BluetoothDevice btDevice : devices) {

                int bondState = btDevice.getBondState();
                String deviceName = btDevice.getName();
                ParcelUuid[] parcelUuids = btDevice.getUuids();

                // A device qualifies when it is bonded, has a non-empty name, and either lists
                // ALDeviceUuids.SERVICE_ID among its cached UUIDs or has a name equal to
                // MEDICAL_DEVICE_ID ignoring case.
                if (bondState == BluetoothDevice.BOND_BONDED && !TextUtils.isEmpty(deviceName)) {
                    boolean found = false;
                    // getUuids may return null. In that case only the name test can select the
                    // device.
                    if (parcelUuids != null) {
                        for (ParcelUuid uuid : parcelUuids) {
                            UUID id = uuid.getUuid();
                            if (ALDeviceUuids.SERVICE_ID.equals(id)) {
                                found = true;
                                break;
                            }
                        }
                    }

                    if (!found) {
                        found = MEDICAL_DEVICE_ID.toLowerCase(Locale.ROOT)
                                .equals(TextUtils.isEmpty(deviceName) ? ""
                                        : deviceName.toLowerCase(Locale.ROOT));
                    }

                    if (found) {
                        boolean success;
                        try {
                            success = BluetoothCompat.removeBondCompat(btDevice);
                        } catch (Exception e) {
                            // The first failure ends the loop with an error, and bonds already
                            // removed on earlier iterations stay removed.
                            return Single
                                    .error(new BluetoothIncompatibleBondingException(e));
                        }
                        if (!success) {
                            return Single.error(new BluetoothBondingException(
                                    "Can't delete the bonding for this device!"));
                        }
                    }
                }
            }
            return Single.just(true);
        });
    }

    /**
     * Gets a list of bonded devices.
     *
     * @return Observable of the bonded devices.
     */
    public Observable<List<BluetoothDevice>> bondedDevices() {
        // adapter.getBondedDevices() is called when this method runs, not on subscription, so a
        // later subscriber sees the older snapshot. The stream emits one list, which may be empty,
        // and then completes.
        return Observable.just(adapter.getBondedDevices())
                .flatMapIterable(bluetoothDevices -> bluetoothDevices)
                .filter(device -> {
                    String deviceName = device.getName();

                    return MEDICAL_DEVICE_ID.toLowerCase(Locale.ROOT)
                            .equals(TextUtils.isEmpty(deviceName) ? ""
                                    : deviceName.toLowerCase(Locale.ROOT));
                })
                .toList()
                .doOnNext(devices -> {
                    logger.d(TAG,
                            "-------------------------------------------------------------------");
                    logger.d(TAG, " bondedDevices() - devices: " + devices.toString());
                    logger.d(TAG,
                            "-------------------------------------------------------------------");
                });
    }

    /**
     * Gets a representation of a remote Bluetooth device.
     *
     * @param address the remote device address.
     * @return Observable of the remote Bluetooth device.
     */
    public Observable<BluetoothDevice> getRemoteDevice(String address) {
        logger.d(TAG, "-------------------------------------------------------------------");
        logger.d(TAG, " getRemoteDevice with address: " + address);
        logger.d(TAG, "-------------------------------------------------------------------");

        // The device lookup is done eagerly, when this method is called, not on subscription.
        return Observable.just(adapter.getRemoteDevice(address));
    }

    public enum BondStatus {
        NONE, BONDING, BONDED
    }

    /**
     * Gets the bond status of the remote device.
     *
     * @param context the context to use to connect the receiver.
     * @param device the device.
     * @return Observable with the bond status of the remote device.
     */
    private static Observable<Integer> observeDeviceBonding(
            final Context context,
            final BluetoothDevice device) {

        // The stream keeps only broadcasts for the given device and reads their new bond state. It
        // drops states until BONDING appears, then stops after the first BONDED or NONE, and that
        // final state is emitted too. For the states NONE, BONDING, BONDED, the output is BONDING,
        // BONDED and then completion.
        return observeBroadcast(context,
                new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
                .filter(contextIntentPair -> {
                    BluetoothDevice changedDevice =
                            contextIntentPair.getValue1()
                                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    return changedDevice.equals(device);
                })
                .map(
                        contextIntentPair -> contextIntentPair.getValue1()
                                .getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1))
                .skipWhile(bondState -> bondState != BluetoothDevice.BOND_BONDING)
                .takeUntil(
                        bondState -> bondState == BluetoothDevice.BOND_BONDED
                                || bondState == BluetoothDevice.BOND_NONE);
    }

    /**
     * Observes a broadcast.
     *
     * @param context the context to use to connect the receiver.
     * @param filter the intent filter.
     * @return the broadcast.
     */
    private static Observable<Pair<Context, Intent>> observeBroadcast(final Context context,
            final IntentFilter filter) {

        // Each subscription registers its own receiver. The stream never completes by itself, so
        // it ends only by unsubscribing or through downstream operators such as takeUntil.
        // Enforcer.onMainThread is called before the receiver is registered.
        return Observable.create(subscriber -> {
            Enforcer.onMainThread();

            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    subscriber.onNext(Pair.with(context, intent));
                }
            };

            context.registerReceiver(receiver, filter);

            // Unsubscribing unregisters the receiver, so broadcasts stop reaching a subscriber
            // that has gone away.
            subscriber.add(Subscriptions.create(() -> context.unregisterReceiver(receiver)));
        });
    }
}
