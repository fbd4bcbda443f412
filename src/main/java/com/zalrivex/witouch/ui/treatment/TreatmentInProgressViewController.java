/*
 * Drives the widgets of the in-progress treatment screen. It forwards taps on the intensity,
 * play/pause and stop controls to the presenter, and redraws the widgets when its notify and
 * prepare methods are called with treatment, timer, battery or intensity data. Instances are built
 * through of(), which attaches the view, presenter and component. dateUtils is requested in
 * onStart through component.inject, so the methods that format time rely on onStart having run.
 * onPrepareViewFromDevice rebuilds the whole screen from a device snapshot: it first clears it
 * with resetUiElements, then picks widget states from the device status.
 */
package com.zalrivex.witouch.ui.treatment;

import android.view.View;

import bt.sdk.model.ALDevice;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.di.treatment.TreatmentComponent;
import com.zalrivex.witouch.internal.helper.date.DateUtils;
import com.zalrivex.witouch.ui.treatment.widget.DeviceBatteryView;
import com.zalrivex.witouch.ui.treatment.widget.PlayButton;
import com.zalrivex.witouch.ui.treatment.widget.TimerView;
import com.zalrivex.witouch.ui.treatment.widget.TreatmentInProgressView;
import com.zalrivex.witouch.ui.treatment.widget.TreatmentIntensityView;
import com.zalrivex.witouch.ui.treatment.widget.TreatmentNameView;

import javax.inject.Inject;

/**
 * View controller handling all Views and user-interactions of the screen takes effect when a
 * Treatment is in progress.
 */
