/*
 * Fills the logger, device manager and presenter fields of a TreatmentFragment from providers
 * given at construction. injectMembers rejects a null target and then sets all three fields. Each
 * static helper sets a single field with no null check. Each field receives whatever its provider
 * returns at call time, so repeated injection may replace earlier instances, depending on the
 * provider's scope.
 */
package com.zalrivex.witouch.ui.treatment;

import bt.sdk.manager.DeviceManager;

import com.zalrivex.logger.library.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatmentFragment_MembersInjector implements MembersInjector<TreatmentFragment> {
  private final Provider<Logger> loggerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<TreatmentPresenter> presenterProvider;

  public TreatmentFragment_MembersInjector(Provider<Logger> loggerProvider, Provider<DeviceManager> deviceManagerProvider, Provider<TreatmentPresenter> presenterProvider) {  
    this.loggerProvider = loggerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TreatmentFragment> create(Provider<Logger> loggerProvider, Provider<DeviceManager> deviceManagerProvider, Provider<TreatmentPresenter> presenterProvider) {  
      return new TreatmentFragment_MembersInjector(loggerProvider, deviceManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TreatmentFragment instance) {  
    // A null fragment fails here with a descriptive NullPointerException before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logger = loggerProvider.get();
    instance.deviceManager = deviceManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectLogger(TreatmentFragment instance, Provider<Logger> loggerProvider) {  
    instance.logger = loggerProvider.get();
  }

  public static void injectDeviceManager(TreatmentFragment instance, Provider<DeviceManager> deviceManagerProvider) {  
    instance.deviceManager = deviceManagerProvider.get();
  }

  /**
   * Sets only the presenter, leaving the logger and device manager as they were.
   */
  public static void injectPresenter(TreatmentFragment instance, Provider<TreatmentPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
