/*
 * Exercises the app's DeviceManager end to end against a DeviceStandIn: connecting, reading its
 * values, sending commands and receiving its notifications as EventBus events. Listener callbacks
 * are recorded as short strings in calls, and posted events in events. The helpers connect,
 * awaitEvent and send poll the main looper until the expected entry appears.
 */
package bt.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import bt.sdk.BtGraph;
import bt.sdk.events.IntensityUpdatedEvent;
import bt.sdk.events.StatisticUpdatedEvent;
import bt.sdk.events.TimerTickEvent;
import bt.sdk.events.TreatmentSelectedEvent;
import bt.sdk.events.TreatmentStatusEvent;
import bt.sdk.exception.BluetoothException;
import bt.sdk.manager.DeviceManager.DeviceCommand;
import bt.sdk.model.ALDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class RxDeviceManagerTest {

    private static final String MAC = "C8:FD:19:00:11:22";

    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<Object> events = new CopyOnWriteArrayList<>();
    private BtGraph graph;
    private DeviceManager manager;
    private DeviceStandIn device;

    /**
     * Taking Object lets this one method receive every event type the manager posts.
     */
    public class Subscriber {
        @Subscribe
        public void onEvent(Object event) {
            events.add(event);
        }
    }

    private final Subscriber subscriber = new Subscriber();

    @Before
    public void setUp() {
        graph = new BtGraph();
        shadowOf(graph.adapter).setEnabled(true);
        device = new DeviceStandIn(MAC);
        manager = graph.deviceManager;
        manager.addListener(new DeviceManager.Listener() {
            @Override public void onDeviceConnected(BluetoothDevice d) { calls.add("connected"); }
            @Override public void onDeviceDisconnected(BluetoothDevice d) { calls.add("disconnected"); }
            @Override public void onDeviceReadyEvent(BluetoothDevice d) { calls.add("ready"); }
            @Override public void onDeviceNotFoundTimeout(BluetoothDevice d) { calls.add("timeout"); }
            @Override public void onDeviceCommandFailure() { calls.add("commandFailure"); }
            @Override public void onDeviceAlreadyConnected(BluetoothDevice d) { calls.add("alreadyConnected"); }
            @Override public void onBluetoothException(BluetoothException e) {
                // Records whether the callback ran on the main looper, so a delivery off the main
                // thread never matches the "exception" that the refused-connection test waits for.
                calls.add(Looper.myLooper() == Looper.getMainLooper() ? "exception" : "exception off the main thread");
            }
        });
    }

    @After
    public void tearDown() {
        manager.unregisterForDeviceEvents(subscriber);
        device.close();
    }

    private void connect() {
        manager.connect(MAC);
        // Waits up to 10000 for ready, which comes after connected.
        DeviceStandIn.idleUntil(() -> calls.contains("ready"), 10000);
    }

    private <T> void awaitEvent(Class<T> type, Predicate<T> matches) {
        // Matches once any recorded event has the given type and passes the predicate; unrelated
        // events are ignored.
        DeviceStandIn.idleUntil(() -> events.stream().anyMatch(e -> type.isInstance(e) && matches.test(type.cast(e))), 5000);
    }

    private <T> void send(DeviceCommand command, Class<T> type, Predicate<T> matches) {
        // Clearing first means only an event caused by this command can match, not one left from
        // an earlier step.
        events.clear();
        manager.sendCommand(command);
        awaitEvent(type, matches);
    }

    @Test
    public void connectReadsEveryValueAndReportsReady() {
        connect();

        ALDevice d = manager.getDevice().get();
        assertEquals(MAC, d.getAddress());
        assertEquals(ALDevice.DeviceStatus.IDLE, d.getDeviceStatus());
        assertEquals(ALDevice.Treatment.NONE, d.getTreatment());
        assertEquals(ALDevice.BatteryLevel.QUARTER_HIGH, d.getBatteryLevel());
        assertEquals(12, d.getTotalSessionStatistic());
        assertEquals(300, d.getTotalSessionDurationStatistic());
        assertEquals(5, d.getProgram1Statistic());
        assertEquals(1, d.getProgram4Statistic());
        assertEquals("01.04.02", d.getFwVersion());
        assertEquals("02.01", d.getHwVersion());
        assertEquals("20.17.0a.bc", d.getSerialNumber());
        // Exactly connected then ready, with no other callback during the value reads.
        assertEquals(List.of("connected", "ready"), calls);
    }

    @Test
    public void secondConnectIsRefusedAndDisconnectTearsDown() {
        connect();
        // Answered with alreadyConnected before the looper is idled again.
        manager.connect(MAC);
        assertTrue(calls.contains("alreadyConnected"));

        manager.disconnect();
        // Disconnect is awaited on both the callback and isMonitoringDevice turning false before
        // the state is checked.
        DeviceStandIn.idleUntil(() -> calls.contains("disconnected") && !manager.isMonitoringDevice(), 5000);
        assertFalse(manager.isConnected());
        assertFalse(manager.getDevice().isPresent());
        DeviceStandIn.idleUntil(() -> !device.isConnected(), 5000);
    }

    @Test
    public void commandsChangeTheDeviceAndItsNotificationsArriveAsEvents() {
        connect();
        manager.registerForDeviceEvents(subscriber);
        manager.enableListeningDeviceEvents();

        send(DeviceCommand.RUN_PROGRAM_2, TreatmentSelectedEvent.class, e -> e.getTreatment() == ALDevice.Treatment.PROGRAM_2);
        assertEquals(DeviceStandIn.RUNNING, device.status());
        awaitEvent(StatisticUpdatedEvent.class, e -> true);
        // The statistics event is awaited first so the program 2 session count is read after it
        // changed.
        assertEquals(5, device.programSessions(2));

        // Intensity goes from 1 to 2, then back to 1, so the decrease step depends on this
        // increase.
        send(DeviceCommand.INCREASE_INTENSITY_TREATMENT, IntensityUpdatedEvent.class, e -> e.getIntensity() == 2);
        send(DeviceCommand.DECREASE_INTENSITY_TREATMENT, IntensityUpdatedEvent.class, e -> e.getIntensity() == 1);

        send(DeviceCommand.PAUSE_TREATMENT, TreatmentStatusEvent.class, e -> e.getStatus() == ALDevice.DeviceStatus.PROGRAM_PAUSED);
        send(DeviceCommand.RESUME_TREATMENT, TreatmentStatusEvent.class, e -> e.getStatus() == ALDevice.DeviceStatus.PROGRAM_RUNNING);

        events.clear();
        device.passSeconds(5);
        // A 20-minute treatment after 5 seconds leaves 20 * 60 - 5 = 1195 seconds; events was
        // cleared so no older tick matches.
        awaitEvent(TimerTickEvent.class, e -> e.getRemainingTime() == 20 * 60 - 5);

        send(DeviceCommand.STOP_TREATMENT, TreatmentStatusEvent.class, e -> e.getStatus() == ALDevice.DeviceStatus.IDLE);
        assertEquals(0, device.runningProgram());
    }

    @Test
    public void connectionRefusedWithAnAuthenticationFailureIsReported() {
        // Every connection attempt is refused with this status, and it must surface through
        // onBluetoothException on the main looper.
        device.refuseConnections(0x89);
        manager.connect(MAC);
        DeviceStandIn.idleUntil(() -> calls.contains("exception"), 10000);
    }

    @Test
    public void commandWhileDisconnectedReportsFailure() {
        manager.sendCommand(DeviceCommand.RUN_PROGRAM_1);
        // Reported synchronously as the only callback, and the device stays idle.
        assertEquals(List.of("commandFailure"), calls);
        assertEquals(DeviceStandIn.IDLE, device.status());
    }
}
