/*
 * A green horizontal bar that shows the running treatment program and a time label. Construction
 * inflates its layout into itself, binds the two text views and caches two label strings from
 * resources. Callers then push updates through onTreatmentRunning and onTimeTick, which only set
 * text.
 */
package com.zalrivex.witouch.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import bt.sdk.model.ALDevice;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.helper.ui.Views;

import java.util.Locale;

public class TreatmentRunningBarView extends LinearLayout {

  @BindView(R.id.treatment_running_bar_view_treatment_running_tv) TextView treatmentRunning;
  @BindView(R.id.treatment_running_bar_view_timer_view_tv) TextView timerView;

  private String runningString;
  private String remainingString;

  public TreatmentRunningBarView(Context context) {
    super(context);
    setup(context);
  }

  public TreatmentRunningBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setup(context);
  }

  /**
   * PROGRAM_2 to PROGRAM_4 get their own names, and every other value falls back to the program 1
   * name. A null treatment throws when the switch reads it.
   */
  public void onTreatmentRunning(final ALDevice.Treatment treatment) {
    Context context = getContext();
    String treatmentString;

    switch (treatment) {
      case PROGRAM_2:
        treatmentString = context.getString(R.string.ls_programname_2);
        break;
      case PROGRAM_3:
        treatmentString = context.getString(R.string.ls_programname_3);
        break;
      case PROGRAM_4:
        treatmentString = context.getString(R.string.ls_programname_4);
        break;
      default:
        treatmentString = context.getString(R.string.ls_programname_1);
        break;
    }

    // The label is runningString, a space, then the program name.
    treatmentRunning.setText(String.format(Locale.ENGLISH, "%s %s", runningString, treatmentString));
  }

  public void onTimeTick(final String time) {
    // The time comes first, then the cached remaining label; for example, "12:30" shows as "12:30"
    // plus a space plus remainingString.
    timerView.setText(String.format(Locale.ENGLISH, "%s %s", time, remainingString));
  }

  private void setup(Context context) {
    setOrientation(HORIZONTAL);
    setBackgroundColor(ContextCompat.getColor(context, R.color.witouch_green));
    setMinimumHeight(Views.dpRes(context, R.dimen.treatment_running_bar_view_height));
    ViewCompat.setElevation(this, Views.dpRes(context, R.dimen.default_elevation));
    // attachToRoot is true, so the inflated views become children of this bar. ButterKnife binding
    // must follow this step because it finds the text views among these children.
    LayoutInflater.from(context).inflate(R.layout.treatment_running_bar_view, this, true);
    ButterKnife.bind(this);

    // Read once here, so the labels follow the context's resources as they were at construction.
    runningString = context.getString(R.string.ls_running_program_badge_name);
    remainingString = context.getString(R.string.ls_running_program_badge_time);
  }

}
