/*
 * Fills the dependency fields of a SplashActivity from eleven providers: a navigator, Bluetooth
 * device storage, device and discovery managers, the Android LocationManager, an RxBluetooth
 * helper, a logger, and four interactors for device information, stats and the first-run flag.
 * create or the constructor captures the providers once. injectMembers then calls get() on each
 * provider and writes the result straight into the activity's fields, which must therefore be
 * visible from this package. The static inject methods do the same for one field at a time.
 * Nothing is cached here, so each injection asks every provider again.
 */
package com.zalrivex.witouch.ui.splash;

import android.location.LocationManager;

import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.domain.interactor.IsFirstRunInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SetFirstRunStatusInteractor;
import com.zalrivex.witouch.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field. The providers are fixed at construction and never
 * replaced, so the same injector can fill any number of activities.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<DeviceProvider> deviceProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RxBluetooth> rxBluetoothProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<SaveDeviceInformationInteractor> saveDeviceInformationInteractorProvider;

  private final Provider<SaveStatsInteractor> saveStatsInteractorProvider;

  private final Provider<IsFirstRunInteractor> isFirstRunInteractorProvider;

  private final Provider<SetFirstRunStatusInteractor> setFirstRunStatusInteractorProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers or
   * a static inject method runs.
   */
  public SplashActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<DeviceProvider> deviceProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider,
      Provider<LocationManager> locationManagerProvider, Provider<RxBluetooth> rxBluetoothProvider,
      Provider<Logger> loggerProvider,
      Provider<SaveDeviceInformationInteractor> saveDeviceInformationInteractorProvider,
      Provider<SaveStatsInteractor> saveStatsInteractorProvider,
      Provider<IsFirstRunInteractor> isFirstRunInteractorProvider,
      Provider<SetFirstRunStatusInteractor> setFirstRunStatusInteractorProvider) {
    this.navigatorProvider = navigatorProvider;
    this.deviceProvider = deviceProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceDiscoveryManagerProvider = deviceDiscoveryManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.rxBluetoothProvider = rxBluetoothProvider;
    this.loggerProvider = loggerProvider;
    this.saveDeviceInformationInteractorProvider = saveDeviceInformationInteractorProvider;
    this.saveStatsInteractorProvider = saveStatsInteractorProvider;
    this.isFirstRunInteractorProvider = isFirstRunInteractorProvider;
    this.setFirstRunStatusInteractorProvider = setFirstRunStatusInteractorProvider;
  }

  /**
   * Returns a new injector, passing the eleven providers to the constructor in the same order.
   */
  public static MembersInjector<SplashActivity> create(Provider<Navigator> navigatorProvider,
      Provider<DeviceProvider> deviceProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider,
      Provider<LocationManager> locationManagerProvider, Provider<RxBluetooth> rxBluetoothProvider,
      Provider<Logger> loggerProvider,
      Provider<SaveDeviceInformationInteractor> saveDeviceInformationInteractorProvider,
      Provider<SaveStatsInteractor> saveStatsInteractorProvider,
      Provider<IsFirstRunInteractor> isFirstRunInteractorProvider,
      Provider<SetFirstRunStatusInteractor> setFirstRunStatusInteractorProvider) {
    return new SplashActivity_MembersInjector(navigatorProvider, deviceProvider, deviceManagerProvider, deviceDiscoveryManagerProvider, locationManagerProvider, rxBluetoothProvider, loggerProvider, saveDeviceInformationInteractorProvider, saveStatsInteractorProvider, isFirstRunInteractorProvider, setFirstRunStatusInteractorProvider);
  }

  /**
   * Rejects a null activity with a NullPointerException before any field is written, then resolves
   * each provider in declaration order and assigns the result. If a provider throws, the sequence
   * stops part-way and the later fields stay unset.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is called at injection time, so whether the activity receives a shared or a fresh
    // object depends on how the provider was built, not on this class.
    instance.navigator = navigatorProvider.get();
    instance.deviceProvider = deviceProvider.get();
    instance.deviceManager = deviceManagerProvider.get();
    instance.deviceDiscoveryManager = deviceDiscoveryManagerProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.rxBluetooth = rxBluetoothProvider.get();
    instance.logger = loggerProvider.get();
    instance.saveDeviceInformationInteractor = saveDeviceInformationInteractorProvider.get();
    instance.saveStatsInteractor = saveStatsInteractorProvider.get();
    instance.isFirstRunInteractor = isFirstRunInteractorProvider.get();
    instance.setFirstRunStatusInteractor = setFirstRunStatusInteractorProvider.get();
  }

  /**
   * Injects only the navigator. Unlike injectMembers it does no null check, so a null instance
   * fails with a NullPointerException at the field write.
   */
  public static void injectNavigator(SplashActivity instance,
      Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  /**
   * Single-field variant for the device storage. The static methods below follow the same pattern,
   * one field each, with no null check.
   */
  public static void injectDeviceProvider(SplashActivity instance,
      Provider<DeviceProvider> deviceProvider) {
    instance.deviceProvider = deviceProvider.get();
  }

  public static void injectDeviceManager(SplashActivity instance,
      Provider<DeviceManager> deviceManagerProvider) {
    instance.deviceManager = deviceManagerProvider.get();
  }

  public static void injectDeviceDiscoveryManager(SplashActivity instance,
      Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider) {
    instance.deviceDiscoveryManager = deviceDiscoveryManagerProvider.get();
  }

  public static void injectLocationManager(SplashActivity instance,
      Provider<LocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectRxBluetooth(SplashActivity instance,
      Provider<RxBluetooth> rxBluetoothProvider) {
    instance.rxBluetooth = rxBluetoothProvider.get();
  }

  /**
   * Resolves the provider immediately, so calling this after injectMembers replaces the logger
   * already set.
   */
  public static void injectLogger(SplashActivity instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }

  public static void injectSaveDeviceInformationInteractor(SplashActivity instance,
      Provider<SaveDeviceInformationInteractor> saveDeviceInformationInteractorProvider) {
    instance.saveDeviceInformationInteractor = saveDeviceInformationInteractorProvider.get();
  }

  public static void injectSaveStatsInteractor(SplashActivity instance,
      Provider<SaveStatsInteractor> saveStatsInteractorProvider) {
    instance.saveStatsInteractor = saveStatsInteractorProvider.get();
  }

  public static void injectIsFirstRunInteractor(SplashActivity instance,
      Provider<IsFirstRunInteractor> isFirstRunInteractorProvider) {
    instance.isFirstRunInteractor = isFirstRunInteractorProvider.get();
  }

  /**
   * Last single-field variant; like the others it overwrites whatever the field held before.
   */
  public static void injectSetFirstRunStatusInteractor(SplashActivity instance,
      Provider<SetFirstRunStatusInteractor> setFirstRunStatusInteractorProvider) {
    instance.setFirstRunStatusInteractor = setFirstRunStatusInteractorProvider.get();
  }
}
