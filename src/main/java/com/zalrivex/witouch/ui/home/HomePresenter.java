/*
 * Presenter contract for the home screen. The activity reports tab and bar clicks through the
 * onEvent methods, and the presenter answers through View's onNotify callbacks, which pick the
 * page, the selected tab or an external URL to open.
 */
package com.zalrivex.witouch.ui.home;

import com.zalrivex.witouch.presenter.BaseView;
import com.zalrivex.witouch.presenter.Presenter;

public interface HomePresenter extends Presenter<HomePresenter.View> {
  void onEventClickedTreatment();

  void onEventClickedSettings();

  void onEventClickedInformation();

  void onEventClickedStats();

  void onEventTreatmentRunningBottomSheetClick();

  void onEventClickedShop();

  interface View extends BaseView {
    void onNotifyDisplayTreatment();

    void onNotifyDisplayStats();

    void onNotifyDisplaySettings();

    void onNotifyDisplayInformation();

    void onNotifyCheckForLocationPermission();

    void onNotifyUpdateBottomBarPositionToTreatment();

    void onNotifyOpenShopURL(String url);
  }
}
