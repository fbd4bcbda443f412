package com.zalrivex.witouch.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Non-swiping container that shows one page of a {@link PagerAdapter} at a time. It drives the
 * adapter's update cycle itself (startUpdate, destroyItem, instantiateItem, setPrimaryItem,
 * finishUpdate), so a {@link FragmentHolderAdapter} attaches and detaches its fragments here.
 * The container needs an id, because the adapter adds the fragments to it by id. Like a ViewPager
 * it keeps the current item across a recreation of its activity.
 */
public class FragmentHolderView extends FrameLayout {

  private PagerAdapter adapter;
  private int currentItem;
  private Object currentObject;

  public FragmentHolderView(Context context) {
    super(context);
  }

  public FragmentHolderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FragmentHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Shows the current item (0 unless setCurrentItem ran before) of the new adapter.
   */
  public void setAdapter(PagerAdapter adapter) {
    this.adapter = adapter;
    this.currentObject = null;
    showItem(currentItem);
  }

  /**
   * Without an adapter the position is only kept, and setAdapter shows it.
   */
  public void setCurrentItem(int item) {
    if (adapter == null) {
      currentItem = item;
      return;
    }
    if (item != currentItem || currentObject == null) {
      showItem(item);
    }
  }

  public int getCurrentItem() {
    return currentItem;
  }

  @Override protected Parcelable onSaveInstanceState() {
    Bundle state = new Bundle();
    state.putParcelable("super", super.onSaveInstanceState());
    state.putInt("item", currentItem);
    return state;
  }

  @Override protected void onRestoreInstanceState(Parcelable state) {
    Bundle bundle = (Bundle) state;
    super.onRestoreInstanceState(bundle.getParcelable("super"));
    setCurrentItem(bundle.getInt("item"));
  }

  private void showItem(int item) {
    if (adapter == null || item < 0 || item >= adapter.getCount()) {
      return;
    }
    adapter.startUpdate(this);
    if (currentObject != null) {
      adapter.destroyItem(this, currentItem, currentObject);
    }
    currentObject = adapter.instantiateItem(this, item);
    currentItem = item;
    adapter.setPrimaryItem(this, item, currentObject);
    adapter.finishUpdate(this);
  }
}
