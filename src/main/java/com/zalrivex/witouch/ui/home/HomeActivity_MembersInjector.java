/*
 * Fills HomeActivity's five @Inject fields from Providers. injectMembers sets all of them in one
 * pass, while each static inject method sets one field. Every assignment calls get() on its
 * Provider, so whether instances are shared depends on how each Provider is bound.
 */
package com.zalrivex.witouch.ui.home;

import bt.sdk.manager.DeviceManager;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.internal.helper.date.DateUtils;
import com.zalrivex.witouch.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomePresenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public HomeActivity_MembersInjector(
      Provider<HomePresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Logger> loggerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.loggerProvider = loggerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<HomePresenter> presenterProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Logger> loggerProvider,
      Provider<DateUtils> dateUtilsProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new HomeActivity_MembersInjector(
        presenterProvider,
        navigatorProvider,
        loggerProvider,
        dateUtilsProvider,
        deviceManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The target fields have package access, which these assignments rely on by sharing
    // HomeActivity's package.
    instance.presenter = presenterProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.logger = loggerProvider.get();
    instance.dateUtils = dateUtilsProvider.get();
    instance.deviceManager = deviceManagerProvider.get();
  }

  /**
   * These single-field methods skip the null check, so a null instance fails with
   * NullPointerException at the assignment.
   */
  public static void injectPresenter(
      HomeActivity instance, Provider<HomePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectNavigator(HomeActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectLogger(HomeActivity instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }

  public static void injectDateUtils(HomeActivity instance, Provider<DateUtils> dateUtilsProvider) {
    instance.dateUtils = dateUtilsProvider.get();
  }

  public static void injectDeviceManager(
      HomeActivity instance, Provider<DeviceManager> deviceManagerProvider) {
    instance.deviceManager = deviceManagerProvider.get();
  }
}
