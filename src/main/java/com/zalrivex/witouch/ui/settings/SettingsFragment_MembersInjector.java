/*
 * Fills the settings fragment's four injected fields from providers. injectMembers rejects a null
 * fragment, then takes one value from each provider and assigns it straight to the field. The
 * fields therefore have to be visible in this package rather than private. The static create
 * method builds an injector from the four providers, and each static inject method sets a single
 * field without one.
 */
package com.zalrivex.witouch.ui.settings;

import bt.sdk.manager.DeviceManager;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Navigator> navigatorProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsPresenter> presenterProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<Navigator> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.loggerProvider = loggerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> presenterProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<Navigator> navigatorProvider) {
    return new SettingsFragment_MembersInjector(
        presenterProvider, deviceManagerProvider, loggerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fails with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are independent of each other, so the order of these assignments does not matter.
    instance.presenter = presenterProvider.get();
    instance.deviceManager = deviceManagerProvider.get();
    instance.logger = loggerProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Sets just one field from a provider, without touching the other three.
   */
  public static void injectPresenter(
      SettingsFragment instance, Provider<SettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectDeviceManager(
      SettingsFragment instance, Provider<DeviceManager> deviceManagerProvider) {
    instance.deviceManager = deviceManagerProvider.get();
  }

  public static void injectLogger(SettingsFragment instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }

  public static void injectNavigator(SettingsFragment instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
