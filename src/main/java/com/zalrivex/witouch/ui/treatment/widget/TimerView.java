/*
 * Vertical, centered container that inflates a timer layout into itself, binds its text view and
 * displays whatever time string the caller passes to onTimeTick.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivex.witouch.R;

public class TimerView extends LinearLayout {

  @BindView(R.id.partial_timerview_timer_tv)
  TextView timerTv;

  public TimerView(Context context) {
    this(context, null);
  }

  public TimerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setup(context);
  }

  private void setup(Context context) {
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    // Inflating with attachToRoot true adds the layout's views to this container, and this must
    // run before ButterKnife.bind so the timer text view can be found.
    LayoutInflater.from(context).inflate(R.layout.partial_timerview, this, true);
    setLongClickable(true);
    ButterKnife.bind(this);
  }

  public void onTimeTick(String time) {
    timerTv.setText(time);
  }

}
