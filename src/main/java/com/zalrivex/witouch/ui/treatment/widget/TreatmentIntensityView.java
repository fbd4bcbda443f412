/*
 * Shows the current intensity level with increase and decrease buttons, or a pause label in its
 * place. Clicks do not change the level themselves: they are reported to the registered listener,
 * and the caller sets the new level through setIntensityValue, which updates the text and enables
 * or dims the buttons at the limits.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivex.witouch.R;

public class TreatmentIntensityView extends RelativeLayout {

  /**
   * Level range shown by the view, 1 to 15; checkButtonsState disables whichever button would
   * leave it.
   */
  public static final int MINIMUM_INTENSITY_LEVEL = 1;
  public static final int MAXIMUM_INTENSITY_LEVEL = 15;

  @BindView(R.id.treatment_intensity_view_container)
  ViewGroup intensityContainer;

  @BindView(R.id.treatment_intensity_level_tv)
  TextView intensityLevelTv;

  @BindView(R.id.treatment_intensity_view_pause_tv)
  TextView pauseTv;

  @BindView(R.id.treatment_intensity_increase_btn)
  IncreaseButton intensityIncreaseBtn;

  @BindView(R.id.treatment_intensity_decrease_btn)
  DecreaseButton intensityDecreaseBtn;

  /**
   * Starts at the minimum and in RUNNING mode; init applies both to the views.
   */
  private int currentIntensity = MINIMUM_INTENSITY_LEVEL;
  private Mode mode = Mode.RUNNING;
  private OnClickListener listener;

  public TreatmentIntensityView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public TreatmentIntensityView(Context context) {
    this(context, null);
  }

  public TreatmentIntensityView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Also forces RUNNING mode, so a reset always shows the level rather than the pause label.
   */
  public void resetIntensityToMinimum() {
    this.currentIntensity = MINIMUM_INTENSITY_LEVEL;
    setCurrentIntensityText(MINIMUM_INTENSITY_LEVEL);
    setMode(Mode.RUNNING);
    checkButtonsState();
  }

  /**
   * PAUSED and RUNNING swap which of the level container and the pause label is visible; INVISIBLE
   * keeps each one's space so the layout does not move.
   */
  public void setMode(Mode mode) {
    this.mode = mode;
    switch (mode) {
      case PAUSED:
        intensityContainer.setVisibility(View.INVISIBLE);
        pauseTv.setVisibility(View.VISIBLE);
        break;
      case RUNNING:
        intensityContainer.setVisibility(View.VISIBLE);
        pauseTv.setVisibility(View.INVISIBLE);
        break;
    }

  }

  public Mode getMode() {
    return mode;
  }

  public void pause() {
    setMode(Mode.PAUSED);
  }

  public void resume() {
    setMode(Mode.RUNNING);
  }

  /**
   * Takes this class's own OnClickListener, not View.OnClickListener, so it is an overload and
   * leaves the View method as it is.
   */
  public void setOnClickListener(OnClickListener l) {
    this.listener = l;
  }

  /**
   * The value is stored and shown as given, with no clamping, and then the button states are
   * updated.
   */
  public void setIntensityValue(int value) {
    this.currentIntensity = value;
    setCurrentIntensityText(value);
    checkButtonsState();
  }

  private void setCurrentIntensityText(int intensity) {
    this.intensityLevelTv.setText(String.valueOf(intensity));
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.treatment_intensity_view, this, true);
    // The views must be inflated and bound before the text, button state and mode below touch
    // them.
    ButterKnife.bind(this);

    setCurrentIntensityText(currentIntensity);
    checkButtonsState();
    setMode(mode);

    TreatmentIntensityClickListener listener = new TreatmentIntensityClickListener();
    intensityDecreaseBtn.setOnClickListener(listener);
    intensityIncreaseBtn.setOnClickListener(listener);

    initAccessibility();
  }

  private void initAccessibility() {
    setFocusable(true);
  }

  private void checkButtonsState() {
    // Example: 7 enables both buttons; 1 disables decrease and dims it to half alpha; 15 falls
    // through to the last branch and disables increase.
    if (currentIntensity > MINIMUM_INTENSITY_LEVEL && currentIntensity < MAXIMUM_INTENSITY_LEVEL) {
      intensityDecreaseBtn.setEnabled(true);
      intensityDecreaseBtn.setAlpha(1f);
      intensityIncreaseBtn.setEnabled(true);
      intensityIncreaseBtn.setAlpha(1f);
    } else if (currentIntensity == MINIMUM_INTENSITY_LEVEL) {
      intensityDecreaseBtn.setEnabled(false);
      intensityDecreaseBtn.setAlpha(0.5f);
      intensityIncreaseBtn.setEnabled(true);
      intensityIncreaseBtn.setAlpha(1f);
    } else {
      intensityIncreaseBtn.setEnabled(false);
      intensityIncreaseBtn.setAlpha(0.5f);
      intensityDecreaseBtn.setEnabled(true);
      intensityDecreaseBtn.setAlpha(1f);
    }
  }

  private void notifyListenerIncrease() {
    if (listener != null) {
      listener.onClickButton(this, Which.INCREASE_BUTTON);
    }
  }

  private void notifyListenerOnDecrease() {
    if (listener != null) {
      listener.onClickButton(this, Which.DECREASE_BUTTON);
    }
  }

  public enum Mode {
    PAUSED, RUNNING
  }

  public enum Which {
    INCREASE_BUTTON, DECREASE_BUTTON
  }

  public interface OnClickListener {
    void onClickButton(TreatmentIntensityView view, Which which);
  }

  private class TreatmentIntensityClickListener implements View.OnClickListener {
    @Override public void onClick(View v) {
      // Only the two intensity buttons get this listener, so any view that is not the decrease
      // button is treated as the increase button.
      if (v.getId() == R.id.treatment_intensity_decrease_btn) {
        notifyListenerOnDecrease();
      } else {
        notifyListenerIncrease();
      }
    }
  }
}
