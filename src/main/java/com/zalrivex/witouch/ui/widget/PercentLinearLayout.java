package com.zalrivex.witouch.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout base for rows whose children share the width by weight (percent of the row), as the
 * stats bar rows do.
 */
public class PercentLinearLayout extends LinearLayout {

  public PercentLinearLayout(Context context) {
    super(context);
  }

  public PercentLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
