/*
 * Builds a horizontal bar with one inflated tab view per Tab constant and keeps one SMALL tab
 * highlighted. initialize inflates the tabs, binds the two colors, attaches click handlers and
 * selects TREATMENT. A click goes through notifySelectedTab, which may call setSelectedTab and
 * then notifies the listener. The tabsViews list is indexed by Tab.position, and the Action
 * lambdas turn the index that ViewCollections passes back into a Tab with Tab.of. The selected tab
 * is kept across save and restore by SavedState, which stores the constant's name.
 */
package com.zalrivex.witouch.ui.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.Action;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.ViewCollections;

import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.helper.ui.Views;

import java.util.ArrayList;
import java.util.List;

public class BottomBarView extends LinearLayout {

  /**
   * ViewCollections.run passes each view's index in tabsViews. This only maps to the right tab
   * because views are added in declaration order and each position equals that order, so index 2
   * resolves to SHOP.
   */
  final Action<View> SET_DEFAULT_LABEL = (view, index) ->
      ((TextView) view.findViewById(R.id.bottom_bar_tab_label_tv)).setText(
          Tab.of(index).getLabelRes());

  @BindColor(R.color.white)
  int whiteColor;

  /**
   * Reads whiteColor when it runs, not when the lambda is created, so it must only run after
   * ButterKnife.bind has filled the field. Before that, the color would be 0.
   */
  final Action<View> SET_DEFAULT_COLOR = (view, index) ->
      ((TextView) view.findViewById(R.id.bottom_bar_tab_label_tv)).setTextColor(whiteColor);

  /**
   * Color for the selected label, filled by the generated binding from R.color.applegreen.
   */
  @BindColor(R.color.applegreen)
  int yellowColor;

  final Action<View> SET_SELECTED_COLOR = (view, index) ->
      ((TextView) view.findViewById(R.id.bottom_bar_tab_label_tv)).setTextColor(yellowColor);

  final Action<View> SET_DEFAULT_IMAGES = (view, index) ->
      ((ImageView) view.findViewById(R.id.bottom_bar_tab_icon_iv)).setImageResource(
          Tab.of(index).getInactiveRes());

  /**
   * Ignores its index and reads currentSelectedTab, so it is only correct when run on that tab's
   * own view after the field has been updated.
   */
  final Action<View> SET_SELECTED_IMAGE = (view, index) ->
      ((ImageView) view.findViewById(R.id.bottom_bar_tab_icon_iv)).setImageResource(
          this.currentSelectedTab.getActiveRes());

  /**
   * Each click listener captures its view's index at setup, so a view always reports the tab at
   * its own position.
   */
  final Action<View> SET_ON_CLICK =
      (view, index) -> view.setOnClickListener(v -> notifySelectedTab(Tab.of(index)));

  /**
   * Index i holds the view for the tab whose position is i; the capacity is the tab count.
   */
  private final List<View> tabsViews = new ArrayList<>(Tab.values().length);
  private OnTabClickListener onTabClickListener;
  /**
   * Null until initialize selects TREATMENT; this is the value onSaveInstanceState stores.
   */
  private Tab currentSelectedTab;

  public BottomBarView(Context context) {
    super(context);
    initialize(context);
  }

