package com.zalrivex.witouch.ui.treatment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar with round ends. A light track fills the whole width and the fill colour covers
 * the given fraction (0..1) of it from the left.
 */
public class RoundedProgressBar extends View {

  private static final int TRACK_COLOR = 0xFFE0E0E0;

  private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();

  private float percent;

  public RoundedProgressBar(Context context) {
    this(context, null);
  }

  public RoundedProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    trackPaint.setColor(TRACK_COLOR);
    fillPaint.setColor(Color.GRAY);
  }

  /**
   * Fraction of the bar to fill, 0..1. Values outside are drawn as the nearest end; NaN (no data)
   * draws no fill.
   */
  public void setPercent(float percent) {
    this.percent = percent;
    invalidate();
  }

  public void setFillColor(int colorInt) {
    fillPaint.setColor(colorInt);
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float left = getPaddingLeft();
    float top = getPaddingTop();
    float width = getWidth() - getPaddingLeft() - getPaddingRight();
    float height = getHeight() - getPaddingTop() - getPaddingBottom();
    float radius = height / 2f;

    rect.set(left, top, left + width, top + height);
    canvas.drawRoundRect(rect, radius, radius, trackPaint);

    if (percent > 0f) {
      rect.right = left + width * Math.min(percent, 1f);
      canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }
  }
}
