/*
 * Creates a settings presenter by taking a device manager, event bus and statistics-saving
 * interactor from its three providers and passing them to the constructor. Each get call builds a
 * new presenter and asks every provider again. Whether any of those objects is shared therefore
 * depends on how the providers themselves are set up.
 */
package com.zalrivex.witouch.ui.settings;

import bt.sdk.manager.DeviceManager;

import com.zalrivex.witouch.domain.interactor.SaveDeltaStatsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsPresenterImpl_Factory implements Factory<SettingsPresenterImpl> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SaveDeltaStatsInteractor> saveDeltaStatsInteractorProvider;

  public SettingsPresenterImpl_Factory(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SaveDeltaStatsInteractor> saveDeltaStatsInteractorProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.saveDeltaStatsInteractorProvider = saveDeltaStatsInteractorProvider;
  }

  @Override
  public SettingsPresenterImpl get() {
    // Arguments go in the constructor's order: device manager, event bus, then interactor.
    return new SettingsPresenterImpl(
        deviceManagerProvider.get(), eventBusProvider.get(), saveDeltaStatsInteractorProvider.get());
  }

  /**
   * Wraps the same three providers, so callers never need the constructor directly.
   */
  public static Factory<SettingsPresenterImpl> create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SaveDeltaStatsInteractor> saveDeltaStatsInteractorProvider) {
    return new SettingsPresenterImpl_Factory(
        deviceManagerProvider, eventBusProvider, saveDeltaStatsInteractorProvider);
  }
}
