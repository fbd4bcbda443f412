/*
 * Contract for the About screen: the view adds four callbacks to BaseView, and the presenter adds
 * a handler for the license tap.
 */
package com.zalrivex.witouch.ui.information.about;

import com.zalrivex.witouch.domain.model.DeviceInformation;
import com.zalrivex.witouch.presenter.BaseView;
import com.zalrivex.witouch.presenter.Presenter;

/**
 * Presenter contracts between view and presenter
 */
public interface AboutPresenter extends Presenter<AboutPresenter.View> {

  interface View extends BaseView {

    void onNotifyDisplayAppVersion();

    void onNotifyDisplayDeviceInformation(final DeviceInformation deviceInformation);

    void onNotifyPrepareLicenseView();

    void onNotifyNavigateToLicensesScreen();
  }

  /**
   * Called by the view when the license text is tapped; the implementation answers with
   * onNotifyNavigateToLicensesScreen.
   */
  void onEventLicensesClicked();
}
