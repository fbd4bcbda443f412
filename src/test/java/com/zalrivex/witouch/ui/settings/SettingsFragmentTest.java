/*
 * Checks the Settings tab of the home screen against a connected DeviceStandIn. Its pairing and
 * reset rows enable and disable with the device's state, pairing opens PairingActivity, and
 * resetting makes the device's current statistics the new baseline so the Stats tab reads zero.
 * Stats and an empty baseline are stored in the app's graph before Home is built, so the Stats tab
 * first shows the full stored count.
 */
package com.zalrivex.witouch.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bt.sdk.manager.DeviceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.domain.model.DeltaStats;
import com.zalrivex.witouch.domain.model.Stats;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.WiTouchApplication;
import com.zalrivex.witouch.ui.home.HomeActivity;
import com.zalrivex.witouch.ui.pairing.PairingActivity;
import com.zalrivex.witouch.ui.widget.BottomBarView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

  private static final String MAC = "D0:5F:B8:2A:10:09";

  private DeviceStandIn device;
  /**
   * Kept in a field because row and text look up their views in it.
   */
  private HomeActivity home;

  @After
  public void tearDown() {
    device.close();
  }

  @Test
  public void rowsFollowTheDevicePairOpensPairingAndResetZeroesTheStats() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    device = new DeviceStandIn(MAC);
    ApplicationComponent graph = ((WiTouchApplication) app).getApplicationComponent();
    graph.deviceProvider().saveDeviceAddress(MAC);
    // A stored total of 50 with an empty baseline makes the Stats tab show 50, which shows it
    // reads the stored stats before any reset.
    graph.statsRepository().save(MAC, new Stats.Builder().setTotalTreatments(50).setTimeUsed(1000).setProgram1(50).create());
    graph.deltaStatsRepository().save(MAC, DeltaStats.EMPTY);

    home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getCallingIntent(app,
        Navigator.From.SPLASH_SCREEN, Navigator.Display.TREATMENT_SELECTION)).setup().get();
    click(home.findViewById(BottomBarView.Tab.STATS.getId()));
    assertEquals("50", text(R.id.stats_fragment_number_treatments_tv));
    click(home.findViewById(BottomBarView.Tab.SETTINGS.getId()));

    // Disconnected: only pairing; connected and idle: both; treatment running: neither
    assertTrue(row(0).isEnabled());
    assertFalse(row(1).isEnabled());
    DeviceManager deviceManager = graph.deviceManager();
    // Connecting enables the reset row; the wait polls for up to 10 s.
    deviceManager.connect(MAC);
    DeviceStandIn.idleUntil(() -> row(1).isEnabled(), 10000);
    deviceManager.sendCommand(DeviceManager.DeviceCommand.RUN_PROGRAM_1);
    DeviceStandIn.idleUntil(() -> !row(0).isEnabled() && !row(1).isEnabled(), 5000);
    // Opened again while the program runs
    click(home.findViewById(BottomBarView.Tab.STATS.getId()));
    click(home.findViewById(BottomBarView.Tab.SETTINGS.getId()));
    assertFalse(row(0).isEnabled());
    assertFalse(row(1).isEnabled());
    deviceManager.sendCommand(DeviceManager.DeviceCommand.STOP_TREATMENT);
    DeviceStandIn.idleUntil(() -> row(0).isEnabled() && row(1).isEnabled(), 5000);

    // Each click idles the looper, so the started intent and the dialogs are ready to read.
    click(row(0));
    assertEquals(PairingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

    click(row(1));
    MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.ls_settings_reset_stats_confirmation_text), confirm.getContentView().getText().toString());
    click(confirm.getActionButton(DialogAction.POSITIVE));
    MaterialDialog success = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertTrue(success.isShowing());
    assertEquals(app.getString(R.string.ls_settings_reset_stats_successfully_text), success.getContentView().getText().toString());
    // The baseline is the device's count: 12 sessions + the run of program 1
    assertEquals(13, graph.deltaStatsRepository().get(MAC).getTotalTreatments());

    click(success.getActionButton(DialogAction.POSITIVE));
    click(home.findViewById(BottomBarView.Tab.STATS.getId()));
    // The tab shows stored minus baseline, so zero means the stored totals now equal the baseline
    // of 13.
    assertEquals("0", text(R.id.stats_fragment_number_treatments_tv));
    assertEquals("0 h 0 min", text(R.id.stats_fragment_time_used_tv));
  }

  /**
   * getChildAt counts attached rows, which match adapter positions only while the list shows its
   * first row at the top.
   */
  private View row(int position) {
    RecyclerView rv = home.findViewById(R.id.settings_fragment_rv);
    return rv.getChildAt(position);
  }

  /**
   * Idling after the click runs posted work, such as tab switches and dialog display, before the
   * next check.
   */
  private void click(View view) {
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String text(int id) {
    return ((TextView) home.findViewById(id)).getText().toString();
  }
}
