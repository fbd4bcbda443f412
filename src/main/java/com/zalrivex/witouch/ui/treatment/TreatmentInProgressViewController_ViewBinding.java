/*
 * Connects a TreatmentInProgressViewController to its layout. The constructor looks up each bound
 * widget in the source view, stores it in the controller's fields, and installs click listeners
 * that call the play and stop handlers. It keeps the controller and the two clickable views so
 * that unbind can null the fields and remove those listeners. unbind works once; a second call
 * throws because target has been cleared.
 */
package com.zalrivex.witouch.ui.treatment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.treatment.widget.DeviceBatteryView;
import com.zalrivex.witouch.ui.treatment.widget.PlayButton;
import com.zalrivex.witouch.ui.treatment.widget.TimerView;
import com.zalrivex.witouch.ui.treatment.widget.TreatmentInProgressView;
import com.zalrivex.witouch.ui.treatment.widget.TreatmentIntensityView;
import com.zalrivex.witouch.ui.treatment.widget.TreatmentNameView;

public class TreatmentInProgressViewController_ViewBinding implements Unbinder {
  private TreatmentInProgressViewController target;

  /**
   * Kept only so unbind can remove the play button's listener.
   */
  private View view7f09018b;

  /**
   * Kept only so unbind can remove the stop button's listener.
   */
  private View view7f09018c;

  public TreatmentInProgressViewController_ViewBinding(final TreatmentInProgressViewController target, View source) {
    this.target = target;

    View view;
    target.treatmentNameTv = Utils.findRequiredViewAsType(source, R.id.treatment_in_progress_fragment_current_treatment_tv, "field 'treatmentNameTv'", TreatmentNameView.class);
    target.treatmentInProgressView = Utils.findRequiredViewAsType(source, R.id.treatment_in_progress_fragment_treatment_in_progress_view, "field 'treatmentInProgressView'", TreatmentInProgressView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.treatment_in_progress_fragment_timer_view, "field 'timerView'", TimerView.class);
    target.intensityView = Utils.findRequiredViewAsType(source, R.id.treatment_in_progress_fragment_treatment_intensity_view, "field 'intensityView'", TreatmentIntensityView.class);
    // One lookup serves both as the playButton field and as the click source, so the error text
    // names both uses.
    view = Utils.findRequiredView(source, R.id.treatment_in_progress_fragment_treatment_play_btn, "field 'playButton' and method 'onPlayButtonClick'");
    target.playButton = Utils.castView(view, R.id.treatment_in_progress_fragment_treatment_play_btn, "field 'playButton'", PlayButton.class);
    view7f09018b = view;
    // Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeats. They
    // then reach onPlayButtonClick with the clicked view, which that method casts back to
    // PlayButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlayButtonClick(clickedView);
      }
    });
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.treatment_in_progress_fragment_device_battery_view, "field 'batteryView'", DeviceBatteryView.class);
    // The stop button is not stored on the controller; only its listener is wired.
    view = Utils.findRequiredView(source, R.id.treatment_in_progress_fragment_treatment_stop_btn, "method 'onStopButtonClick'");
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStopButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    TreatmentInProgressViewController target = this.target;
    // target serves as the bound flag, so a repeated unbind fails here before any field is
    // changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.treatmentNameTv = null;
    target.treatmentInProgressView = null;
    target.timerView = null;
    target.intensityView = null;
    target.playButton = null;
    target.batteryView = null;

    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;

    // Cleared last, so the check above passes only once.
    this.target = null;
  }
}
