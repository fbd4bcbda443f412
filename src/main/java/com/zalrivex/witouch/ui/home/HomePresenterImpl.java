/*
 * Maps each home click to one or two View callbacks and keeps no state beyond the view. Every
 * method dereferences view, so setView must be called before initialize or any event.
 */
package com.zalrivex.witouch.ui.home;

import javax.inject.Inject;

public class HomePresenterImpl implements HomePresenter {

  private View view;

  @Inject public HomePresenterImpl() {
  }

  @Override public void initialize() {
    // The bar is checked first, then initialize ends on the treatment page.
    view.onNotifyCheckForLocationPermission();
    view.onNotifyDisplayTreatment();
  }

  @Override public void setView(View view) {
    this.view = view;
  }

  @Override public void onResume() {

  }

  @Override public void onPause() {

  }

  @Override public void onDestroy() {

  }

  @Override public void onEventClickedTreatment() {
    view.onNotifyDisplayTreatment();
  }

  @Override public void onEventClickedSettings() {
    view.onNotifyDisplaySettings();
  }

  @Override public void onEventClickedInformation() {
    view.onNotifyDisplayInformation();
  }

  @Override public void onEventTreatmentRunningBottomSheetClick() {
    // Switches the page first, then moves the bottom tab to match, because the activity's page
    // switch never selects a tab itself.
    view.onNotifyDisplayTreatment();
    view.onNotifyUpdateBottomBarPositionToTreatment();
  }

  @Override public void onEventClickedStats() {
    view.onNotifyDisplayStats();
  }

  @Override public void onEventClickedShop() {
    String url = "https://store.example/pages/mobileshop";

    view.onNotifyOpenShopURL(url);
  }
}
