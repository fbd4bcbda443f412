package com.zalrivex.witouch.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that keeps a checked state, flips it on each click and exposes it as
 * android.R.attr.state_checked, so a selector drawable shows which state it is in.
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {

  private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

  private boolean checked;

  public CheckableImageView(Context context) {
    this(context, null);
  }

  public CheckableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CheckableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override public void setChecked(boolean checked) {
    if (this.checked != checked) {
      this.checked = checked;
      refreshDrawableState();
    }
  }

  @Override public boolean isChecked() {
    return checked;
  }

  @Override public void toggle() {
    setChecked(!checked);
  }

  /**
   * The state flips before the click listener runs, so the listener already sees the new state.
   */
  @Override public boolean performClick() {
    toggle();
    return super.performClick();
  }

  @Override public int[] onCreateDrawableState(int extraSpace) {
    // One extra slot for the checked state
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (checked) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }
}
