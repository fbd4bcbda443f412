/*
 * Fills the device manager and preferences manager fields of a SelectTreatmentViewController from
 * providers supplied at construction. injectMembers rejects a null target and then sets both
 * fields. Each static helper sets one field and skips that null check. Each call asks its provider
 * again, so whether instances are shared depends on how the provider is scoped.
 */
package com.zalrivex.witouch.ui.treatment;

import bt.sdk.manager.DeviceManager;

import com.zalrivex.witouch.internal.helper.preferences.SharedPreferencesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectTreatmentViewController_MembersInjector implements MembersInjector<SelectTreatmentViewController> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SharedPreferencesManager> preferencesManagerProvider;

  public SelectTreatmentViewController_MembersInjector(Provider<DeviceManager> deviceManagerProvider, Provider<SharedPreferencesManager> preferencesManagerProvider) {  
    this.deviceManagerProvider = deviceManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<SelectTreatmentViewController> create(Provider<DeviceManager> deviceManagerProvider, Provider<SharedPreferencesManager> preferencesManagerProvider) {  
      return new SelectTreatmentViewController_MembersInjector(deviceManagerProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(SelectTreatmentViewController instance) {  
    // A null target is rejected before any provider is called, with a message naming the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.deviceManager = deviceManagerProvider.get();
    instance.preferencesManager = preferencesManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check, so a null instance fails on the field write.
   */
  public static void injectDeviceManager(SelectTreatmentViewController instance, Provider<DeviceManager> deviceManagerProvider) {  
    instance.deviceManager = deviceManagerProvider.get();
  }

  public static void injectPreferencesManager(SelectTreatmentViewController instance, Provider<SharedPreferencesManager> preferencesManagerProvider) {  
    instance.preferencesManager = preferencesManagerProvider.get();
  }
}
