/*
 * Runs the app's DeviceDiscoveryManager against a DeviceStandIn under one MAC and records each
 * listener callback into results in arrival order. Each test grants or withholds BLUETOOTH_SCAN
 * and starts a ten-second discovery. It then either polls the main looper until a callback lands
 * or advances Robolectric's clock past the limit.
 */
package bt.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import bt.sdk.BtGraph;
import bt.sdk.exception.BluetoothException;
import bt.sdk.exception.BluetoothLocationPermissionNotGrantedException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class RxDeviceDiscoveryManagerTest {

    private static final String MAC = "C8:FD:19:00:11:22";

    /**
     * Holds, in order, each found BluetoothDevice, the string "timeout" or the reported
     * BluetoothException, so one list shows which callback came first.
     */
    private final List<Object> results = new CopyOnWriteArrayList<>();
    private BtGraph graph;
    private DeviceStandIn device;

    @Before
    public void setUp() {
        graph = new BtGraph();
        // Every test needs the adapter reported as enabled before discovery starts.
        shadowOf(graph.adapter).setEnabled(true);
        device = new DeviceStandIn(MAC);
        graph.discoveryManager.addListener(new DeviceDiscoveryManager.Listener() {
            @Override public void onDeviceFound(BluetoothDevice found) { results.add(found); }
            @Override public void onScanningTimeout() { results.add("timeout"); }
            @Override public void onScanningException(BluetoothException e) { results.add(e); }
        });
    }

    @After
    public void tearDown() {
        device.close();
    }

    /** The splash screen asks for this before any scan. */
    private void grantScan() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
    }

    @Test
    public void findsTheAdvertisingDevice() {
        grantScan();
        device.advertise(true);
        graph.discoveryManager.startDiscovery(10, TimeUnit.SECONDS);
        DeviceStandIn.idleUntil(() -> !results.isEmpty(), 5000);
        assertEquals(MAC, ((BluetoothDevice) results.get(0)).getAddress());
        // Finding the device also ends discovery.
        assertTrue(!graph.discoveryManager.isDiscovering());
    }

    @Test
    public void timesOutWhenNothingAdvertises() {
        grantScan();
        graph.discoveryManager.startDiscovery(10, TimeUnit.SECONDS);
        // Advances the main looper's clock by eleven seconds, one past the ten-second limit, so
        // the timeout fires without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(11, TimeUnit.SECONDS);
        assertEquals("timeout", results.get(0));
        assertTrue(!graph.discoveryManager.isDiscovering());
    }

    @Test
    public void refusedScanIsReportedAsMappedException() {
        // No grantScan here, so the refused scan must arrive through onScanningException as
        // BluetoothLocationPermissionNotGrantedException.
        device.advertise(true);
        graph.discoveryManager.startDiscovery(10, TimeUnit.SECONDS);
        DeviceStandIn.idleUntil(() -> !results.isEmpty(), 5000);
        assertTrue(results.get(0) instanceof BluetoothLocationPermissionNotGrantedException);
    }
}
