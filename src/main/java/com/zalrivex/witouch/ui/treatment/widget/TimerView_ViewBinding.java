/*
 * Links a TimerView to its timer text view: the constructor looks the view up by id in the source
 * view and stores it in the field, and unbind clears it again.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivex.witouch.R;

public class TimerView_ViewBinding implements Unbinder {
  private TimerView target;

  public TimerView_ViewBinding(TimerView target) {
    this(target, target);
  }

  public TimerView_ViewBinding(TimerView target, View source) {
    this.target = target;

    target.timerTv = Utils.findRequiredViewAsType(source, R.id.partial_timerview_timer_tv, "field 'timerTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TimerView target = this.target;
    // Because target is cleared below, a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerTv = null;
  }
}
