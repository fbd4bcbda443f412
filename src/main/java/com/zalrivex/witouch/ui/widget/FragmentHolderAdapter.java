package com.zalrivex.witouch.ui.widget;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

// Pager adapter that attaches and detaches fragments by tag and does not save any state.
public abstract class FragmentHolderAdapter extends PagerAdapter  {
  private static final String TAG = "FragmentHolderAdapter";
  private static final boolean DEBUG = false;

  private final FragmentManager mFragmentManager;
  private FragmentTransaction mCurTransaction = null;
  private Fragment mCurrentPrimaryItem = null;

  public FragmentHolderAdapter(FragmentManager fm) {
    mFragmentManager = fm;
  }

  /**
   * Return the Fragment associated with a specified position.
   */
  public abstract Fragment getItem(int position);

  @Override
  public void startUpdate(ViewGroup container) {
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // One transaction collects all adds, attaches and detaches of a pager update, and finishUpdate
    // commits it.
    if (mCurTransaction == null) {
      mCurTransaction = mFragmentManager.beginTransaction();
    }

    final long itemId = getItemId(position);

    // Do we already have this fragment?
    String name = makeFragmentName(container.getId(), itemId);
    // Tags have the form "android:switcher:<containerId>:<itemId>". For example, container 7 and
    // item 2 give "android:switcher:7:2". An existing fragment is reattached, and getItem is not
    // called again.
    Fragment fragment = mFragmentManager.findFragmentByTag(name);
    if (fragment != null) {
      mCurTransaction.attach(fragment);
    } else {
      fragment = getItem(position);
      mCurTransaction.add(container.getId(), fragment,
          makeFragmentName(container.getId(), itemId));
    }

    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    if (mCurTransaction == null) {
      mCurTransaction = mFragmentManager.beginTransaction();
    }
    // Detach keeps the fragment in the FragmentManager under its tag, so instantiateItem can
    // reattach it.
    mCurTransaction.detach((Fragment) object);
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    Fragment fragment = (Fragment) object;
    if (fragment != mCurrentPrimaryItem) {
      mCurrentPrimaryItem = fragment;
    }
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    if (mCurTransaction != null) {
      // commitNow runs synchronously, so fragment views exist before the pager calls
      // isViewFromObject.
      mCurTransaction.commitNow();
      mCurTransaction = null;
    }
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((Fragment) object).getView() == view;
  }

  @Override
  public Parcelable saveState() {
    // No pager state is kept. Fragments are found again by tag through the FragmentManager.
    return null;
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
  }

  /**
   * Return a unique identifier for the item at the given position.
   *
   * <p>The default implementation returns the given position.
   * Subclasses should override this method if the positions of items can change.</p>
   *
   * @param position Position within this adapter
   * @return Unique identifier for the item at position
   */
  public long getItemId(int position) {
    // Ids must be unique and stable per item, because they form the fragment tag.
    return position;
  }

  private static String makeFragmentName(int viewId, long id) {
    return "android:switcher:" + viewId + ":" + id;
  }
}
