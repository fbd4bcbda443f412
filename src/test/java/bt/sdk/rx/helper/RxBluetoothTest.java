/*
 * Checks RxBluetooth's bonding calls against a DeviceStandIn with the adapter enabled. bond emits
 * its status sequence, and removeBond returns the final status. removeAllBonds unbonds only the
 * DeviceStandIn device and leaves another bonded device as it was.
 */
package bt.sdk.rx.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;

import bt.sdk.BtGraph;
import bt.sdk.rx.helper.RxBluetooth.BondStatus;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class RxBluetoothTest {

    private static final String MAC = "C8:FD:19:00:11:22";

    private BtGraph graph;
    private DeviceStandIn device;

    @Before
    public void setUp() {
        graph = new BtGraph();
        shadowOf(graph.adapter).setEnabled(true);
        device = new DeviceStandIn(MAC);
    }

    @After
    public void tearDown() {
        device.close();
    }

    @Test
    public void bondGoesThroughBondingToBonded() {
        List<BondStatus> statuses = new CopyOnWriteArrayList<>();
        boolean[] completed = {false};
        // An error clears statuses, so a failed bond fails the sequence assertion instead of
        // leaving partial statuses; completion sets the flag the wait polls.
        graph.rxBluetooth.bond(MAC).subscribe(statuses::add, e -> statuses.clear(), () -> completed[0] = true);

        DeviceStandIn.idleUntil(() -> completed[0], 5000);
        assertEquals(Arrays.asList(BondStatus.BONDING, BondStatus.BONDED), statuses);
        assertTrue(device.isBonded());
        assertTrue(graph.adapter.getBondedDevices().contains(device.device()));
    }

    @Test
    public void removeBondUnbondsTheDevice() {
        device.bondedBefore();

        // toBlocking().single() waits for exactly one emitted status, which must be NONE.
        assertEquals(BondStatus.NONE, graph.rxBluetooth.removeBond(MAC).toBlocking().single());
        assertFalse(device.isBonded());
        // The adapter's bonded set is polled instead of read at once.
        DeviceStandIn.idleUntil(() -> graph.adapter.getBondedDevices().isEmpty(), 5000);
    }

    @Test
    public void removeAllBondsUnbondsOnlyTheTreatmentDevice() {
        device.bondedBefore();
        BluetoothDevice headset = graph.adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        shadowOf(headset).setCreatedBond(true);
        shadowOf(headset).setBondState(BluetoothDevice.BOND_BONDED);
        // Two bonded candidates, so the test can show that removeAllBonds chooses between them.
        shadowOf(graph.adapter).setBondedDevices(new HashSet<>(Arrays.asList(device.device(), headset)));

        assertTrue(graph.rxBluetooth.removeAllBonds().toBlocking().value());
        assertFalse(device.isBonded());
        // The headset keeps its bond.
        assertEquals(BluetoothDevice.BOND_BONDED, headset.getBondState());
    }
}
