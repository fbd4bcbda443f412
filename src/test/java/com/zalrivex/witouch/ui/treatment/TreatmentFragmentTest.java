/*
 * Exercises the treatment page of the home screen against DeviceStandIn: choosing a program,
 * reading its info, setting it as favourite and starting it, then pausing, resuming, changing
 * intensity, draining the battery and stopping. The activity, application, device and the click
 * and text helpers are inherited from ConnectedHomeScreen. Each step presses a view, then waits
 * with idleUntil until the views and the device's state agree, because the Bluetooth traffic and
 * its callbacks run off the main looper.
 */
package com.zalrivex.witouch.ui.treatment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.helper.preferences.SharedPreferencesManager;
import com.zalrivex.witouch.ui.home.ConnectedHomeScreen;
import com.zalrivex.witouch.ui.treatment.widget.PlayButton;
import com.zalrivex.witouch.ui.treatment.widget.TreatmentButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.DeviceStandIn;

/**
 * The treatment page inside the real home screen, with the device stand-in connected through the
 * app's own DeviceManager.
 */
@RunWith(RobolectricTestRunner.class)
public class TreatmentFragmentTest extends ConnectedHomeScreen {

  @Test public void chooseProgramSeeItsInfoSetItAsDefaultAndStartIt() {
    // With the device connected, the start container shows and the not-found view is hidden.
    assertEquals(View.VISIBLE, view(R.id.start_treatment_fragment_start_treatment_container).getVisibility());
    assertEquals(View.GONE, view(R.id.start_treatment_fragment_device_not_found_view).getVisibility());

    click(R.id.btn_treatment_program_3);
    click(R.id.treatment_selector_view_program_info_btn);
    MaterialDialog info = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals("Low frequency", info.getTitleView().getText().toString());
    assertEquals("Program 3 description.", info.getContentView().getText().toString());
    info.getActionButton(DialogAction.POSITIVE).performClick();
    assertFalse(info.isShowing());

    click(R.id.treatment_selector_set_as_default_btn);
    TextView setDefault = (TextView) view(R.id.treatment_selector_set_as_default_btn);
    assertEquals("Default program", setDefault.getText().toString());
    assertFalse(setDefault.isEnabled());
    assertTrue(((TreatmentButton) view(R.id.btn_treatment_program_3)).isStarChecked());
    assertFalse(((TreatmentButton) view(R.id.btn_treatment_program_1)).isStarChecked());
    // The favourite is checked in SharedPreferencesManager under FAVORITE_TREATMENT, not only
    // through the stars on the buttons.
    assertEquals(TreatmentPresenter.Treatment.PROGRAM_3,
        app.getApplicationComponent().sharedPreferencesManager().getValue(SharedPreferencesManager.FAVORITE_TREATMENT, TreatmentPresenter.Treatment.PROGRAM_1));

    click(R.id.start_treatment_fragment_start_treatment_btn);
    // DeviceStandIn sets the remaining time to 1200 seconds on any run opcode, so a fresh start
    // shows 20:00. All three conditions are awaited together because the device state and the
    // views update at different moments.
    DeviceStandIn.idleUntil(() -> device.status() == DeviceStandIn.RUNNING
        && view(R.id.treatment_in_progress_container).getVisibility() == View.VISIBLE
        && "20:00".equals(text(R.id.partial_timerview_timer_tv)), 5_000);
    // Program 3's button reaches the device as opcode 0x03, which it keeps as the running program.
    assertEquals(3, device.runningProgram());
    assertEquals(View.GONE, view(R.id.start_treatment_container).getVisibility());
    assertEquals("Low frequency", text(R.id.treatment_in_progress_fragment_current_treatment_tv));
    // Every run opcode resets the intensity to 1.
    assertEquals("1", text(R.id.treatment_intensity_level_tv));
    // DeviceStandIn starts at battery level 4, which the page is expected to show as 75 %.
    assertEquals("75 %", batteryText(R.id.treatment_in_progress_fragment_device_battery_view));
    assertTrue(((TreatmentButton) view(R.id.btn_treatment_program_3)).isLastUsed());
  }

  @Test public void pauseResumeIntensityStopAndTheLowBatteryDialog() {
    click(R.id.start_treatment_fragment_start_treatment_btn);
    DeviceStandIn.idleUntil(() -> view(R.id.treatment_in_progress_container).getVisibility() == View.VISIBLE, 5_000);
    PlayButton play = (PlayButton) view(R.id.treatment_in_progress_fragment_treatment_play_btn);

    click(R.id.treatment_in_progress_fragment_treatment_play_btn);
    // Opcode 0x12 pauses only from RUNNING and 0x13 resumes only from PAUSED, so the order of
    // these two presses matters.
    DeviceStandIn.idleUntil(() -> play.getState() == PlayButton.State.PAUSED, 5_000);
    assertEquals(DeviceStandIn.PAUSED, device.status());
    assertEquals(View.VISIBLE, view(R.id.treatment_intensity_view_pause_tv).getVisibility());
    click(R.id.treatment_in_progress_fragment_treatment_play_btn);
    DeviceStandIn.idleUntil(() -> play.getState() == PlayButton.State.RUNNING, 5_000);
    assertEquals(DeviceStandIn.RUNNING, device.status());

    click(R.id.treatment_intensity_increase_btn);
    // Intensity changes only while running, within 1 to 15, so up then down returns it to 1.
    DeviceStandIn.idleUntil(() -> "2".equals(text(R.id.treatment_intensity_level_tv)), 5_000);
    click(R.id.treatment_intensity_decrease_btn);
    DeviceStandIn.idleUntil(() -> "1".equals(text(R.id.treatment_intensity_level_tv)), 5_000);
    assertEquals(1, device.intensity());
    // At intensity 1, DeviceStandIn ignores a further decrease, and the page is expected to have
    // disabled the button.
    assertFalse(view(R.id.treatment_intensity_decrease_btn).isEnabled());

    // ten minutes of treatment drain the battery to a quarter: the low battery alert shows
    device.passSeconds(600);
    // runSeconds reaches 300 and then 600, dropping the battery from level 4 to 2. The remaining
    // time falls from 1200 to 600 seconds, so the treatment is still running for the stop step
    // below.
    DeviceStandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5_000);
    MaterialDialog low = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals("The device battery is low.", low.getContentView().getText().toString());
    assertEquals("25 %", batteryText(R.id.treatment_in_progress_fragment_device_battery_view));
    low.getActionButton(DialogAction.POSITIVE).performClick();
    assertFalse(low.isShowing());

    click(R.id.treatment_in_progress_fragment_treatment_stop_btn);
    MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals("End the treatment?", confirm.getContentView().getText().toString());
    // The stop button only opens a confirmation, so nothing has reached the device yet and it is
    // still running.
    assertEquals(DeviceStandIn.RUNNING, device.status());
    confirm.getActionButton(DialogAction.POSITIVE).performClick();
    DeviceStandIn.idleUntil(() -> view(R.id.start_treatment_container).getVisibility() == View.VISIBLE, 5_000);
    // Confirming reaches the device as opcode 0x11, which resets status, program, intensity and
    // remaining time.
    assertEquals(DeviceStandIn.IDLE, device.status());
    assertEquals(View.GONE, view(R.id.treatment_in_progress_container).getVisibility());
  }

  private View view(int id) {
    return activity.findViewById(id);
  }

  /** DeviceBatteryView's second child is its percentage label. */
  private String batteryText(int id) {
    return ((TextView) ((ViewGroup) view(id)).getChildAt(1)).getText().toString();
  }
}
