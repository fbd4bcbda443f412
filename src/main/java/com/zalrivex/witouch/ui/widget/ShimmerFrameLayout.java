package com.zalrivex.witouch.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout that sweeps a light highlight across its children from left to right while the
 * shimmer animation runs. The highlight is drawn only over the children's pixels.
 */
public class ShimmerFrameLayout extends FrameLayout {

  private static final long DURATION = 1500;
  private static final int HIGHLIGHT = 0x99FFFFFF;

  private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
  private final Matrix bandPosition = new Matrix();

  public ShimmerFrameLayout(Context context) {
    this(context, null);
  }

  public ShimmerFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    highlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    animator.setDuration(DURATION);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.addUpdateListener(animation -> invalidate());
  }

  public void startShimmerAnimation() {
    if (!animator.isStarted()) {
      animator.start();
    }
  }

  public void stopShimmerAnimation() {
    animator.cancel();
    invalidate();
  }

  public void pauseShimmerAnimation() {
    animator.pause();
  }

  public void resumeShimmerAnimation() {
    animator.resume();
  }

  /**
   * The band is one third of the width. Its gradient is made once per size and only moved while
   * it is drawn.
   */
  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    highlightPaint.setShader(new LinearGradient(0, 0, w / 3f, 0,
        new int[] {Color.TRANSPARENT, HIGHLIGHT, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
  }

  @Override protected void onDetachedFromWindow() {
    animator.cancel();
    super.onDetachedFromWindow();
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    if (!animator.isStarted() || getWidth() == 0 || getHeight() == 0) {
      super.dispatchDraw(canvas);
      return;
    }
    int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
    super.dispatchDraw(canvas);
    // The band travels from fully left to fully right.
    float band = getWidth() / 3f;
    float left = -band + (getWidth() + band) * (Float) animator.getAnimatedValue();
    bandPosition.setTranslate(left, 0);
    highlightPaint.getShader().setLocalMatrix(bandPosition);
    canvas.drawRect(left, 0, left + band, getHeight(), highlightPaint);
    canvas.restoreToCount(count);
  }
}
