/*
 * Sets the two text view fields of a TreatmentRunningBarView from a source view and clears them
 * again on unbind. Each view is found by id and must exist as a TextView, or the lookup fails.
 */
package com.zalrivex.witouch.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;

public class TreatmentRunningBarView_ViewBinding implements Unbinder {

  private TreatmentRunningBarView target;

  public TreatmentRunningBarView_ViewBinding(TreatmentRunningBarView target) {
    this(target, target);
  }

  public TreatmentRunningBarView_ViewBinding(TreatmentRunningBarView target, View source) {
    this.target = target;

    target.treatmentRunning = Utils.findRequiredViewAsType(source, R.id.treatment_running_bar_view_treatment_running_tv, "field 'treatmentRunning'", TextView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.treatment_running_bar_view_timer_view_tv, "field 'timerView'", TextView.class);
  }

  @Override public void unbind() {
    TreatmentRunningBarView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.treatmentRunning = null;
    target.timerView = null;
  }

}
