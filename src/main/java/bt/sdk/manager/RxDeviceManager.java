/*
 * Manages one Bluetooth LE device connection at a time and exposes its latest characteristic
 * values as an ALDevice snapshot and as listener callbacks or EventBus events. connect() builds a
 * shared, self-retrying connection observable and watches connection state on the main thread.
 * Each successful connection discovers the device service, reads every readable characteristic
 * once, then streams notifications; both paths decode bytes through the value-adapter transformers
 * into deviceMap. Commands are written over the same shared connection, and disconnect() fires a
 * trigger that ends the connection, after which the DISCONNECTED state tears everything down. The
 * atomic flags and nullable subscription fields carry the state shared between these paths.
 */
package bt.sdk.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import bt.sdk.events.BatteryUpdatedEvent;
import bt.sdk.events.BluetoothExceptionEvent;
import bt.sdk.events.CommandSentFailureEvent;
import bt.sdk.events.ConnectivityStatusEvent;
import bt.sdk.events.DeviceAlreadyConnectedEvent;
import bt.sdk.events.DeviceReadyEvent;
import bt.sdk.events.IntensityUpdatedEvent;
import bt.sdk.events.StatisticUpdatedEvent;
import bt.sdk.events.TimerTickEvent;
import bt.sdk.events.TreatmentSelectedEvent;
import bt.sdk.events.TreatmentStatusEvent;
import bt.sdk.exception.BluetoothException;
import bt.sdk.helper.BleDeviceCommandAdapter;
import bt.sdk.helper.BleUtils;
import bt.sdk.model.ALDevice;
import bt.sdk.model.ALDeviceUuids;
import bt.sdk.model.Command;
import bt.sdk.model.adapter.ALValueAdapter;
import bt.sdk.model.adapter.ALValueAdapters;
import bt.sdk.rx.schedulers.Schedulers2;

import com.google.common.base.Optional;
import com.zalrivex.logger.library.Logger;
import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble.exceptions.BleGattException;
import com.polidea.rxandroidble.utils.ConnectionSharingAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.javatuples.Pair;
import org.javatuples.Triplet;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Listener callbacks and timeouts are driven from the main thread, while characteristic decoding
 * runs on computation and single-thread schedulers, so state crossing those threads uses atomics,
 * a concurrent map or the shared lock.
 */
public class RxDeviceManager implements DeviceManager {

    /**
     *  Constants
     */
    private static final long WAIT_FOR_DEVICE_TIME = TimeUnit.SECONDS.toMillis(10L);
    /**
     * Five, read as seconds by the retry delay in onShouldRetryConnectionOperation.
     */
    private static final long RECONNECTION_DELAY_TIME = TimeUnit.SECONDS.toSeconds(5L);
    /**
     * Two, read as seconds by the per-command write timeout in sendCommand.
     */
    private static final long COMMAND_TIMEOUT = TimeUnit.SECONDS.toSeconds(2L);

    /** Value adapter transformers */
    private static final ALRawValueToAdapterTransformer AL_RAW_VALUE_TO_ADAPTER_TRANSFORMER = new ALRawValueToAdapterTransformer();
    /**
     * Static and stateless, so one instance serves every pipeline.
     */
    private static final ALAdapterToFinalValueTransformer AL_ADAPTER_TO_FINAL_VALUE_TRANSFORMER = new ALAdapterToFinalValueTransformer();
    /**
     * Static and holding the address set by connect(), so every RxDeviceManager instance shares it
     * and the most recent connect() decides the address placed on built devices.
     */
    private static final ALMapToDeviceTransformer AL_MAP_TO_DEVICE_TRANSFORMER = new ALMapToDeviceTransformer();

    /**
     * Bluedroid GATT status codes
     */
    private static final class BluedroidStatus {
        /**
         * Used only for logging and matching in onShouldRetryConnectionOperation, where
         * GATT_CONNECTION_TIMEOUT and GATT_ERROR are the statuses that lead to a reconnection
         * attempt.
         */
        private static final int GATT_AUTH_FAIL = 0X89;
        private static final int GATT_CONNECTION_TIMEOUT = 8;
        private static final int GATT_ERROR = 133;
    }

    /**
     * Common lock to synchronize operations where it is wanted to avoid race conditions.
     */
    private final Object lock = new Object();

    /**
     * Fields
     */
    private final CopyOnWriteArrayList<DeviceManager.Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper, so the not-found timeout and posted connection-failure
     * notifications run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by reference with the EventBusListener, so enableListeningDeviceEvents() and
     * disableListeningDeviceEvents() gate both notifyValueWritten and every EventBusListener post.
     */
    private final AtomicBoolean broadcastEventsEnabled = new AtomicBoolean(false);
    /**
     * True from connect() until a requested disconnection finishes in handleDisconnectedState;
     * while true, further connect() calls are refused.
     */
    private final AtomicBoolean isMonitoringDevice = new AtomicBoolean(false);
    /**
     * Set by disconnect() and checked by the retry logic so that a requested disconnection is not
     * undone by a reconnection.
     */
    private final AtomicBoolean isDisconnectionInProgress = new AtomicBoolean(false);
    /**
     * True only between the end of the initial characteristic reads and the next DISCONNECTED
     * state; getDevice() returns absent outside that window.
     */
    private final AtomicBoolean isDeviceReady = new AtomicBoolean(false);
    /**
     * Latest decoded value per characteristic UUID, written from the single-thread scheduler and
     * copied by getDevice(); cleared on each connect().
     */
    private final ConcurrentHashMap<UUID, Object> deviceMap = new ConcurrentHashMap<>();
    private final Context context;
    private final RxBleClient rxBleClient;
    private final EventBus eventBus;
    private final Logger logger;
    /**
     * Emitting anything here completes the connection observable through takeUntil.
     */
    private final PublishSubject<Void> disconnectionTrigger = PublishSubject.create();

