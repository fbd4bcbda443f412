/*
 * A checked text view whose text shadow color follows the view's drawable state, taken from a
 * ColorStateList. Shadow offset and radius are stored in fields and read from layout attributes at
 * construction. Each setter and each drawable state change reapplies the shadow layer through
 * updateShadowColor. While no color list is set, nothing is applied and the platform shadow is
 * left untouched.
 */
package com.zalrivex.witouch.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.zalrivex.witouch.R;

public class ShadowCheckedTextView extends AppCompatCheckedTextView {

  private static final float DEFAULT_SHADOW_DX = 0.0f;
  private static final float DEFAULT_SHADOW_DY = 0.0f;
  private static final float DEFAULT_SHADOW_RADIUS = 0.0f;

  /**
   * Null until set. While it is null, updateShadowColor does nothing and dx, dy and radius are
   * only stored.
   */
  private ColorStateList shadowColorStateList;
  private float shadowDx;
  private float shadowDy;
  private float shadowRadius;

  public ShadowCheckedTextView(Context context) {
    this(context, null, 0);
  }

  public ShadowCheckedTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShadowCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setup(context, attrs);
    updateShadowColor();
  }

  public ColorStateList getShadowColorStateList() {
    return shadowColorStateList;
  }

  public void setShadowColorStateList(ColorStateList shadowColorStateList) {
    this.shadowColorStateList = shadowColorStateList;
    updateShadowColor();
  }

  public void setShadowDx(float shadowDx) {
    this.shadowDx = shadowDx;
    updateShadowColor();
  }

  public void setShadowDy(float shadowDy) {
    this.shadowDy = shadowDy;
    updateShadowColor();
  }

  public void setShadowRadius(float shadowRadius) {
    this.shadowRadius = shadowRadius;
    updateShadowColor();
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    updateShadowColor();
  }

  private void setup(Context context, AttributeSet attrs) {
    if (attrs != null) {
      // Passing 0 for defStyleAttr and defStyleRes means the defStyleAttr given to the constructor
      // is not used when reading these values.
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowCheckedTextView, 0, 0);
      try {
        // Each setter reapplies the shadow. The color list is set first so that the following
        // setters already have a color to apply.
        setShadowColorStateList(typedArray.getColorStateList(R.styleable.ShadowCheckedTextView_shadowColorStateList));

        setShadowDx(typedArray.getFloat(R.styleable.ShadowCheckedTextView_android_shadowDx, DEFAULT_SHADOW_DX));

        setShadowDy(typedArray.getFloat(R.styleable.ShadowCheckedTextView_android_shadowDy, DEFAULT_SHADOW_DY));

        setShadowRadius(typedArray.getFloat(R.styleable.ShadowCheckedTextView_android_shadowRadius, DEFAULT_SHADOW_RADIUS));
      } finally {
        // Recycled in finally so the array is released even if reading an attribute throws.
        typedArray.recycle();
      }
    }
  }

  private void updateShadowColor() {
    if (shadowColorStateList != null) {
      // Falls back to 0, fully transparent, when no entry matches the current state. For example,
      // a list with only a checked entry gives 0 while the view is unchecked, which hides the
      // shadow.
      int shadowColor = shadowColorStateList.getColorForState(getDrawableState(), 0);
      setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
      // Requests a redraw so the new shadow becomes visible.
      invalidate();
    }
  }

}
