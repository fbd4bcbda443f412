/*
 * Binds TreatmentSelectorView to its child views. The two-argument constructor finds each required
 * view by id in the source, casts it and assigns it to the matching field, and unbind sets those
 * fields back to null. The one-argument constructor uses the view itself as the source. The
 * program buttons are collected in id order, program 1 to 4, the same order the selector scans
 * them in.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.widget.GridRadioGroup;

public class TreatmentSelectorView_ViewBinding implements Unbinder {
  private TreatmentSelectorView target;

  public TreatmentSelectorView_ViewBinding(TreatmentSelectorView target) {
    this(target, target);
  }

  public TreatmentSelectorView_ViewBinding(TreatmentSelectorView target, View source) {
    this.target = target;

    target.treatmentButtonsRg = Utils.findRequiredViewAsType(source, R.id.treatment_selector_view_buttons_radio_group, "field 'treatmentButtonsRg'", GridRadioGroup.class);
    target.programInfoBtn = Utils.findRequiredViewAsType(source, R.id.treatment_selector_view_program_info_btn, "field 'programInfoBtn'", Button.class);
    target.setAsDefaultBtn = Utils.findRequiredViewAsType(source, R.id.treatment_selector_set_as_default_btn, "field 'setAsDefaultBtn'", Button.class);
    // listFilteringNull drops null entries, but each required lookup throws before it could return
    // null, so the list always holds all four buttons.
    target.treatmentButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.btn_treatment_program_1, "field 'treatmentButtons'", TreatmentButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_treatment_program_2, "field 'treatmentButtons'", TreatmentButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_treatment_program_3, "field 'treatmentButtons'", TreatmentButton.class), 
        Utils.findRequiredViewAsType(source, R.id.btn_treatment_program_4, "field 'treatmentButtons'", TreatmentButton.class));
    // The info and default buttons are looked up again for this list, so each appears both in its
    // own field and here.
    target.programAndDefaultButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.treatment_selector_view_program_info_btn, "field 'programAndDefaultButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.treatment_selector_set_as_default_btn, "field 'programAndDefaultButtons'", Button.class));
  }

  @Override
  public void unbind() {
    TreatmentSelectorView target = this.target;
    // Calling unbind twice fails here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.treatmentButtonsRg = null;
    target.programInfoBtn = null;
    target.setAsDefaultBtn = null;
    target.treatmentButtons = null;
    target.programAndDefaultButtons = null;
  }
}
