/*
 * Performs field injection for TestActivity: it holds one Provider per injected field, and
 * injectMembers calls get on each and assigns the result straight into the activity's
 * package-visible fields. The static create factory builds an injector from the five providers,
 * and the static inject methods do the same assignment for a single field. Whether get yields a
 * shared or a new object is left to each provider.
 */
package com.zalrivex.witouch.ui.test;

import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

import com.zalrivex.logger.library.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivity_MembersInjector
    implements MembersInjector<TestActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider;

  private final Provider<RxBluetooth> rxBluetoothProvider;

  /**
   * Named without the Provider suffix the others use, yet it still holds a
   * Provider<DeviceProvider>, not the DeviceProvider itself.
   */
  private final Provider<DeviceProvider> deviceProvider;

  private final Provider<Logger> loggerProvider;

  public TestActivity_MembersInjector(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider,
      Provider<RxBluetooth> rxBluetoothProvider,
      Provider<DeviceProvider> deviceProvider,
      Provider<Logger> loggerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.deviceDiscoveryManagerProvider = deviceDiscoveryManagerProvider;
    this.rxBluetoothProvider = rxBluetoothProvider;
    this.deviceProvider = deviceProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<TestActivity> create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider,
      Provider<RxBluetooth> rxBluetoothProvider,
      Provider<DeviceProvider> deviceProvider,
      Provider<Logger> loggerProvider) {
    return new TestActivity_MembersInjector(deviceManagerProvider, deviceDiscoveryManagerProvider, rxBluetoothProvider, deviceProvider, loggerProvider);
  }

  @Override
  public void injectMembers(TestActivity instance) {
    // Checked before any assignment, so a null instance fails with a clear message and no field is
    // half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider once, in field order; calling injectMembers again replaces all
    // five fields.
    instance.deviceManager = deviceManagerProvider.get();
    instance.deviceDiscoveryManager = deviceDiscoveryManagerProvider.get();
    instance.rxBluetooth = rxBluetoothProvider.get();
    instance.deviceProvider = deviceProvider.get();
    instance.logger = loggerProvider.get();
  }

  /**
   * Unlike injectMembers these helpers do not check instance, so a null one fails with a plain
   * NullPointerException at the field write.
   */
  public static void injectDeviceManager(TestActivity instance,
      Provider<DeviceManager> deviceManagerProvider) {
    instance.deviceManager = deviceManagerProvider.get();
  }

  public static void injectDeviceDiscoveryManager(TestActivity instance,
      Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider) {
    instance.deviceDiscoveryManager = deviceDiscoveryManagerProvider.get();
  }

  public static void injectRxBluetooth(TestActivity instance,
      Provider<RxBluetooth> rxBluetoothProvider) {
    instance.rxBluetooth = rxBluetoothProvider.get();
  }

  public static void injectDeviceProvider(TestActivity instance,
      Provider<DeviceProvider> deviceProvider) {
    instance.deviceProvider = deviceProvider.get();
  }

  public static void injectLogger(TestActivity instance, Provider<Logger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }
}
