/*
 * Creates StatsPresenterImpl instances for Dagger from four dependency providers held since
 * construction.
 */
package com.zalrivex.witouch.ui.stats;

import bt.sdk.manager.DeviceManager;
import bt.sdk.storage.DeviceProvider;

import com.zalrivex.witouch.domain.interactor.GetUserStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsPresenterImpl_Factory implements Factory<StatsPresenterImpl> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceProvider> deviceProvider;

  private final Provider<GetUserStatsInteractor> getUserStatsInteractorProvider;

  private final Provider<SaveStatsInteractor> saveStatsInteractorProvider;

  /**
   * Keeps the providers unresolved, so creating the factory builds no dependencies.
   */
  public StatsPresenterImpl_Factory(Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceProvider> deviceProvider,
      Provider<GetUserStatsInteractor> getUserStatsInteractorProvider,
      Provider<SaveStatsInteractor> saveStatsInteractorProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceProvider = deviceProvider;
    this.getUserStatsInteractorProvider = getUserStatsInteractorProvider;
    this.saveStatsInteractorProvider = saveStatsInteractorProvider;
  }

  /**
   * Builds a new presenter on every call. It resolves each provider at that moment, in constructor
   * order: device manager, device storage, GetUserStatsInteractor, SaveStatsInteractor.
   */
  @Override
  public StatsPresenterImpl get() {
    return new StatsPresenterImpl(deviceManagerProvider.get(), deviceProvider.get(), getUserStatsInteractorProvider.get(), saveStatsInteractorProvider.get());
  }

  /**
   * Static factory that matches the constructor; the providers are stored, not resolved, until get
   * is called.
   */
  public static Factory<StatsPresenterImpl> create(Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceProvider> deviceProvider,
      Provider<GetUserStatsInteractor> getUserStatsInteractorProvider,
      Provider<SaveStatsInteractor> saveStatsInteractorProvider) {
    return new StatsPresenterImpl_Factory(deviceManagerProvider, deviceProvider, getUserStatsInteractorProvider, saveStatsInteractorProvider);
  }
}
