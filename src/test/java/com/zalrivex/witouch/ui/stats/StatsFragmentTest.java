/*
 * Checks the Stats tab of the home screen. It shows the stored statistics less a stored baseline,
 * switches between counts and percentages and between pie and linear charts, explains device usage
 * in a dialog, and updates while a connected DeviceStandIn runs a program.
 */
package com.zalrivex.witouch.ui.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import bt.sdk.manager.DeviceManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.domain.model.DeltaStats;
import com.zalrivex.witouch.domain.model.Stats;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.WiTouchApplication;
import com.zalrivex.witouch.ui.home.HomeActivity;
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
public class StatsFragmentTest {

  private static final String MAC = "D0:5F:B8:2A:10:08";

  /**
   * Set inside the test and closed in tearDown.
   */
  private DeviceStandIn device;
  /**
   * Kept in a field because click and text look up their views in it.
   */
  private HomeActivity home;

  @After
  public void tearDown() {
    device.close();
  }

  @Test
  public void showsStoredStatsLessTheBaselineTogglesAndFollowsTheDevice() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    device = new DeviceStandIn(MAC);
    ApplicationComponent graph = ((WiTouchApplication) app).getApplicationComponent();
    graph.deviceProvider().saveDeviceAddress(MAC);
    graph.statsRepository().save(MAC, new Stats.Builder().setTotalTreatments(10).setTimeUsed(200)
        .setProgram1(6).setProgram2(2).setProgram3(2).setProgram4(0).create());
    graph.deltaStatsRepository().save(MAC, new DeltaStats.Builder().setTotalTreatments(4).setTimeUsed(80)
        .setProgram1(3).setProgram2(0).setProgram3(1).setProgram4(0).create());

    home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getCallingIntent(app,
        Navigator.From.SPLASH_SCREEN, Navigator.Display.TREATMENT_SELECTION)).setup().get();
    // Home opens on treatment selection, so the Stats tab must be clicked before its views exist.
    click(BottomBarView.Tab.STATS.getId());

    // 10 - 4 treatments, 200 - 80 minutes, programs 3 / 2 / 1 / 0 of 6, as percentages in the pie
    assertEquals("6", text(R.id.stats_fragment_number_treatments_tv));
    // 120 minutes is shown in hours and minutes, as 2 h 0 min.
    assertEquals("2 h 0 min", text(R.id.stats_fragment_time_used_tv));
    // Percentages are of 6 and rounded: 3 gives 50, 2 gives 33.3 shown as 33, and 1 gives 16.7
    // shown as 17.
    assertEquals("50 %", text(R.id.stats_chart_view_pie_witouch_number_tv));
    assertEquals("33 %", text(R.id.stats_chart_view_pie_high_frequency_number_tv));
    assertEquals("17 %", text(R.id.stats_chart_view_pie_low_frequency_number_tv));
    assertEquals("0 %", text(R.id.stats_chart_view_pie_dense_disperse_number_tv));

    // The toggle switches to counts, so program 1 now shows 3.
    click(R.id.stats_fragment_change_percentage_ib);
    assertEquals("3", text(R.id.stats_chart_view_pie_witouch_number_tv));
    // The chart toggle hides the pie; the linear high-frequency row then shows program 2's count,
    // 2.
    click(R.id.stats_fragment_change_charts_ib);
    assertEquals(View.GONE, home.findViewById(R.id.stats_chart_view_pie_container_v).getVisibility());
    View highRow = home.findViewById(R.id.stats_chart_view_linear_high_v);
    assertEquals("2", ((TextView) highRow.findViewById(R.id.stats_linear_view_value_tv)).getText().toString());

    click(R.id.stats_fragment_device_usage_tv);
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.ls_stats_device_usage_information), dialog.getContentView().getText().toString());
    dialog.dismiss();

    // The device (12 sessions, 300 minutes, programs 5 / 4 / 2 / 1) runs program 2: 13 - 4 and 5 - 0
    DeviceManager deviceManager = graph.deviceManager();
    deviceManager.connect(MAC);
    // Waits up to 10 s for the connection before sending the command.
    DeviceStandIn.idleUntil(() -> deviceManager.getDevice().isPresent(), 10000);
    deviceManager.sendCommand(DeviceManager.DeviceCommand.RUN_PROGRAM_2);
    // Polls up to 5 s until the count reaches 9.
    DeviceStandIn.idleUntil(() -> "9".equals(text(R.id.stats_fragment_number_treatments_tv)), 5000);
    // The device's minutes stay at 300, so 300 less 80 is 220, shown as 3 h 40 min; program 2 is 5
    // of 9, or 55.6, rounded to 56 %.
    assertEquals("3 h 40 min", text(R.id.stats_fragment_time_used_tv));
    assertEquals("56 %", text(R.id.stats_chart_view_pie_high_frequency_number_tv));
  }

  /**
   * Idles after the click so the tab switch or toggle has redrawn before the next read.
   */
  private void click(int id) {
    home.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String text(int id) {
    return ((TextView) home.findViewById(id)).getText().toString();
  }
}
