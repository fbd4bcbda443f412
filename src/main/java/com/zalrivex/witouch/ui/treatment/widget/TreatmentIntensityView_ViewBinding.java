/*
 * Wires a TreatmentIntensityView to its child views. The two-argument constructor looks up each
 * required child by resource id inside the source view, checks its type and stores it in the
 * target's fields, and unbind sets those fields back to null. The one-argument constructor uses
 * the view itself as the source. unbind can run only once per binding, because the first call
 * drops the target.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;

public class TreatmentIntensityView_ViewBinding implements Unbinder {
  private TreatmentIntensityView target;

  public TreatmentIntensityView_ViewBinding(TreatmentIntensityView target) {
    this(target, target);
  }

  public TreatmentIntensityView_ViewBinding(TreatmentIntensityView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.intensityContainer = Utils.findRequiredViewAsType(source, R.id.treatment_intensity_view_container, "field 'intensityContainer'", ViewGroup.class);
    target.intensityDecreaseBtn = Utils.findRequiredViewAsType(source, R.id.treatment_intensity_decrease_btn, "field 'intensityDecreaseBtn'", DecreaseButton.class);
    target.intensityLevelTv = Utils.findRequiredViewAsType(source, R.id.treatment_intensity_level_tv, "field 'intensityLevelTv'", TextView.class);
    target.intensityIncreaseBtn = Utils.findRequiredViewAsType(source, R.id.treatment_intensity_increase_btn, "field 'intensityIncreaseBtn'", IncreaseButton.class);
    target.pauseTv = Utils.findRequiredViewAsType(source, R.id.treatment_intensity_view_pause_tv, "field 'pauseTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TreatmentIntensityView target = this.target;
    // A second unbind finds the target already cleared and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intensityContainer = null;
    target.intensityDecreaseBtn = null;
    target.intensityLevelTv = null;
    target.intensityIncreaseBtn = null;
    target.pauseTv = null;
  }
}
