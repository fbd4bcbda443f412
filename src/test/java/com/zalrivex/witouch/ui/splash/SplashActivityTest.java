/*
 * Starts the real SplashActivity under Robolectric against a DeviceStandIn and checks which screen
 * it opens next and what it stores on the way. The cases are a saved device that answers or stays
 * silent, an advertising device, none at all, Bluetooth off, a first run, and permissions granted
 * from the app settings. Each test builds the splash, then reads the intent it starts through
 * StartApp.nextScreen, whose millisecond timeout must outlast the splash's own waits.
 */
package com.zalrivex.witouch.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.WiTouchApplication;
import com.zalrivex.witouch.ui.home.HomeActivity;
import com.zalrivex.witouch.ui.pairing.PairingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.DeviceStandIn;
import standin.StartApp;

/**
 * The real SplashActivity on the app's graph, with the device stand-in and StartApp's host part
 * (Dexter's permission grant, a main-looper clock that follows wall time).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  private static final String MAC = "D0:5F:B8:2A:10:01";

  private final ApplicationComponent component =
      ((WiTouchApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
  private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
  private DeviceStandIn device;

  /**
   * Dexter is renewed for each test, the adapter is switched on, and the first-run flag is cleared
   * so only the test that sets it takes the first-run path.
   */
  @Before public void setUp() throws ReflectiveOperationException {
    StartApp.renewDexter(RuntimeEnvironment.getApplication());
    shadowOf(adapter).setEnabled(true);
    device = new DeviceStandIn(MAC);
    component.setFirstRunStatusInteractor().execute(false);
  }

  @After public void tearDown() {
    device.close();
  }

  /**
   * Builds the splash without keeping it and returns the next screen it starts within
   * timeoutMillis.
   */
  private Intent startSplash(long timeoutMillis) {
    Robolectric.buildActivity(SplashActivity.class).setup();
    return StartApp.nextScreen(timeoutMillis);
  }

  /**
   * With a saved address and a device that accepts connections, the splash copies the device's
   * session count, minutes and firmware into the stores and opens Home on treatment selection.
   */
  @Test public void savedDeviceThatAnswersIsStoredAndOpensHome() {
    component.deviceProvider().saveDeviceAddress(MAC);

    Intent next = startSplash(8_000);

    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(Navigator.Display.TREATMENT_SELECTION, next.getSerializableExtra(Navigator.DISPLAY_KEY));
    assertEquals(device.totalSessions(), component.statsRepository().get(MAC).getTotalTreatments());
    assertEquals(device.totalMinutes(), component.statsRepository().get(MAC).getTimeUsed());
    assertNotNull(component.deviceInformationRepository().get(MAC).getFirmwareVersion());
  }

  /**
   * With no saved address, the splash scans and passes the address it found to pairing in the
   * extra.
   */
  @Test public void noSavedDeviceAndOneAdvertisingOpensPairingWithItsAddress() {
    device.advertise(true);

    Intent next = startSplash(5_000);

    assertEquals(PairingActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(MAC, next.getStringExtra(PairingActivity.NEW_DEVICE_ADDRESS_EXTRA));
  }

  /**
   * The 10 s timeout leaves room for the six-second scan; no address extra means nothing was
   * found.
   */
  @Test public void nothingAdvertisingOpensPairingWithoutAnAddressAfterSixSeconds() {
    Intent next = startSplash(10_000);

    assertEquals(PairingActivity.class.getName(), next.getComponent().getClassName());
    assertNull(next.getStringExtra(PairingActivity.NEW_DEVICE_ADDRESS_EXTRA));
  }

  /**
   * acceptConnections(false) keeps the saved device from answering; 15 s covers the ten-second
   * wait, after which Home opens in its not-found display.
   */
  @Test public void savedDeviceThatNeverAnswersOpensHomeInDeviceNotFoundAfterTenSeconds() {
    component.deviceProvider().saveDeviceAddress(MAC);
    device.acceptConnections(false);

    Intent next = startSplash(15_000);

    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(Navigator.Display.TREATMENT_DEVICE_NOT_FOUND, next.getSerializableExtra(Navigator.DISPLAY_KEY));
  }

  @Test public void bluetoothOffShowsTheEnableDialogAndOkSwitchesItOn() {
    shadowOf(adapter).setEnabled(false);
    device.advertise(true);
    Robolectric.buildActivity(SplashActivity.class).setup();
    // Waits up to 3 s for the splash to show a dialog.
    assertNull(StartApp.runHost(() -> ShadowDialog.getLatestDialog() != null, 3_000));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ls_enable_bluetooth_title),
        ((MaterialDialog) dialog).getTitleView().getText().toString());

    ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
    // The system's part: it reports the adapter on.
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
        .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
    Intent next = StartApp.nextScreen(5_000);

    // Reaching pairing with the adapter on shows that the splash went on after the state
    // broadcast.
    assertTrue(adapter.isEnabled());
    assertEquals(PairingActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test public void firstRunRemovesTheDevicesBondStoresTheFlagAndPairingBondsItAgain() {
    // On a first run, the bond left from before must be removed and the flag cleared.
    component.setFirstRunStatusInteractor().execute(true);
    device.bondedBefore();

    Robolectric.buildActivity(SplashActivity.class).setup();
    // Runs the host until the flag reads false, for at most 5 s.
    StartApp.runHost(() -> !component.isFirstRunInteractor().execute(), 5_000);

    assertFalse(component.isFirstRunInteractor().execute());
    assertFalse(device.isBonded());

    // The splash's scan finds the same device, and pairing bonds it anew.
    device.advertise(true);
    // Pairing is built from the splash's own intent, so it gets the address the scan found; its
    // next screen must be Home with the device bonded again.
    Robolectric.buildActivity(PairingActivity.class, StartApp.nextScreen(5_000)).setup();
    Intent home = StartApp.nextScreen(10_000);

    assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    assertTrue(device.isBonded());
    assertTrue(device.isConnected());
    assertEquals(MAC, component.deviceProvider().getDeviceAddress().get());
  }

  @Test public void bluetoothPermissionsGrantedInTheAppSettingsGoOnToPairing() {
    device.advertise(true);
    // The app's next started activity is handed to answerThroughDexter with false.
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // The user's "Don't allow", which Dexter reads as a permanent denial.
    StartApp.answerThroughDexter(RuntimeEnvironment.getApplication(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), false);

    ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    // The dialog's OK opens the settings screen; its intent is kept so the result can be returned
    // to the splash.
    Intent settings = shadowOf(splash).getNextStartedActivity();
    // The permissions are granted before a RESULT_CANCELED result arrives, and pairing still
    // follows, so the splash goes by the permissions it re-checks, not by the result code.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
    Intent next = StartApp.nextScreen(5_000);

    assertEquals(PairingActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(MAC, next.getStringExtra(PairingActivity.NEW_DEVICE_ADDRESS_EXTRA));
  }
}
