/*
 * Runs the real PairingActivity end to end on the app's dependency graph, with a DeviceStandIn for
 * the device to pair. Each test opens the screen from a given caller, presses continue where
 * needed and reads the next screen the activity starts. Success means Home opened from pairing
 * with the device bonded and connected, and its address, information and stats saved. The other
 * tests cover replacing a paired device, leaving mid-scan, a scan that finds nothing and a
 * location permission still refused.
 */
package com.zalrivex.witouch.ui.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.WiTouchApplication;
import com.zalrivex.witouch.ui.home.HomeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.DeviceStandIn;
import standin.StartApp;

/**
 * The real PairingActivity on the app's graph, with the device stand-in and StartApp's host part
 * (Dexter's permission grant, a main-looper clock that follows wall time).
 */
@RunWith(RobolectricTestRunner.class)
public class PairingActivityTest {

  /**
   * MAC is the device each test pairs; OLD_MAC is the already paired device that the path from
   * Home must drop.
   */
  private static final String MAC = "D0:5F:B8:2A:10:01";
  private static final String OLD_MAC = "D0:5F:B8:2A:10:02";

  private final WiTouchApplication app = (WiTouchApplication) RuntimeEnvironment.getApplication();
  private final ApplicationComponent component = app.getApplicationComponent();
  private DeviceStandIn device;

  /**
   * Every test starts with the adapter on and a fresh DeviceStandIn for MAC, which tearDown closes
   * again.
   */
  @Before public void setUp() {
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    device = new DeviceStandIn(MAC);
  }

  @After public void tearDown() {
    device.close();
  }

  private Activity open(Navigator.From from, String address) {
    // A null address picks the overload without one; as the tests show, that path needs the device
    // to advertise, while a given address is paired directly.
    Intent intent = address == null ? PairingActivity.getCallingIntent(app, from)
        : PairingActivity.getCallingIntent(app, from, address);
    return Robolectric.buildActivity(PairingActivity.class, intent).setup().get();
  }

  /**
   * Shared success check: the next intent opens Home marked as coming from pairing, and the
   * device's bond, connection, saved address, information and total sessions have all reached the
   * app's stores.
   */
  private void assertPairedAndHomeOpened(Intent next) {
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(Navigator.From.PAIRING_SCREEN, next.getSerializableExtra(Navigator.FROM_KEY));
    assertTrue(device.isBonded());
    assertTrue(device.isConnected());
    assertEquals(MAC, component.deviceProvider().getDeviceAddress().get());
    assertEquals("20.17.0a.bc", component.deviceInformationRepository().get(MAC).getUDI());
    assertEquals(device.totalSessions(), component.statsRepository().get(MAC).getTotalTreatments());
  }

  /** The splash screen has asked for these before. */
  private void grantBluetoothPermissions() {
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
  }

  @Test public void fromSplashWithAnAddressBondsConnectsSavesAndOpensHome() {
    grantBluetoothPermissions();
    Activity activity = open(Navigator.From.SPLASH_SCREEN, MAC);

    // With an address given, nothing advertises, so the screen must go straight to bonding and
    // connecting; afterwards it finishes itself.
    assertPairedAndHomeOpened(StartApp.nextScreen(10_000));
    assertTrue(activity.isFinishing());
  }

