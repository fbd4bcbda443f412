/*
 * Draws the treatment graph as three stacked, bottom-aligned layers: a fixed backdrop, a
 * program-specific bars background, and the program's bars wrapped in a ShimmerFrameLayout.
 * setTreatment picks the two program images, start, stop, pause and resume forward to the shimmer
 * layer, and clearTreatment stops it and removes both program images.
 */
package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.helper.ui.Views;
import com.zalrivex.witouch.ui.treatment.TreatmentPresenter;
import com.zalrivex.witouch.ui.widget.ShimmerFrameLayout;

public class TreatmentInProgressView extends FrameLayout {

  private ImageView treatmentBarsBackground;

  private ImageView treatmentBars;
  private ShimmerFrameLayout shimmerFrameLayout;

  public TreatmentInProgressView(Context context) {
    this(context, null);
  }

  public TreatmentInProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TreatmentInProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setup(context);
  }

  public void setTreatment(TreatmentPresenter.Treatment type) {
    // Each program case copies both resource ids from the matching inner Treatment; for example
    // PROGRAM_3 takes the LOW_FREQUENCY pair.
    int bgMask = 0;
    int barsMask = 0;

    switch (type) {
      case PROGRAM_1:
        bgMask = Treatment.EXCLUSIVE.backgroundMask;
        barsMask = Treatment.EXCLUSIVE.treatmentMask;
        break;

      case PROGRAM_2:
        bgMask = Treatment.HIGH_FREQUENCY.backgroundMask;
        barsMask = Treatment.HIGH_FREQUENCY.treatmentMask;
        break;

      case PROGRAM_3:
        bgMask = Treatment.LOW_FREQUENCY.backgroundMask;
        barsMask = Treatment.LOW_FREQUENCY.treatmentMask;
        break;

      case PROGRAM_4:
        bgMask = Treatment.HIGH_LOW_COMBO.backgroundMask;
        barsMask = Treatment.HIGH_LOW_COMBO.treatmentMask;
        break;
    }

    treatmentBarsBackground.setImageResource(bgMask);
    treatmentBars.setImageResource(barsMask);
  }

  public void clearTreatment() {
    // Stopping first leaves no animation running over the bars layer that is emptied below.
    stop();

    treatmentBarsBackground.setImageDrawable(null);
    treatmentBars.setImageDrawable(null);
  }

  public void start() {
    shimmerFrameLayout.startShimmerAnimation();
  }

  public void stop() {
    shimmerFrameLayout.stopShimmerAnimation();
  }

  public void pause() {
    shimmerFrameLayout.pauseShimmerAnimation();
  }

  public void resume() {
    shimmerFrameLayout.resumeShimmerAnimation();
  }

  private void setup(Context context) {
    // Add the static background
    ImageView bgStatic = new ImageView(context);
    bgStatic.setImageResource(R.drawable.graph_bg);
    bgStatic.setScaleType(ImageView.ScaleType.FIT_XY);
    // Full width with no margins, unlike the two program layers, which are inset on both sides.
    LayoutParams lpBgStatic = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    // FrameLayout draws children in the order they are added, so this backdrop sits under the
    // later layers.
    addView(bgStatic, lpBgStatic);

    treatmentBarsBackground = new ImageView(context);
    treatmentBarsBackground.setScaleType(ImageView.ScaleType.FIT_XY);
    LayoutParams lpBarsBg = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    // Same side insets as the bars below, so the bars background and the bars line up.
    lpBarsBg.setMargins(Views.dp(context, 8.0F), 0, Views.dp(context, 8.0F), 0);
    addView(treatmentBarsBackground, lpBarsBg);

    treatmentBars = new ImageView(context);
    treatmentBars.setScaleType(ImageView.ScaleType.FIT_XY);
    LayoutParams lpBars = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    lpBars.setMargins(Views.dp(context, 8.0F), 0, Views.dp(context, 8.0F), 0);
    // Only the bars are placed inside the shimmer layout, so the animation methods act on that
    // layer and not on the backgrounds.
    shimmerFrameLayout = new ShimmerFrameLayout(context);
    shimmerFrameLayout.addView(treatmentBars, lpBars);
    // Added last, so the bars are drawn on top of both backgrounds.
    addView(shimmerFrameLayout);

    setupAccessibility(context);
  }

  private void setupAccessibility(Context context) {
    // The whole graph is focusable and described as a single item.
    setFocusable(true);

    setContentDescription(context.getString(R.string.ls_accessibility_treatment_graph_view));
  }

  /**
   * Resource pairs per program: backgroundMask feeds treatmentBarsBackground and treatmentMask
   * feeds treatmentBars.
   */
  public enum Treatment {
    EXCLUSIVE(R.drawable.as_witouch_graph_active, R.drawable.msk_witouch), HIGH_FREQUENCY(
        R.drawable.as_high_freq_graph_active, R.drawable.msk_high_freq), LOW_FREQUENCY(
        R.drawable.as_low_freq_graph_active, R.drawable.msk_low_freq), HIGH_LOW_COMBO(
        R.drawable.as_highlow_combo_graph_active, R.drawable.msk_highlow);

    private final int backgroundMask;
    private final int treatmentMask;

    Treatment(int bg, int tr) {
      this.backgroundMask = bg;
      this.treatmentMask = tr;
    }
  }
}
