/*
 * Runs the Bluetooth bench activity against DeviceStandIn under Robolectric, pressing its buttons
 * in one fixed sequence and checking the device's state, the bench's log lines and a toast. Each
 * press idles the main looper first. The RxAndroidBle work that follows runs on other threads, so
 * every effect is awaited with idleUntil.
 */
package com.zalrivex.witouch.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.WiTouchApplication;

import bt.sdk.manager.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.DeviceStandIn;

/**
 * The real TestActivity (the Bluetooth bench) on the app's graph, with the device stand-in at the
 * bench's fixed "real device" address.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

  /**
   * DeviceStandIn is created at this address, and the state check matches the bench's log on it,
   * so both must agree with the address the bench connects to.
   */
  private static final String REAL_DEVICE = "02:00:00:00:00:01";

  private DeviceStandIn device;
  private Activity bench;

  @Before public void setUp() {
    // DeviceStandIn and the app's connections and scans need the adapter on, so this comes before
    // either is created.
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    // The splash screen has asked for these before the bench is reached.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.BLUETOOTH_SCAN);
    device = new DeviceStandIn(REAL_DEVICE);
    bench = Robolectric.buildActivity(TestActivity.class).setup().get();
  }

  @After public void tearDown() {
    // Stops DeviceStandIn's radio thread, which otherwise keeps advertising and watching bonds
    // until the application changes.
    device.close();
  }

  private void click(int id) {
    // ButterKnife's debouncing takes clicks again once the main looper has run.
    shadowOf(Looper.getMainLooper()).idle();
    bench.findViewById(id).performClick();
  }

  private static boolean logged(String text) {
    return ShadowLog.getLogsForTag("TestActivity").stream().anyMatch(log -> log.msg.contains(text));
  }

  @Test public void buttonsConnectRunAndStopAProgramReadTheStateAndBondUnbondAndPairTheRealDevice() {
    DeviceManager deviceManager =
        ((WiTouchApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().deviceManager();

    click(R.id.connect_to_real_device_btn);
    // Waits on the app's DeviceManager, not just the link, so later commands find a connected
    // device.
    DeviceStandIn.idleUntil(() -> deviceManager.getDevice().isPresent(), 5_000);
    assertTrue(device.isConnected());

    click(R.id.send_start_treatment_command_btn);
    DeviceStandIn.idleUntil(() -> device.status() == DeviceStandIn.RUNNING, 5_000);
    // The start button's write reaches DeviceStandIn as opcode 0x01, which it records as program
    // 1.
    assertEquals(1, device.runningProgram());
    click(R.id.send_stop_treatment_command_btn);
    DeviceStandIn.idleUntil(() -> device.status() == DeviceStandIn.IDLE, 5_000);

    click(R.id.get_device_state_btn);
    assertTrue(logged("address='" + REAL_DEVICE + "'"));

    click(R.id.bond_real_device_btn);
    // The bench logs each bond state that the device's broadcasts bring.
    DeviceStandIn.idleUntil(() -> logged("Current bondstatus: BONDED"), 5_000);
    assertTrue(device.isBonded());
    click(R.id.bond_status_real_device_btn);
    assertEquals("Bond status: BONDED", ShadowToast.getTextOfLatestToast());
    click(R.id.unbond_real_device_btn);
    // On BOND_NONE, DeviceStandIn lets the next createBond() succeed again, so the pairing step
    // below can bond the same device anew.
    DeviceStandIn.idleUntil(() -> !device.isBonded(), 5_000);

    device.advertise(true);
    click(R.id.pair_to_new_device_btn);
    // Scanning for the advertisement and then bonding take longer, hence the doubled timeout.
    DeviceStandIn.idleUntil(() -> logged("ON_PROCESS_FINISHED"), 10_000);
    assertTrue(device.isBonded());
  }
}
