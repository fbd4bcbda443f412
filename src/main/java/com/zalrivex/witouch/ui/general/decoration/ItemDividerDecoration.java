/*
 * Draws a divider drawable under each visible RecyclerView child, inset 16dp from both padded
 * sides. The drawable is either the theme's listDivider or a given resource. Only the application
 * context is kept, and it is used for the dp conversion.
 */
package com.zalrivex.witouch.ui.general.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivex.witouch.internal.helper.ui.Views;

public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

  private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

  private final Drawable mDivider;
  private final Context context;

  public ItemDividerDecoration(Context context) {
    this.context = context.getApplicationContext();

    // Get default theme list divider
    final TypedArray a = context.obtainStyledAttributes(ATTRS);
    mDivider = a.getDrawable(0);
    // recycle releases the TypedArray, so it must not be read after this line.
    a.recycle();
  }

  public ItemDividerDecoration(Context context, final int resId) {
    this.context = context.getApplicationContext();
    mDivider = ContextCompat.getDrawable(context, resId);
  }

  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    final int left = parent.getPaddingLeft() + Views.dp(context, 16.0F);
    final int right = parent.getWidth() - parent.getPaddingRight() - Views.dp(context, 16.0F);

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);

      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      // The divider starts at the child's bottom edge plus its bottom margin and is as tall as the
      // drawable's intrinsic height. For example, a child ending at 200px with a 4px margin and a
      // 2px drawable gets a divider from 204 to 206.
      final int top = child.getBottom() + params.bottomMargin;
      final int bottom = top + mDivider.getIntrinsicHeight();

      mDivider.setBounds(left, top, right, bottom);
      mDivider.draw(c);
    }
  }
}
