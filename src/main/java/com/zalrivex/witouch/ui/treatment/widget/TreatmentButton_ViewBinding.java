/*
 * Links a TreatmentButton to the four child views it needs: the constructor finds each by id in
 * the source view and assigns it to the matching field, and unbind sets all four back to null. The
 * one-argument constructor uses the button itself as the source, so its layout must already be
 * inflated into it.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;

public class TreatmentButton_ViewBinding implements Unbinder {
  private TreatmentButton target;

  public TreatmentButton_ViewBinding(TreatmentButton target) {
    this(target, target);
  }

  public TreatmentButton_ViewBinding(TreatmentButton target, View source) {
    this.target = target;

    target.lastUsedTv = Utils.findRequiredViewAsType(source, R.id.partial_treatment_button_last_used_tv, "field 'lastUsedTv'", TextView.class);
    target.treatmentTv = Utils.findRequiredViewAsType(source, R.id.partial_treatment_button_treatment_tv, "field 'treatmentTv'", TextView.class);
    target.treatmentStarView = Utils.findRequiredViewAsType(source, R.id.partial_treatment_button_star_iv, "field 'treatmentStarView'", ImageView.class);
    target.treatmentWaveformIv = Utils.findRequiredViewAsType(source, R.id.partial_treatment_button_wave_iv, "field 'treatmentWaveformIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TreatmentButton target = this.target;
    // Clearing target before the fields means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastUsedTv = null;
    target.treatmentTv = null;
    target.treatmentStarView = null;
    target.treatmentWaveformIv = null;
  }
}
