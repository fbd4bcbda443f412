/*
 * Fills StatsFragment's three injected fields (presenter, device manager and date helper) from
 * providers captured at construction.
 */
package com.zalrivex.witouch.ui.stats;

import bt.sdk.manager.DeviceManager;

import com.zalrivex.witouch.internal.helper.date.DateUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatsFragment_MembersInjector implements MembersInjector<StatsFragment> {
  private final Provider<StatsPresenter> presenterProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  public StatsFragment_MembersInjector(Provider<StatsPresenter> presenterProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DateUtils> dateUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
  }

  /**
   * Returns a new injector on each call; nothing is resolved until injection.
   */
  public static MembersInjector<StatsFragment> create(Provider<StatsPresenter> presenterProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DateUtils> dateUtilsProvider) {
    return new StatsFragment_MembersInjector(presenterProvider, deviceManagerProvider, dateUtilsProvider);
  }

  /**
   * Throws NullPointerException for a null fragment before touching any field. Otherwise it
   * resolves each provider once and writes the result into the package-visible field, so a second
   * call replaces all three values.
   */
  @Override
  public void injectMembers(StatsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.deviceManager = deviceManagerProvider.get();
    instance.dateUtils = dateUtilsProvider.get();
  }

  /**
   * The single-field variants skip the null check and resolve their provider right away,
   * overwriting any value the field already held.
   */
  public static void injectPresenter(StatsFragment instance,
      Provider<StatsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectDeviceManager(StatsFragment instance,
      Provider<DeviceManager> deviceManagerProvider) {
    instance.deviceManager = deviceManagerProvider.get();
  }

  public static void injectDateUtils(StatsFragment instance,
      Provider<DateUtils> dateUtilsProvider) {
    instance.dateUtils = dateUtilsProvider.get();
  }
}