public class TreatmentInProgressViewController
    extends AbstractViewController<TreatmentPresenter, TreatmentComponent, TreatmentPresenter.View> {

  /**
   * Each widget field is filled by the matching view binding from these layout ids. Every lookup
   * there is required, so a missing id fails binding instead of leaving a null field.
   */
  @BindView (R.id.treatment_in_progress_fragment_current_treatment_tv)
  TreatmentNameView treatmentNameTv;
  @BindView (R.id.treatment_in_progress_fragment_treatment_in_progress_view)
  TreatmentInProgressView treatmentInProgressView;
  @BindView (R.id.treatment_in_progress_fragment_timer_view)
  TimerView timerView;
  @BindView (R.id.treatment_in_progress_fragment_treatment_intensity_view)
  TreatmentIntensityView intensityView;
  @BindView (R.id.treatment_in_progress_fragment_treatment_play_btn)
  PlayButton playButton;
  @BindView (R.id.treatment_in_progress_fragment_device_battery_view)
  DeviceBatteryView batteryView;

  /**
   * Turns the remaining-time integers into countdown text for timerView. It stays null until
   * inject() runs in onStart.
   */
  @Inject
  DateUtils dateUtils;

  /**
   * Attaches the view, then the presenter, then the component. The component must be present
   * before onStart, because inject() calls it there.
   */
  public static TreatmentInProgressViewController of(TreatmentPresenter presenter, View view,
      TreatmentComponent component) {
    TreatmentInProgressViewController controller = new TreatmentInProgressViewController();
    controller.attachView(view);
    controller.attachPresenter(presenter);
    controller.attachComponent(component);
    return controller;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Injection comes before listener setup, so dateUtils is ready before any handler that formats
    // time can run.
    inject();

    initViewListeners();
  }

  private void inject() {
    component.inject(this);
  }

  private void initViewListeners() {
    // Set listener to handle up/down intensity buttons events
    intensityView.setOnClickListener((view, which) -> {
      // Any button value other than INCREASE_BUTTON is treated as a decrease.
      if (which == TreatmentIntensityView.Which.INCREASE_BUTTON) {
        presenter.onEventIncreaseIntensityClicked();
      } else {
        presenter.onEventDecreaseIntensityClicked();
      }
    });
  }

  @OnClick (R.id.treatment_in_progress_fragment_treatment_stop_btn)
  void onStopButtonClick() {
    presenter.onEventStopTreatmentClicked();
  }

  @OnClick (R.id.treatment_in_progress_fragment_treatment_play_btn)
  void onPlayButtonClick(View view) {
    // The choice reads the button's current state: RUNNING asks to pause, and any other state asks
    // to resume. The state itself is not changed here; it changes only when the pause or resume
    // notification arrives.
    PlayButton playButton = (PlayButton) view;
    presenter.onEventPlayPauseButtonClicked(
        playButton.getState() == PlayButton.State.RUNNING ? TreatmentPresenter.TreatmentAction.TO_PAUSE
            : TreatmentPresenter.TreatmentAction.TO_RESUME);
  }

  @Override
  public void onResume() {
    // Do nothing for the moment.
  }

  @Override
  public void onPause() {
    // Do nothing for the moment.
  }

  @Override
  public void onStop() {
    // Do nothing for the moment.
  }

  /**
   * Shows the chosen treatment and starts the progress view without resetting the timer, battery
   * or intensity widgets.
   */
  public void onPrepareTreatment(TreatmentPresenter.Treatment treatment) {
    treatmentNameTv.setTreatment(treatment);
    treatmentInProgressView.setTreatment(treatment);
    treatmentInProgressView.start();
  }

  /**
   * Stops the progress view, then clears the name, treatment, intensity and play button. Timer and
   * battery keep their last values.
   */
  public void onNotifyStopTreatment() {
    treatmentInProgressView.stop();
    resetUiElements();
  }

  /**
   * Pause and resume keep the progress view, the intensity control and the play button state in
   * step.
   */
  public void onNotifyPauseTreatmentEvent() {
    treatmentInProgressView.pause();
    intensityView.pause();
    playButton.setState(PlayButton.State.PAUSED);
  }

  public void onNotifyResumeTreatmentEvent() {
    treatmentInProgressView.resume();
    intensityView.resume();
    playButton.setState(PlayButton.State.RUNNING);
  }

  public void onNotifyIntensityLevelEvent(int intensityLevel) {
    intensityView.setIntensityValue(intensityLevel);
  }

  public void onNotifyTimerTickEvent(int remainingTime) {
    // remainingTime is passed unchanged to dateUtils, so its unit is whatever
    // toCountdownTimerString expects.
    timerView.onTimeTick(dateUtils.toCountdownTimerString(remainingTime));
  }

  public void onNotifyBatteryUpdateEvent(ALDevice.BatteryLevel batteryLevel) {
    batteryView.setBatteryLevel(batteryLevel);
  }

  public void onPrepareViewFromDevice(ALDevice device) {
    // clean-up UI elements
    resetUiElements();

    // Fallback used when the device reports a program the switch below does not match.
    TreatmentPresenter.Treatment treatment = TreatmentPresenter.Treatment.PROGRAM_1;

    // Maps the device's program onto the presenter's Treatment by matching names. A null value
    // makes the switch throw NullPointerException.
    switch (device.getTreatment()) {
      case PROGRAM_1:
        treatment = TreatmentPresenter.Treatment.PROGRAM_1;
        break;
      case PROGRAM_2:
        treatment = TreatmentPresenter.Treatment.PROGRAM_2;
        break;
      case PROGRAM_3:
        treatment = TreatmentPresenter.Treatment.PROGRAM_3;
        break;
      case PROGRAM_4:
        treatment = TreatmentPresenter.Treatment.PROGRAM_4;
        break;
    }

    treatmentNameTv.setTreatment(treatment);
    treatmentInProgressView.setTreatment(treatment);

    timerView.onTimeTick(dateUtils.toCountdownTimerString(device.getRemainingTime()));
    batteryView.setBatteryLevel(device.getBatteryLevel());
    intensityView.setIntensityValue(device.getIntensity());

    // PROGRAM_PAUSED starts the progress view and pauses it at once, so it shows a paused
    // treatment instead of a stopped one. Any other status gets the stopped layout with the button
    // paused.
    switch (device.getDeviceStatus()) {
      case PROGRAM_RUNNING:
        playButton.setState(PlayButton.State.RUNNING);
        treatmentInProgressView.start();
        intensityView.setMode(TreatmentIntensityView.Mode.RUNNING);
        break;
      case PROGRAM_PAUSED:
        treatmentInProgressView.start();
        treatmentInProgressView.pause();
        playButton.setState(PlayButton.State.PAUSED);
        intensityView.setMode(TreatmentIntensityView.Mode.PAUSED);
        break;
      default:
        playButton.setState(PlayButton.State.PAUSED);
        treatmentInProgressView.stop();
        intensityView.setMode(TreatmentIntensityView.Mode.PAUSED);
    }
  }

  /**
   * Clears the name text, the treatment, the intensity level and the play button's checked state.
   * Timer and battery are left untouched.
   */
  private void resetUiElements() {
    treatmentNameTv.setText(null);
    treatmentInProgressView.clearTreatment();
    intensityView.resetIntensityToMinimum();
    playButton.setChecked(false);
  }

}
