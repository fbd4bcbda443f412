package bt.sdk.manager;

import android.bluetooth.BluetoothDevice;

import bt.sdk.exception.BluetoothException;
import bt.sdk.model.ALDevice;

import com.google.common.base.Optional;

/**
 * This api represents a contract to manage (connect/monitoring/disconnect) to a {@link ALDevice}
 */
public interface DeviceManager {

    /**
     * Implementations inherit this tag, so their log lines carry the interface's simple name.
     */
    String TAG = DeviceManager.class.getSimpleName();

    /**
     * -----------------------------------------------------------------------------
     * Connection API
     * -----------------------------------------------------------------------------
     */

    void connect(final String macAddress);

    /**
     * Takes no address, so it acts on the single device the manager holds, the one getDevice()
     * exposes.
     */
    void disconnect();

    /**
     * -----------------------------------------------------------------------------
     * Listener API
     * -----------------------------------------------------------------------------
     */

    void addListener(final Listener listener);

    /**
     * Listeners are only told about events that happen after they are added, so add one before
     * calling connect() to catch the connection result.
     */
    void removeListener(final Listener listener);

    /**
     * -----------------------------------------------------------------------------
     * Monitoring API
     * -----------------------------------------------------------------------------
     */

    void registerForDeviceEvents(final Object object);

    /**
     * Pair with registerForDeviceEvents() and pass the same object. The parameter is a plain
     * Object, so the compiler cannot catch a wrong argument.
     */
    void unregisterForDeviceEvents(final Object object);

    /**
     * Pair with disableListeningDeviceEvents(). Enabling listening is separate from registering an
     * object for the events.
     */
    void enableListeningDeviceEvents();

    void disableListeningDeviceEvents();

    /**
     * -----------------------------------------------------------------------------
     * Production API
     * -----------------------------------------------------------------------------
     */

    void sendCommand(final DeviceCommand deviceCommand);

    /**
     * -----------------------------------------------------------------------------
     * Device Manager actions API
     * -----------------------------------------------------------------------------
     */

    enum DeviceCommand {
        /**
         * ordinal() follows declaration order, so inserting or reordering constants shifts the
         * ordinal of every constant after the change.
         */
        INCREASE_INTENSITY_TREATMENT,
        DECREASE_INTENSITY_TREATMENT,
        PAUSE_TREATMENT,
        STOP_TREATMENT,
        RESUME_TREATMENT,
        /**
         * The four RUN_PROGRAM constants are numbered 1 to 4, not 0 to 3.
         */
        RUN_PROGRAM_1,
        RUN_PROGRAM_2,
        RUN_PROGRAM_3,
        RUN_PROGRAM_4,
    }

    /**
     * -----------------------------------------------------------------------------
     * Manager Helper API
     * -----------------------------------------------------------------------------
     */

    Optional<ALDevice> getDevice();

    /**
     * This flag is separate from isConnected(), so one can be true while the other is false.
     */
    boolean isMonitoringDevice();

    boolean isConnected();

    /**
     * -----------------------------------------------------------------------------
     * Listener API
     * -----------------------------------------------------------------------------
     */

    interface Listener {
        /**
         * This method is triggered when the device has being connected
         */
        void onDeviceConnected(BluetoothDevice bluetoothDevice);

        /**
         * This method is triggered when the device has being disconnected
         */
        void onDeviceDisconnected(BluetoothDevice bluetoothDevice);

        /**
         * This method is triggered when the device has being recognized as ready to receive commands
         */
        void onDeviceReadyEvent(BluetoothDevice bluetoothDevice);

        /**
         * Notifies that the device is trying to connect but doesnt
         */
        void onDeviceNotFoundTimeout(BluetoothDevice bluetoothDevice);

        /**
         * Notifies that a command has failed, either because tried to send, or because the received value was not expected
         */
        void onDeviceCommandFailure();

        /**
         * Notifies that a device attached to the DeviceManager is already connected. This could happen if you selected it while is connected.
         */
        void onDeviceAlreadyConnected(BluetoothDevice bluetoothDevice);

        /**
         * Notifies that a {@link BluetoothException} has happened
         */
        void onBluetoothException(BluetoothException bluetoothException);
    }

}