  @Test public void fromSplashWithoutAnAddressContinueRunsTheChecksScansAndOpensHome() throws Exception {
    // Renewing Dexter instead of granting the permissions makes the continue path request them,
    // which is checked at the end.
    StartApp.renewDexter(app);
    device.advertise(true);
    Activity activity = open(Navigator.From.SPLASH_SCREEN, null);

    activity.findViewById(R.id.pairing_activity_partial_continue_btn).performClick();

    assertPairedAndHomeOpened(StartApp.nextScreen(10_000));
    // Dexter asked for the scan permission and the host granted it.
    assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN));
  }

  @Test public void fromSettingsDropsTheConnectedDeviceAndItsBondPairsTheNewOneAndGoesHome() {
    DeviceStandIn old = new DeviceStandIn(OLD_MAC);
    try {
      // The old device starts bonded, saved and connected, with up to 5 s to connect, so the
      // screen has a device and a bond to drop.
      old.bondedBefore();
      component.deviceProvider().saveDeviceAddress(OLD_MAC);
      component.deviceManager().connect(OLD_MAC);
      DeviceStandIn.idleUntil(() -> component.deviceManager().getDevice().isPresent(), 5_000);
      grantBluetoothPermissions();
      device.advertise(true);
      Activity activity = open(Navigator.From.HOME_SCREEN, null);
      // Opened from Home, the screen shows a back arrow.
      assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_back).getVisibility());

      activity.findViewById(R.id.pairing_activity_partial_continue_btn).performClick();

      assertPairedAndHomeOpened(StartApp.nextScreen(10_000));
      assertFalse(old.isConnected());
      assertFalse(old.isBonded());
    } finally {
      old.close();
    }
  }

  @Test public void leavingTheScreenWhileItScansEndsThePairing() {
    grantBluetoothPermissions();
    ActivityController<PairingActivity> screen = Robolectric.buildActivity(PairingActivity.class,
        PairingActivity.getCallingIntent(app, Navigator.From.SPLASH_SCREEN)).setup();
    screen.get().findViewById(R.id.pairing_activity_partial_continue_btn).performClick();
    // Waits until discovery is running before leaving, so the screen is destroyed in the middle of
    // a scan.
    DeviceStandIn.idleUntil(() -> component.deviceDiscoveryManager().isDiscovering(), 5_000);

    screen.pause().stop().destroy();
    // The device advertises only after the screen is gone; the 2 s wait gives any scan still
    // running time to find and bond it, and the bond must stay absent.
    device.advertise(true);
    StartApp.nextScreen(2_000);

    assertFalse(device.isBonded());
  }

  @Test public void noDeviceAnsweringShowsNotFoundAndOkReturnsToTheFirstPanel() {
    grantBluetoothPermissions();
    Activity activity = open(Navigator.From.SPLASH_SCREEN, null);
    View first = activity.findViewById(R.id.pairing_activity_check_device_turned_container);
    View notFound = activity.findViewById(R.id.pairing_activity_device_not_found_container);

    activity.findViewById(R.id.pairing_activity_partial_continue_btn).performClick();
    // The scan gives up after 60 s of main-looper time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    // After the clock jump, polls for up to 5 s until the not-found panel has replaced the first
    // panel.
    DeviceStandIn.idleUntil(() -> notFound.getVisibility() == View.VISIBLE, 5_000);
    assertEquals(View.GONE, first.getVisibility());

    // OK goes back to the first panel and keeps the activity open.
    activity.findViewById(R.id.pairing_activity_partial_device_not_found_ok_btn).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(View.VISIBLE, first.getVisibility());
    assertEquals(View.GONE, notFound.getVisibility());
    assertFalse(activity.isFinishing());
  }

  @Test public void locationPermissionStillRefusedAfterTheSettingsScreenReturnsToTheFirstPanel() {
    grantBluetoothPermissions();
    // The result is fed into the activity directly below, so the instance is kept as a
    // PairingActivity.
    PairingActivity activity = (PairingActivity) open(Navigator.From.HOME_SCREEN, null);
    View notFound = activity.findViewById(R.id.pairing_activity_device_not_found_container);
    activity.findViewById(R.id.pairing_activity_partial_continue_btn).performClick();
    // Nothing advertises: the scan gives up after 60 s of main-looper time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    DeviceStandIn.idleUntil(() -> notFound.getVisibility() == View.VISIBLE, 5_000);

    // Back from the app's settings screen, the permission still refused.
    activity.onActivityResult(200, Activity.RESULT_CANCELED, null);

    // A cancelled result while the not-found panel shows brings back the first panel and hides the
    // not-found one.
    assertEquals(View.VISIBLE,
        activity.findViewById(R.id.pairing_activity_check_device_turned_container).getVisibility());
    assertEquals(View.GONE, notFound.getVisibility());
  }
}