  public BottomBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context);
  }

  public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize(context);
  }

  /** Register a callback to be invoked when any {@link Tab} is clicked */
  public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
    this.onTabClickListener = onTabClickListener;
  }

  /** Change the selected tab */
  public void setSelectedTab(Tab tab) {
    // Re-selecting the current tab does nothing. The null check lets the first call from
    // initialize pass.
    if (currentSelectedTab == null || !currentSelectedTab.equals(tab)) {
      // a different tab was selected

      // change colors and images back to default
      applyDefaultImages();
      applyDefaultColors();

      // Must be assigned before SET_SELECTED_IMAGE runs, because that action reads this field
      // rather than its index.
      this.currentSelectedTab = tab;

      View tabView = tabsViews.get(tab.position);

      // change color and image of the tab to the default selected
      ViewCollections.run(tabView, SET_SELECTED_COLOR);
      ViewCollections.run(tabView, SET_SELECTED_IMAGE);
    }
  }

  @Override protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    // Stores the selected tab beside the parent's state; SavedState writes it by its enum name.
    return new SavedState(superState, currentSelectedTab);
  }

  @Override protected void onRestoreInstanceState(Parcelable state) {
    // The cast assumes the state came from this class's onSaveInstanceState. setSelectedTab then
    // redraws the restored tab, or does nothing if it is TREATMENT, which construction already
    // selected.
    SavedState ss = (SavedState) state;
    super.onRestoreInstanceState(ss.getSuperState());
    // restore the previously selected tab
    setSelectedTab(ss.getSelectedTab());
  }

  /** Configure all other initial state needed for the view */
  private void initialize(Context context) {
    setOrientation(LinearLayout.HORIZONTAL);

    // set weight sum
    setWeightSum(Tab.values().length);

    // set min height
    setMinimumHeight(Views.dpRes(context, R.dimen.home_bottom_bar_min_height));

    final float bottomBarElevation =
        Views.dpRes(context, R.dimen.default_elevation);
    ViewCompat.setElevation(this, bottomBarElevation);

    LayoutInflater layoutInflater = LayoutInflater.from(context);

    for (Tab tab : Tab.values()) {
      // Placeholder only; the switch sets a layout for both TabType values.
      int tabLayoutRes = -1;

      switch (tab.getTabType()) {
        // BIG tabs, here only SHOP, get their own larger layout.
        case BIG:
          tabLayoutRes = R.layout.big_bottom_bar_tab;
          break;
        case SMALL:
          tabLayoutRes = R.layout.bottom_bar_tab;
          break;
      }

      // inflate the view
      View tabView = layoutInflater.inflate(tabLayoutRes, this, false);

      // set tab view id
      tabView.setId(tab.getId());

      // set accessibility id
      tabView.setContentDescription(context.getString(tab.getAccessibilityContentDescriptionRes()));

      // add the view to this view group
      addView(tabView);

      // keep a reference to it
      tabsViews.add(tabView);
    }

    // bind the colors
    ButterKnife.bind(this);

    // set the click listener to all tabs
    ViewCollections.run(tabsViews, SET_ON_CLICK);

    // change all the tabs to their default values
    applyDefaultLabels();
    // Runs after ButterKnife.bind so that whiteColor is already loaded. The setSelectedTab call
    // below then highlights TREATMENT.
    applyDefaultColors();
    applyDefaultImages();

    // make sure treatment stays selected
    setSelectedTab(Tab.TREATMENT);
  }

  private void applyDefaultLabels() {
    ViewCollections.run(tabsViews, SET_DEFAULT_LABEL);
  }

  private void applyDefaultImages() {
    ViewCollections.run(tabsViews, SET_DEFAULT_IMAGES);
  }

  private void applyDefaultColors() {
    ViewCollections.run(tabsViews, SET_DEFAULT_COLOR);
  }

  private void notifySelectedTab(Tab tab) {
    // BIG tabs never become the selected tab: the highlight stays where it was, but the listener
    // is still called. For example, tapping SHOP leaves TREATMENT highlighted and calls
    // onTabClick(SHOP).
    if (tab.tabType != TabType.BIG) {
      // Call setSelectedTab (which will apply all the final mappings to the view) and finally
      // notify the listener.
      setSelectedTab(tab);
    }

    // notify if there is a callback
    if (onTabClickListener != null) {
      onTabClickListener.onTabClick(tab);
    }
  }

  /**
   * Writes the tab name after the parent's data, and the Parcel constructor reads them in the same
   * order.
   */
  protected static class SavedState extends BaseSavedState {

    public static final Parcelable.Creator<SavedState> CREATOR =
        new Parcelable.Creator<SavedState>() {
          public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
          }

          public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };
    private final Tab selectedTab;

    public SavedState(Parcel source) {
      super(source);
      // Tab.valueOf throws IllegalArgumentException if the string is not a Tab constant name.
      selectedTab = Tab.valueOf(source.readString());
    }

    public SavedState(Parcelable superState, Tab selectedTab) {
      super(superState);
      this.selectedTab = selectedTab;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeString(selectedTab.toString());
    }

    public Tab getSelectedTab() {
      return selectedTab;
    }
  }

  /**
   * Declaration order and position values must agree, because initialize adds views in declaration
   * order and setSelectedTab uses position as a list index.
   */
  public enum Tab {
    /**
     * Ids are generated once, when the enum class loads, so they stay fixed for the process and
     * are what initialize assigns to each tab view.
     */
    TREATMENT(View.generateViewId(), 0, R.string.ls_treatment, R.drawable.ic_treatment_bar_inactive,
        R.drawable.ic_treatment_bar_active, R.string.ls_accessibility_home_screen_treatment_tab,
        TabType.SMALL),
    STATS(View.generateViewId(), 1, R.string.ls_stats, R.drawable.ic_stats_bar_inactive,
        R.drawable.ic_stats_bar_active, R.string.ls_accessibility_home_screen_stats_tab,
        TabType.SMALL),
    /**
     * SHOP uses the same drawable for both states, and its BIG type keeps it from ever being
     * selected.
     */
    SHOP(View.generateViewId(), 2, R.string.ls_shop, R.drawable.ic_buy_default,
        R.drawable.ic_buy_default, R.string.ls_accessibility_home_screen_shop_tab, TabType.BIG),
    INFORMATION(View.generateViewId(), 3, R.string.ls_information, R.drawable.ic_info_bar_inactive,
        R.drawable.ic_info_bar_active, R.string.ls_accessibility_home_screen_information_tab,
        TabType.SMALL),
    SETTINGS(View.generateViewId(), 4, R.string.ls_settings, R.drawable.ic_settings_bar_inactive,
        R.drawable.ic_settings_bar_active, R.string.ls_accessibility_home_screen_settings_tab,
        TabType.SMALL);

    private final int id;
    private final int position;
    private final int labelRes;
    private final int unselectedImgRes;
    private final int selectedImgRes;
    private final int accessibilityContentDescriptionRes;
    private final TabType tabType;
    /**
     * Cached array, so of() does not copy a fresh array from values() on each call.
     */
    private static final Tab values[] = values();

    Tab(int id, int position, int labelRes, int unselectedImgRes, int selectedImgRes,
        int accessibilityContentDescriptionRes, TabType tabType) {
      this.id = id;
      this.position = position;
      this.labelRes = labelRes;
      this.unselectedImgRes = unselectedImgRes;
      this.selectedImgRes = selectedImgRes;
      this.accessibilityContentDescriptionRes = accessibilityContentDescriptionRes;
      this.tabType = tabType;
    }

    /**
     * Linear search by position; any value outside 0 to 4 throws.
     */
    public static Tab of(int position) {
      for (Tab tab : values) {
        if (tab.position == position) {
          return tab;
        }
      }

      throw new IllegalArgumentException("position provided didn't matched any elements!");
    }

    public int getId() {
      return id;
    }

    public int getLabelRes() {
      return labelRes;
    }

    public int getInactiveRes() {
      return unselectedImgRes;
    }

    public int getActiveRes() {
      return selectedImgRes;
    }

    public int getAccessibilityContentDescriptionRes() {
      return accessibilityContentDescriptionRes;
    }

    public TabType getTabType() {
      return tabType;
    }
  }

  /**
   * Picks the tab layout and decides whether a click moves the selection.
   */
  private enum TabType {
    BIG, SMALL
  }

  public interface OnTabClickListener {
    void onTabClick(Tab tab);
  }
}
