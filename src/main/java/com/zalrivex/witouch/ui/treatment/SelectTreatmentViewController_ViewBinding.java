/*
 * Finds the SelectTreatmentViewController's views inside a source view, stores them in its fields
 * and connects the start button to its click handler. unbind later clears all of this. The
 * constructor throws if a required view is missing or has the wrong type, naming the field or
 * method in the message. unbind may run only once.
 */
package com.zalrivex.witouch.ui.treatment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.treatment.widget.DeviceBatteryView;
import com.zalrivex.witouch.ui.treatment.widget.TreatmentSelectorView;

public class SelectTreatmentViewController_ViewBinding implements Unbinder {
  private SelectTreatmentViewController target;

  /**
   * The start button is kept so unbind can remove its click listener.
   */
  private View view2131296576;

  public SelectTreatmentViewController_ViewBinding(final SelectTreatmentViewController target, View source) {
    this.target = target;

    View view;
    target.treatmentSelectorView = Utils.findRequiredViewAsType(source, R.id.start_treatment_fragment_treatment_selector_view, "field 'treatmentSelectorView'", TreatmentSelectorView.class);
    target.treatmentContainer = Utils.findRequiredView(source, R.id.start_treatment_fragment_start_treatment_container, "field 'treatmentContainer'");
    target.deviceNotFoundContainer = Utils.findRequiredView(source, R.id.start_treatment_fragment_device_not_found_view, "field 'deviceNotFoundContainer'");
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.start_treatment_fragment_device_battery_view, "field 'batteryView'", DeviceBatteryView.class);
    view = Utils.findRequiredView(source, R.id.start_treatment_fragment_start_treatment_btn, "method 'onStartTreatmentClick'");
    view2131296576 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTreatmentClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectTreatmentViewController target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.treatmentSelectorView = null;
    target.treatmentContainer = null;
    target.deviceNotFoundContainer = null;
    target.batteryView = null;

    // Removing the listener drops the anonymous listener's reference to the target, so the button
    // no longer keeps the controller reachable.
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
  }
}