    private RxBleDevice rxBleDevice;
    /**
     * Shared connection stream; connectionSubscription, the device subscription and each command
     * all reuse one underlying connection through ConnectionSharingAdapter.
     */
    private Observable<RxBleConnection> connectionObservable;

    private Subscription connectionStateSubscription;
    private Subscription connectionSubscription;
    private Subscription deviceSubscription;

    /**
     * Exists only between the CONNECTED and DISCONNECTED states; its presence is what
     * canSendCommands() checks.
     */
    private CompositeSubscription commandsComposite;

    @Inject
    public RxDeviceManager(Context context,
                           RxBleClient rxBleClient,
                           EventBus eventBus,
                           Logger logger) {
        // Keeps the application context rather than the one passed in, so the manager does not
        // hold a shorter-lived context.
        this.context = context.getApplicationContext();
        this.rxBleClient = rxBleClient;
        this.eventBus = eventBus;
        this.logger = logger;

        // Always register an EventBusListener for being able to broadcast events at any time.
        addListener(new EventBusListener(broadcastEventsEnabled, eventBus, logger));
    }


    /**
     * Public Part
     */

    @Override
    public void connect(String deviceAddress) {
        logger.d(TAG, "connect() - Trying to connect to this device: " + deviceAddress);

        // A second connect() while monitoring only notifies listeners with the current device; the
        // new address is not used.
        if (isMonitoringDevice()){
            logger.d(TAG, "connect() - Device is already being monitorized! Ignoring connection petition!");
            notifyListenerDeviceBeingMonitored();
            return;
        }

        logger.d(TAG, "connect() - Start monitoring progress");
        // Set before any subscription is made, so a concurrent second connect() is refused from
        // this point.
        isMonitoringDevice.set(true);

        // Obtaining Ble device from address
        logger.d(TAG, "connect() - Obtaining a new RxBleDevice from address");
        rxBleDevice = rxBleClient.getBleDevice(deviceAddress);

        // Clean cache for the target device
        logger.d(TAG, "connect() - Cleaning previous device map with previous values for the old device");
        // Cleared so that values from a previously connected device cannot leak into the snapshot
        // of the new one.
        deviceMap.clear();

        // Set up the address to the transformer
        logger.d(TAG, "connect() - Setting new address to AL_MAP_TO_DEVICE_TRANSFORMER");
        AL_MAP_TO_DEVICE_TRANSFORMER.setAddress(deviceAddress);

        // Observe connection state changes on the ALDevice
        logger.d(TAG, "connect() - Setup observation of connectivity changes in the BT Android adapter");
        // Delivered on the main thread, where onConnectionStateChanged drives setup on CONNECTED
        // and teardown on DISCONNECTED.
        connectionStateSubscription = rxBleDevice.observeConnectionStateChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectionStateChanged);

        logger.d(TAG, "connect() - Configuring connection observable settings");
        // delay(0) moves emissions onto RxJava's computation scheduler; takeUntil sits before
        // retryWhen, so a disconnection trigger completes the stream rather than failing it and no
        // retry follows; ConnectionSharingAdapter makes later subscribers reuse the same
        // connection.
        connectionObservable = rxBleDevice.establishConnection(context, false)
                .delay(0, TimeUnit.SECONDS)
                .takeUntil(disconnectionTrigger)
                .retryWhen(this::onShouldRetryConnectionOperation)
                .compose(new ConnectionSharingAdapter());

