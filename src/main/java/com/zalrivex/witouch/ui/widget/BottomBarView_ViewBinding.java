/*
 * Loads the two colors BottomBarView draws with into its package-private fields when that view
 * calls ButterKnife.bind(this). Every constructor ends in the Context constructor, and unbind has
 * nothing to release.
 */
package com.zalrivex.witouch.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.zalrivex.witouch.R;

public class BottomBarView_ViewBinding implements Unbinder {

  public BottomBarView_ViewBinding(BottomBarView target) {
    this(target, target.getContext());
  }

  @Deprecated
  public BottomBarView_ViewBinding(BottomBarView target, View source) {
    this(target, source.getContext());
  }

  public BottomBarView_ViewBinding(BottomBarView target, Context context) {
    target.whiteColor = ContextCompat.getColor(context, R.color.white);
    target.yellowColor = ContextCompat.getColor(context, R.color.applegreen);
  }

  @Override public void unbind() {

  }
}
