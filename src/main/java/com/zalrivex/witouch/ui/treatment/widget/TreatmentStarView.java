/*
 * Star icon for a treatment button: a checkable image that can add a custom treatment-checked
 * drawable state to the checked state of its parent class. setTreatmentChecked stores the flag and
 * asks for the drawable state to be rebuilt, and onCreateDrawableState appends the custom state
 * when the flag is set. At construction the view gets its selector background, becomes clickable
 * and focusable, and reports itself to accessibility services as checkable.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.widget.CheckableImageView;

/**
 * A CheckableImageView that additionally exposes a "treatment checked" drawable state.
 */
public class TreatmentStarView extends CheckableImageView {

  /**
   * The attribute merged into the drawable state, so the background selector can style the
   * treatment-checked case.
   */
  private static final int[] STATE_TREATMENT_CHECKED = {R.attr.state_treatment_checked};

  private boolean treatmentChecked;

  public TreatmentStarView(Context context) {
    this(context, null);
  }

  public TreatmentStarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  @Override public int[] onCreateDrawableState(int extraSpace) {
    // Reserve one extra slot for the treatment checked state
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

    // mergeDrawableStates writes into the first free slot, which is the one reserved above.
    if (treatmentChecked) {
      mergeDrawableStates(drawableState, STATE_TREATMENT_CHECKED);
    }
    return drawableState;
  }

  public void setTreatmentChecked(boolean checked) {
    // An unchanged value skips the refresh, avoiding needless drawable updates.
    if (treatmentChecked != checked) {
      treatmentChecked = checked;
      refreshDrawableState();
    }
  }

  private void init(Context context) {
    setBackgroundResource(R.drawable.star_view_selector_background);
    setClickable(true);
    initAccessibility(context);
  }

  private void initAccessibility(Context context) {
    setFocusable(true);
    setContentDescription(context.getString(R.string.ls_accessibility_treatment_button_favorite_treatment));
    ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
      @Override public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        // Reports the parent class's checked state, not the treatment-checked flag.
        info.setChecked(isChecked());
      }
    });
  }
}
