/*
 * Shows a treatment program's localized name by mapping the given Treatment to one of four string
 * resources and setting that string as the text.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.ui.treatment.TreatmentPresenter;

/**
 * A text view that shows the localized name of a treatment program.
 */
public class TreatmentNameView extends AppCompatTextView {

  public TreatmentNameView(Context context) {
    super(context);
  }

  public TreatmentNameView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TreatmentNameView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setTreatment(TreatmentPresenter.Treatment treatment) {
    setText(formatText(treatment));
  }

  private String formatText(TreatmentPresenter.Treatment treatment) {
    Context ctx = getContext();

    // PROGRAM_1 and any value the switch does not list fall back to the first program name; for
    // example PROGRAM_3 picks ls_programname_3.
    int textRes = R.string.ls_programname_1;
    // A null treatment throws NullPointerException here, because switching on an enum reads its
    // ordinal.
    switch (treatment) {
      case PROGRAM_2:
        textRes = R.string.ls_programname_2;
        break;
      case PROGRAM_3:
        textRes = R.string.ls_programname_3;
        break;
      case PROGRAM_4:
        textRes = R.string.ls_programname_4;
        break;
    }
    return ctx.getString(textRes);
  }
}