        logger.d(TAG, "connect() - Subscribing to connection observable");
        // Each emitted connection, including ones produced by retries, reaches
        // onConnectionSuccess; an error that the retry logic rejects ends here in
        // onConnectionFailure.
        connectionSubscription = connectionObservable
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectionSuccess, this::onConnectionFailure);

        logger.d(TAG, "connect() - Creating timeout handler for connection operation!");
        // Starts the ten-second not-found timer, cancelled when the initial reads complete or a
        // requested disconnection finishes.
        startCountingDeviceTimeout();
    }

    @Override
    public void disconnect() {
        logger.d(TAG, "disconnect() - Trying to disconnect from the device!");

        // The in-progress check runs only when monitoring and, through getAndSet, marks the
        // disconnection as started, so a second disconnect() returns here.
        if (!isMonitoringDevice() || isDisconnectionInProgress()){
            logger.d(TAG, "Ignoring disconnection process! Device not being monitored or an already disconnection process is running!");
            return;
        }

        // When the device is already disconnected no new state change will arrive, so the
        // DISCONNECTED handling is run directly to perform the teardown.
        if (rxBleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.DISCONNECTED){
            logger.d(TAG, "disconnect() - Device already disconnected!");
            onConnectionStateChanged(RxBleConnection.RxBleConnectionState.DISCONNECTED);
        } else {
            logger.d(TAG, "Initiating process of disconnection!");
            // Completes the connection observable; the library then disconnects and the
            // DISCONNECTED state arrives through connectionStateSubscription.
            disconnectionTrigger.onNext(null);
        }
    }

    // Marks the disconnection as started and returns whether one was already running.
    private boolean isDisconnectionInProgress(){
        return isDisconnectionInProgress.getAndSet(true);
    }

    @Override
    public boolean isConnected() {
        logger.d(TAG, "isMonitoringDeviec() - Checking if the device is connected!");
        // The monitoring check comes first because rxBleDevice is null after a requested
        // disconnection finishes.
        return isMonitoringDevice() && rxBleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED;
    }

    @Override
    public boolean isMonitoringDevice() {
        logger.d(TAG, "isMonitoringDeviec() - Checking if the device is being monitored!");
        return isMonitoringDevice.get();
    }

    @Override
    public Optional<ALDevice> getDevice() {
        // Blocks the calling thread until the snapshot is built on the computation scheduler; any
        // error, such as a value of an unexpected type failing a cast in the builder, yields
        // absent instead of throwing.
        return Single.defer(() -> {
            if (isConnected() && isDeviceReady()){
                // Copies the map so that the device is built from one consistent snapshot while
                // notifications keep writing.
                return Single
                        .just(new HashMap<>(deviceMap))
                        .observeOn(Schedulers.computation())
                        .compose(AL_MAP_TO_DEVICE_TRANSFORMER)
                        .flatMap(device -> Single.just(Optional.of(device)));
            } else {
                return Single.just(Optional.<ALDevice>absent());
            }
        })
                .onErrorReturn(ignored -> Optional.<ALDevice>absent())
                .toBlocking()
                .value();
    }

    private boolean isDeviceReady(){
        return isDeviceReady.get();
    }

    @Override
    public void sendCommand(DeviceCommand deviceCommand) {
        final Command command = BleDeviceCommandAdapter.adapt(deviceCommand);

        // Both the connection state and the composite must be present; a command issued while
        // disconnected is not queued and only produces onDeviceCommandFailure.
        if (isConnected() && canSendCommands()){
            logger.d(TAG, "sendCommand() - Sending command: " + command + " to deviceMap!");
            // Subscribing to the shared observable reuses the live connection; a write not
            // finished within COMMAND_TIMEOUT seconds fails with TimeoutException.
            Subscription commandSubscription = connectionObservable.observeOn(Schedulers.computation())
                    .flatMap(rxBleConnection -> rxBleConnection.writeCharacteristic(command.getUiid(), command.getData())
                    .timeout(COMMAND_TIMEOUT, TimeUnit.SECONDS))
                    .subscribe(ignored -> logger.d(TAG, "sendCommand() - Command written successfully! Command: " + command), throwable -> {
                        logger.e(TAG, "sendCommand() - Something went bad when sending command: " + command);
                        // Only timeouts reach listeners; other write errors are only logged.
                        if (throwable instanceof TimeoutException){
                            notifyListenerDeviceCommandFailure();
                        }
                    });

            // Kept in the composite so that pending writes are cancelled when the DISCONNECTED
            // state deletes it.
            commandsComposite.add(commandSubscription);
        }else {
            logger.e(TAG, "sendComamand() - Can't send the command properly! Command: " + command);
            notifyListenerDeviceCommandFailure();
        }
    }

    @Override
    public void addListener(Listener listener) {
        logger.d(TAG, "addListener() - Adding listener to RxDeviceManager");
        // Duplicates are detected with equals, so adding the same listener twice leaves one entry
        // and one callback per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        logger.d(TAG, "removeListener() - Removing listener to RxDeviceManager");
        listeners.remove(listener);
    }

    @Override
    public void registerForDeviceEvents(Object object) {
        // EventBus throws when an already registered subscriber is registered again, so the check
        // makes repeated calls harmless.
        if (!eventBus.isRegistered(object)){
            logger.d(TAG, "registerForDeviceEvents() - Adding a subscriber to listen for device events: " + object.toString());
            eventBus.register(object);
        }
    }

    @Override
    public void unregisterForDeviceEvents(Object object) {
        logger.d(TAG, "unregisterForDeviceEvents() - Removing a subscriber to listen for device events: " + object.toString());
        eventBus.unregister(object);
    }

    @Override
    public void enableListeningDeviceEvents() {
        logger.d(TAG, "enableListeningDeviceEvents() - Enabling listening device events");
        broadcastEventsEnabled.set(true);
    }

    @Override
    public void disableListeningDeviceEvents() {
        logger.d(TAG, "disableListeningDeviceEvents() - Disabling listening device events");
        broadcastEventsEnabled.set(false);
    }


    /**
     * Connection related methods
     */

    private void onConnectionStateChanged(RxBleConnection.RxBleConnectionState rxBleConnectionState){
        // Runs on the main thread; CONNECTING and DISCONNECTING only log.
        if (RxBleConnection.RxBleConnectionState.CONNECTED == rxBleConnectionState){
            logger.d(TAG, "onConnectionStateChanged() - Connection state changed: CONNECTED");
            // Reuses an existing composite, so repeated CONNECTED states do not drop pending
            // commands.
            createCommandsComposite();
        } else if (RxBleConnection.RxBleConnectionState.DISCONNECTED == rxBleConnectionState){
            logger.d(TAG, "onConnectionStateChanged() - Connection state changed: DISCONNECTED");
            // The device is marked not ready first so that getDevice() returns absent before any
            // teardown, then pending commands and the characteristic stream are cancelled, and
            // only then are listeners told.
            setDeviceNotReady();
            deleteCommandsComposite();
            deleteDeviceSubscription();
            handleDisconnectedState();
        } else if (RxBleConnection.RxBleConnectionState.CONNECTING == rxBleConnectionState){
            logger.d(TAG, "onConnectionStateChanged() - Connection state changed: CONNECTING");
        } else if (RxBleConnection.RxBleConnectionState.DISCONNECTING == rxBleConnectionState){
            logger.d(TAG, "onConnectionStateChanged() - Connection state changed: DISCONNECTING");
        }
    }

    private void setDeviceNotReady(){
        isDeviceReady.set(false);
    }

    /**
     * Distinguishes a requested disconnection, which tears down the whole session, from an
     * unexpected drop, which keeps the connection observable alive so the retry logic can
     * reconnect.
     */
    private void handleDisconnectedState(){
        logger.d(TAG, "handleDisconnectedState() - Checking in with state the device is!");

        // Reaching this with the flag set means disconnect() started the process, and everything
        // connect() created is now released.
        if (isDisconnectionInProgress.get()){
            logger.d(TAG, "handleDisconnectedState() - Disconnection is in progress!");
            removeDeviceTimeout();
            removeConnectionObservable();
            removeConnectionStateSubscription();
            // Read before removeRxBleDevice clears the field, so listeners still receive the
            // device that disconnected.
            BluetoothDevice device = rxBleDevice.getBluetoothDevice();
            removeRxBleDevice();

            notifyListenerDeviceDisconnected(device);

            // Cleared after listeners have run, so a connect() called from inside
            // onDeviceDisconnected is still refused as already monitoring.
            isDisconnectionInProgress.set(false);
            isMonitoringDevice.set(false);
        } else {
            // On an unexpected drop monitoring stays on; listeners are told, and reconnection
            // depends on the error reaching onShouldRetryConnectionOperation.
            BluetoothDevice device = rxBleDevice != null ? rxBleDevice.getBluetoothDevice() : null;
            logger.d(TAG, "handleDisconnectedState() - Bluetooth device is:" + device);
            notifyListenerDeviceDisconnected(device);
        }
    }

    /**
     * Each error is held for RECONNECTION_DELAY_TIME seconds (5) before being judged. Only an
     * error judged retriable causes a new connection attempt; any other error ends the connection
     * observable and reaches onConnectionFailure.
     */
    private Observable<?> onShouldRetryConnectionOperation(Observable<? extends Throwable> errorObservable) {
        logger.d(TAG, "onShouldRetryConnectionOperation() - Checking if exception thrown should be considered to retry connection to device again");
        // Emitting a value resubscribes to the connection, while emitting an error ends it. For
        // example, a BleGattException with status GATT_ERROR waits five seconds and then triggers
        // a new connection attempt.
        return
                errorObservable
                        .delay(RECONNECTION_DELAY_TIME, TimeUnit.SECONDS)
                        .flatMap(throwable -> {

                            // Checked after the delay, so a disconnect() issued during the
                            // five-second wait still prevents the retry.
                            if (isDisconnectionInProgress.get()){
                                logger.d(TAG, "onShouldRetryConnectionOperation() - Disconnection is in progress, ignoring reconnection!");
                                return Observable.error(throwable);
                            }

                            // A plain disconnection is always retried while monitoring continues.
                            if (throwable instanceof BleDisconnectedException) {
                                logger.e(TAG, "onShouldRetryConnectionOperation() - BleDisconnectedException. Trying to reconnect again!");
                                return Observable.just(throwable);
                            }

                            if (throwable instanceof BleGattException) {
                                logger.e(TAG, "onShouldRetryConnectionOperation() - BleGattException, trying to discriminate which one.");
                                BleGattException gattException = (BleGattException) throwable;

                                // Other GATT statuses fall through, are logged, and end the
                                // connection with an error.
                                if (gattException.getStatus() == BluedroidStatus.GATT_CONNECTION_TIMEOUT ||
                                        gattException.getStatus() == BluedroidStatus.GATT_ERROR){
                                    logger.e(TAG, "onShouldRetryConnectionOperation() - BleGattException status is: " + gattException.getStatus() +
                                            " where GATT_ERROR = " + BluedroidStatus.GATT_ERROR + " and GATT_CONNECTION_TIMEOUT = " + BluedroidStatus.GATT_CONNECTION_TIMEOUT);
                                    return Observable.just(throwable);
                                }

                                logger.e(TAG, "onShouldRetryConnectionOperation() - BleGattException could not be handled. Error code is: " + gattException.getStatus());
                            }

                            return Observable.error(throwable);
                        });

    }

    /**
     * Called again for every reconnection; the previous device subscription was already released
     * by the DISCONNECTED handling.
     */
    private void onConnectionSuccess(RxBleConnection rxBleConnection){
        logger.d(TAG, "Successfully connected to deviceMap! Starting reading initial values and subscribing to notifications!");

        // Set up characteristic listening
        onCreateDeviceSubscription();
    }

    /**
     * The error arrives on the thread of the retry delay; listeners are told on the main thread.
     */
    private void onConnectionFailure(Throwable throwable){
        logger.e(DeviceManager.TAG, "Something has happened while trying to connect: " + throwable);
        // The error arrives on the retry delay's thread; listeners are told on the main thread.
        handler.post(() -> notifyListenerConnectionFailure(throwable));
    }

    /**
     * The composite is created on CONNECTED and deleted on DISCONNECTED, so this tracks whether a
     * connection is up from the point of view of the state stream.
     */
    private boolean canSendCommands(){
        logger.d(TAG, "canSendCommands() - Checking if device is ready to send commands!");
        return commandsComposite != null;
    }

    /**
     * Idempotent, so a CONNECTED state seen more than once keeps the existing composite and its
     * commands.
     */
    private void createCommandsComposite(){
        if (commandsComposite == null){
            logger.d(TAG, "createCommmandsComposite() - Creating commands composite.");
            commandsComposite = new CompositeSubscription();
        }
    }

    private void deleteCommandsComposite(){
        if (commandsComposite != null){
            logger.d(TAG, "deleteCommandsComposite() - Deleting commands composite.");
            commandsComposite.unsubscribe();
            commandsComposite = null;
        }
    }


    /**
     * Connection orchestrator methods
     */

    private void onCreateDeviceSubscription(){
        logger.d(TAG, "onCreateDeviceSubscription() - Creating device subscription.");

        // The lock orders this against deleteDeviceSubscription, which runs on the main thread
        // while this runs on a computation thread from the delayed connection.
        synchronized (lock){
            if (connectionObservable != null){

                logger.d(TAG, "onCreateDeviceSubscription() - ConnectionObservable is not null. So we can safely try to connect to device");

                // Discovers services and pairs the connection with the characteristics of the
                // device service; a missing service or any read or notification failure is turned
                // into silent completion by onErrorResumeNext, leaving the connection itself
                // untouched.
                deviceSubscription = connectionObservable.observeOn(Schedulers.computation())
                    .flatMap(rxBleConnection -> rxBleConnection.discoverServices()
                        .flatMap(rxBleDeviceServices -> rxBleDeviceServices.getService(ALDeviceUuids.SERVICE_ID).map(BluetoothGattService::getCharacteristics)), Pair::with)

                    .flatMap(pair -> {
                        RxBleConnection rxBleConnection = pair.getValue0();
                        List<BluetoothGattCharacteristic> characteristics = pair.getValue1();

                        // concatWith waits for every initial read to finish, and the device to be
                        // marked ready, before notifications are enabled; the notification stream
                        // then runs until unsubscribed.
                        return readInitialValues(rxBleConnection, characteristics).concatWith(setupNotifications(rxBleConnection, characteristics));
                    })

                    .onErrorResumeNext(Observable.empty())

                    .subscribe(writtenValueAdapter -> logger.d(TAG, "onCreateDeviceSubscription() - Successfully connected and created device subscription! Notification observable is listening for changes in device!"),
                            throwable -> logger.e(TAG, "onCreateDeviceSubscription() - Error on connection: " + throwable));
            }
        }
    }

    /**
     * Cancelling this stops the notification stream and any reads still in flight.
     */
    private void deleteDeviceSubscription(){
        synchronized (lock){
                if (deviceSubscription != null){
                deviceSubscription.unsubscribe();
                deviceSubscription = null;
            }
        }
    }

    private void removeConnectionStateSubscription(){
        if (connectionStateSubscription != null){
            connectionStateSubscription.unsubscribe();
            connectionStateSubscription = null;
        }
    }

    /**
     * Unsubscribing connectionSubscription releases this manager's hold on the shared connection;
     * the observable is dropped so that a later connect() builds a fresh one.
     */
    private void removeConnectionObservable(){
        if (connectionObservable != null){
            connectionSubscription.unsubscribe();
            connectionSubscription = null;
            connectionObservable = null;
        }
    }

    private void removeRxBleDevice(){
        if (rxBleDevice != null){
            rxBleDevice = null;
        }
    }

    /**
     * Reads each readable characteristic once, storing its decoded value without posting value
     * events. With an empty characteristic list, the stream completes at once and the device
     * becomes ready with an empty map.
     */
    private Observable<Pair<UUID, Object>> readInitialValues(RxBleConnection rxBleConnection, List<BluetoothGattCharacteristic> characteristics) {
        logger.d(TAG, "readInitialValues() - Reading initial values on device!");

        // Decoding and map writes happen on one dedicated thread so that map updates are
        // serialized; characteristics with no adapter are dropped by the first transformer.
        return Observable.from(characteristics)
                .filter(characteristic -> BleUtils.hasReadProperty(characteristic.getProperties()))
                .flatMap(rxBleConnection::readCharacteristic, Pair::with)
                .observeOn(Schedulers2.singleThread())
                .compose(AL_RAW_VALUE_TO_ADAPTER_TRANSFORMER)
                .compose(AL_ADAPTER_TO_FINAL_VALUE_TRANSFORMER)
                .doOnNext(pair -> logger.d(TAG, String.format("readInitialValues() - Characteristic: %s | Value: %s", pair.getValue0().toString(), pair.getValue1())))
                .doOnNext(this::writeValueToDevice)

                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(this::removeDeviceTimeout)
                .doOnCompleted(this::notifyListenerDeviceConnected)
                .doOnCompleted(this::setDeviceReady)
                .doOnCompleted(this::notifyListenerDeviceReadyEvent);
    }

    private void setDeviceReady(){
        isDeviceReady.set(true);
    }

    private Observable<Pair<UUID, Object>> setupNotifications(RxBleConnection rxBleConnection, List<BluetoothGattCharacteristic> characteristics) {
        // setupNotification yields an observable of notification streams, which flatMap flattens
        // into byte arrays paired with their characteristic; each value is stored, then broadcast.
        return Observable.from(characteristics)
                .filter(characteristic -> BleUtils.hasNotificationProperty(characteristic.getProperties()))
                .flatMap(characteristic -> rxBleConnection.setupNotification(characteristic).flatMap(observable -> observable), Pair::with)
                .observeOn(Schedulers2.singleThread())
                .compose(AL_RAW_VALUE_TO_ADAPTER_TRANSFORMER)
                .compose(AL_ADAPTER_TO_FINAL_VALUE_TRANSFORMER)
                .doOnNext(pair -> logger.d(TAG, String.format("Notification Value - Characteristic: %s | Value: %s", pair.getValue0().toString(), pair.getValue1())))
                .doOnNext(this::writeValueToDevice)
                .doOnNext(this::notifyValueWritten);
    }

    /**
     * Business Logic
     */
    private void writeValueToDevice(Pair<UUID, Object> characteristicPair) {
        // Overwrites the previous value for the UUID, so deviceMap always holds the latest read or
        // notified value.
        UUID uuid = characteristicPair.getValue0();
        final Object value = characteristicPair.getValue1();

        logger.d(TAG, "writeValueToDevice() - Writing value to device map. UUID: " + uuid.toString() + " Value (Raw): " + value.toString());
        deviceMap.put(uuid, value);
    }

    /**
     * Translates a notified value into its specific EventBus event; the casts rely on the adapter
     * for each UUID producing that type.
     */
    private void notifyValueWritten(Pair<UUID, Object> characteristicPair) {
        UUID uuid = characteristicPair.getValue0();
        final Object value = characteristicPair.getValue1();

        // Disabled broadcasting skips the events, but the value has already been stored by
        // writeValueToDevice.
        if (!broadcastEventsEnabled.get()){
            logger.d(TAG, "notifyValueWritten() - Ignoring to notify and broadcast this value written.");
            return;
        }

        // For example, a battery notification posts a BatteryUpdatedEvent carrying the decoded
        // BatteryLevel; UUIDs not listed here post nothing.
        if (ALDeviceUuids.REMAINING_TIME_CHARACTERISTIC_ID.equals(uuid)){
            logger.d(TAG, "notifyValueWritten() - Notifying broadcast update to remaining time characteristic.");
            eventBus.post(new TimerTickEvent((Integer) value));
        } else if (ALDeviceUuids.BATTERY_LEVEL_CHARACTERISTIC_ID.equals(uuid)){
            logger.d(TAG, "notifyValueWritten() - Notifying broadcast update to battery level characteristic.");
            eventBus.post(new BatteryUpdatedEvent((ALDevice.BatteryLevel) value));
        } else if (ALDeviceUuids.PROGRAM_STATUS_CHARACTERISTIC_ID.equals(uuid)){
            logger.d(TAG, "notifyValueWritten() - Notifying broadcast update to program status characteristic.");
            eventBus.post(new TreatmentStatusEvent((ALDevice.DeviceStatus) value));
        } else if (ALDeviceUuids.RUNNING_PROGRAM_CHARACTERISTIC_ID.equals(uuid)){
            logger.d(TAG, "notifyValueWritten() - Notifying broadcast update to running time characteristic.");
            eventBus.post(new TreatmentSelectedEvent((ALDevice.Treatment) value));
        } else if (ALDeviceUuids.INTENSITY_LEVEL_CHARACTERISTIC_ID.equals(uuid)){
            logger.d(TAG, "notifyValueWritten() - Notifying broadcast update to intensity level characteristic.");
            eventBus.post(new IntensityUpdatedEvent((Integer) value));
        } else if (ALDeviceUuids.PROGRAM_1_STATISTIC_CHARACTERISTIC_ID.equals(uuid) ||
                ALDeviceUuids.PROGRAM_2_STATISTIC_CHARACTERISTIC_ID.equals(uuid) ||
                ALDeviceUuids.PROGRAM_3_STATISTIC_CHARACTERISTIC_ID.equals(uuid) ||
                ALDeviceUuids.PROGRAM_4_STATISTIC_CHARACTERISTIC_ID.equals(uuid) ||
                ALDeviceUuids.PROGRAM_TOTAL_COUNT_CHARACTERISTIC_ID.equals(uuid) ||
                ALDeviceUuids.PROGRAM_TOTAL_DURATION_CHARACTERISTIC_ID.equals(uuid)){
            logger.d(TAG, "notifyValueWritten() - Notifying broadcast update to program 1 or 2 or 3 or 4 or statistics.");
            // The event carries no values; subscribers read the updated statistics through
            // getDevice().
            eventBus.post(new StatisticUpdatedEvent());
        }
    }


    /**
     * Value adapter transformers
     */

    private static class ALRawValueToAdapterTransformer implements Observable.Transformer<Pair<BluetoothGattCharacteristic, byte[]>, Triplet<UUID, ALValueAdapter<?>, byte[]>> {
        /**
         * Turns (characteristic, raw bytes) into (UUID, adapter, raw bytes), dropping
         * characteristics whose adapter lookup returns NULL_VALUE_ADAPTER, compared by identity.
         */
        @Override
        public Observable<Triplet<UUID, ALValueAdapter<?>, byte[]>> call(Observable<Pair<BluetoothGattCharacteristic, byte[]>> pairObservable) {
            return pairObservable.map(pair -> {
                final UUID uuid = pair.getValue0().getUuid();
                final byte[] value = pair.getValue1();
                return Triplet.<UUID, ALValueAdapter<?>, byte[]>with(uuid, ALValueAdapters.obtain(uuid), value);
            }).filter(triplet -> triplet.getValue1() != ALValueAdapters.NULL_VALUE_ADAPTER);
        }
    }

    /**
     * Applies each adapter to its raw bytes, producing the (UUID, decoded value) pairs stored in
     * deviceMap.
     */
    private static class ALAdapterToFinalValueTransformer implements Observable.Transformer<Triplet<UUID, ALValueAdapter<?>, byte[]>, Pair<UUID, Object>> {
        @Override
        public Observable<Pair<UUID, Object>> call(Observable<Triplet<UUID, ALValueAdapter<?>, byte[]>> tripletObservable) {
            return tripletObservable.map(triplet -> Pair.with(triplet.getValue0(), triplet.getValue1().adapt(triplet.getValue2())));
        }
    }

    private static class ALMapToDeviceTransformer implements Single.Transformer<Map<UUID, Object>, ALDevice> {

        private String address;

        public void setAddress(String address){
            this.address = address;
        }

        @Override
        public Single<ALDevice> call(Single<Map<UUID, Object>> uuidObjectMapSingle) {
           // Missing keys yield null for the matching builder field; a value of the wrong type
           // throws ClassCastException, which getDevice() turns into absent.
           return uuidObjectMapSingle.map(map -> new ALDevice.Builder()
                   .setAddress(address)
                   .setTreatment((ALDevice.Treatment) map.get(ALDeviceUuids.RUNNING_PROGRAM_CHARACTERISTIC_ID))
                   .setStatus((ALDevice.DeviceStatus) map.get(ALDeviceUuids.PROGRAM_STATUS_CHARACTERISTIC_ID))
                   .setRemainingTime((Integer) map.get(ALDeviceUuids.REMAINING_TIME_CHARACTERISTIC_ID))
                   .setIntensity((Integer) map.get(ALDeviceUuids.INTENSITY_LEVEL_CHARACTERISTIC_ID))
                   .setBatteryLevel((ALDevice.BatteryLevel) map.get(ALDeviceUuids.BATTERY_LEVEL_CHARACTERISTIC_ID))
                   .setProgram1Statistic((Integer) map.get(ALDeviceUuids.PROGRAM_1_STATISTIC_CHARACTERISTIC_ID))
                   .setProgram2Statistic((Integer) map.get(ALDeviceUuids.PROGRAM_2_STATISTIC_CHARACTERISTIC_ID))
                   .setProgram3Statistic((Integer) map.get(ALDeviceUuids.PROGRAM_3_STATISTIC_CHARACTERISTIC_ID))
                   .setProgram4Statistic((Integer) map.get(ALDeviceUuids.PROGRAM_4_STATISTIC_CHARACTERISTIC_ID))
                   .setTotalSessionStatistic((Integer) map.get(ALDeviceUuids.PROGRAM_TOTAL_COUNT_CHARACTERISTIC_ID))
                   .setTotalSessionDurationStatistic((Integer) map.get(ALDeviceUuids.PROGRAM_TOTAL_DURATION_CHARACTERISTIC_ID))
                   .setFwVersion((String) map.get(ALDeviceUuids.FW_REVISION_CHARACTERISTIC_ID))
                   .setHwVersion((String) map.get(ALDeviceUuids.HW_REVISION_CHARACTERISTIC_ID))
                   .setSerialNumber((String) map.get(ALDeviceUuids.SERIAL_NUMBER_CHARACTERISTIC_ID))
                   .create());
        }
    }

    /**
     * Listener handling methods
     */

    private void startCountingDeviceTimeout() {
        logger.d(TAG, "startCountingDeviceTimout() - Setting up timer to device connectivity timeout!");
        // Only notifies listeners when it fires; it does not stop the connection attempt.
        handler.postDelayed(this::notifyListenerDeviceNotFoundTimeout, WAIT_FOR_DEVICE_TIME);
    }

    private void removeDeviceTimeout(){
        logger.d(TAG, "removeDeviceTimeout() - Removing timer to device connectivity timeout!!");
        // Passing null removes every pending callback and message on this handler, including a
        // connection-failure notification posted by onConnectionFailure that has not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reports the device already being monitored, which may differ from the address just
     * requested.
     */
    private void notifyListenerDeviceBeingMonitored(){
        logger.d(TAG, "notifyListenerDeviceBeingMonitored() - Notifying listeners!");
        for (Listener listener : listeners){
            listener.onDeviceAlreadyConnected(rxBleDevice.getBluetoothDevice());
        }
    }

    /**
     * Runs from readInitialValues before setDeviceReady, so getDevice() called inside
     * onDeviceConnected still returns absent; it becomes available by onDeviceReadyEvent.
     */
    private void notifyListenerDeviceConnected(){
        logger.d(TAG, "notifyListenerDeviceConnected() - Notifying listeners!");
        for (Listener listener : listeners) {
            listener.onDeviceConnected(rxBleDevice.getBluetoothDevice());
        }
    }

    private void notifyListenerDeviceReadyEvent(){
        logger.d(TAG, "notifyListenerDeviceReadyEvent() - Notifying listeners!");
        for (Listener listener : listeners) {
            listener.onDeviceReadyEvent(rxBleDevice.getBluetoothDevice());
        }
    }

    /**
     * Reads rxBleDevice when the timer fires, ten seconds after connect().
     */
    private void notifyListenerDeviceNotFoundTimeout(){
        logger.d(TAG, "notifyListenerDeviceNotFoundTimeout() - Notifying listeners!");
        for (Listener listener : listeners){
            listener.onDeviceNotFoundTimeout(rxBleDevice.getBluetoothDevice());
        }
    }

    private void notifyListenerDeviceDisconnected(){
        logger.d(TAG, "notifyListenerDeviceDisconnected() - Notifying listeners!");
        for (Listener listener : listeners){
            listener.onDeviceDisconnected(rxBleDevice.getBluetoothDevice());
        }
    }

    /**
     * Takes the device as an argument because the requested-disconnection path has already cleared
     * rxBleDevice.
     */
    private void notifyListenerDeviceDisconnected(BluetoothDevice device){
        logger.d(TAG, "notifyListenerDeviceDisconnected() - Notifying listeners!");
        for (Listener listener : listeners){
            listener.onDeviceDisconnected(device);
        }
    }

    private void notifyListenerDeviceCommandFailure(){
        logger.d(TAG, "notifyListenerDeviceCommandFailure() - Notifying listeners!");
        for (Listener listener : listeners){
            listener.onDeviceCommandFailure();
        }
    }

    private void notifyListenerConnectionFailure(Throwable throwable){
        logger.d(TAG, "notifyListenerConnectionFailure() - Notifying listeners!");
        for (Listener listener : listeners){
            // Each listener receives its own BluetoothException wrapping the same cause.
            listener.onBluetoothException(new BluetoothException(throwable));
        }
    }

    /**
     * EventBus Listener
     */

    private static class EventBusListener implements Listener {

        private static final String TAG = "EventBusListener";
        /**
         * The same AtomicBoolean instance as the manager's field, so enabling or disabling
         * broadcasting takes effect here immediately.
         */
        private final AtomicBoolean broadcastEventsEnabled;
        private final EventBus eventBus;
        private final Logger logger;

        /**
         * Created once in the manager's constructor and always registered, so EventBus delivery
         * only depends on broadcastEventsEnabled.
         */
        EventBusListener(AtomicBoolean broadcastEventsEnabled,
                         EventBus eventBus,
                         Logger logger) {
            this.broadcastEventsEnabled = broadcastEventsEnabled;
            this.eventBus = eventBus;
            this.logger = logger;
        }

        @Override
        public void onDeviceConnected(BluetoothDevice device) {
            if (broadcastEventsEnabled.get()){
                logger.d(TAG, "EventBusListener - Device has been connected!");
                // Connected posts status 0, disconnected posts 1 and the not-found timeout posts
                // 2, as the three ConnectivityStatusEvent calls in this class show.
                eventBus.post(ConnectivityStatusEvent.of(0));
            }
        }

        @Override
        public void onDeviceAlreadyConnected(BluetoothDevice device) {
            if (broadcastEventsEnabled.get()){
                logger.d(TAG, "EventBusListener - The deviceMap is already connected!");
                eventBus.post(new DeviceAlreadyConnectedEvent());
            }
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice device) {
            if (broadcastEventsEnabled.get()) {
                logger.d(TAG, "EventBusListener - Device has been disconnected!");
                eventBus.post(ConnectivityStatusEvent.of(1));
            }
        }

        @Override
        public void onDeviceReadyEvent(BluetoothDevice device) {
            if (broadcastEventsEnabled.get()) {
                logger.d(TAG, "EventBusListener - Device is ready!");
                eventBus.post(new DeviceReadyEvent());
            }
        }

        @Override
        public void onDeviceNotFoundTimeout(BluetoothDevice device) {
            if (broadcastEventsEnabled.get()){
                logger.d(TAG, "EventBusListener - Device timeout while connecting!");
                // Fired by the ten-second timer, so subscribers may see this even though the
                // connection attempt keeps retrying.
                eventBus.post(ConnectivityStatusEvent.of(2));
            }
        }

        @Override
        public void onBluetoothException(BluetoothException throwable) {
            if (broadcastEventsEnabled.get()){
                logger.d(TAG, "EventBusListener - BluetoothException has occurred: " + throwable);
                eventBus.post(BluetoothExceptionEvent.of(throwable));
            }
        }

        @Override
        public void onDeviceCommandFailure() {
            if (broadcastEventsEnabled.get()){
                logger.d(TAG, "EventBusListener - Device command failure!");
                eventBus.post(new CommandSentFailureEvent());
            }
        }
    }
}
