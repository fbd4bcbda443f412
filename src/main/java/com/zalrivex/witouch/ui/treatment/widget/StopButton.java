/*
 * Image button that, however it is created, shows its stop icon scaled down to fit without being
 * enlarged and sets a localized content description for screen readers.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.zalrivex.witouch.R;

public class StopButton extends AppCompatImageButton {

  public StopButton(Context context) {
    this(context, null);
  }

  public StopButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StopButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // All three constructors end here, so the icon and description are set for views built in code
    // and from XML alike.
    init(context);
  }

  private void init(Context context) {
    setImageResource(R.drawable.ic_stop_button);
    setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    setContentDescription(context.getString(R.string.ls_accessibility_stop_treatment_button));
  }

}
