/*
 * Feeds the About view. initialize tells it to show the app version, then the device information,
 * then to set up the license link. A license tap is sent back to the view as a navigation request.
 * Device information comes from the interactor only when DeviceProvider holds an address.
 */
package com.zalrivex.witouch.ui.information.about;

import bt.sdk.storage.DeviceProvider;

import com.google.common.base.Optional;
import com.zalrivex.witouch.domain.interactor.GetDeviceInformationInteractor;
import com.zalrivex.witouch.domain.model.DeviceInformation;

import javax.inject.Inject;

public class AboutPresenterImpl implements AboutPresenter {

  private final DeviceProvider deviceProvider;
  private final GetDeviceInformationInteractor getDeviceInformationInteractor;

  private View view;

  @Inject
  public AboutPresenterImpl(DeviceProvider deviceProvider, GetDeviceInformationInteractor getDeviceInformationInteractor) {
    this.deviceProvider = deviceProvider;
    this.getDeviceInformationInteractor = getDeviceInformationInteractor;
  }

  @Override
  public void initialize() {
    // setView must already have been called, or these calls throw NullPointerException.
    view.onNotifyDisplayAppVersion();
    view.onNotifyDisplayDeviceInformation(obtainDeviceInformation());
    view.onNotifyPrepareLicenseView();
  }

  @Override
  public void setView(View view) {
    this.view = view;
  }

  @Override
  public void onEventLicensesClicked() {
    view.onNotifyNavigateToLicensesScreen();
  }

  private DeviceInformation obtainDeviceInformation() {
    // Without an address, the interactor is skipped and a DeviceInformation is built here with
    // empty UDI, firmware and hardware strings, which the view then receives.
    final Optional<String> addressOptional = deviceProvider.getDeviceAddress();
    if (addressOptional.isPresent()) {
      final String address = addressOptional.get();
      return getDeviceInformationInteractor.execute(address);
    } else {
      return new DeviceInformation.Builder()
        .setUDI("")
        .setFirmwareVersion("")
        .setHardwareVersion("")
        .create();
    }
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onDestroy() {
  }
}
