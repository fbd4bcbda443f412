/*
 * Fills the dependency fields of a PairingActivity from ten javax.inject Provider objects, one per
 * field. The providers are only stored when the injector is built through create or the
 * constructor. Later, injectMembers calls get on each one in a fixed order and assigns the result
 * straight to a field of the activity, so those fields must be visible to this package and not
 * private. The static inject methods each set a single field from a given provider, for callers
 * that inject field by field. No value is cached here, so whether two activities share an instance
 * depends only on what each provider returns.
 */
package com.zalrivex.witouch.ui.pairing;

import android.location.LocationManager;

import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds nothing but the providers, so one injector can serve any number of activities; each
 * injectMembers call asks every provider again.
 */
public final class PairingActivity_MembersInjector implements MembersInjector<PairingActivity> {
    private final Provider<Navigator> navigatorProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<RxBluetooth> rxBluetoothProvider;
    private final Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider;
    private final Provider<DeviceManager> deviceManagerProvider;
    /**
     * Unlike the other fields, this name has no Provider suffix, yet it holds the Provider of a
     * DeviceProvider, not a DeviceProvider itself.
     */
    private final Provider<DeviceProvider> deviceProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<SaveDeviceInformationInteractor> saveDeviceInformationInteractorProvider;
    private final Provider<SaveStatsInteractor> saveStatsInteractorProvider;

    /**
     * Stores the providers without calling get, so nothing is built until injection; a null
     * provider is not checked here and only fails, with a NullPointerException, when injectMembers
     * reaches it.
     */
    public PairingActivity_MembersInjector(
            Provider<Navigator> navigatorProvider,
            Provider<LocationManager> locationManagerProvider,
            Provider<RxBluetooth> rxBluetoothProvider,
            Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider,
            Provider<DeviceManager> deviceManagerProvider,
            Provider<DeviceProvider> deviceProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Logger> loggerProvider,
            Provider<SaveDeviceInformationInteractor> saveDeviceInformationInteractorProvider,
            Provider<SaveStatsInteractor> saveStatsInteractorProvider) {
        this.navigatorProvider = navigatorProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.rxBluetoothProvider = rxBluetoothProvider;
        this.deviceDiscoveryManagerProvider = deviceDiscoveryManagerProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.deviceProvider = deviceProvider;
        this.eventBusProvider = eventBusProvider;
        this.loggerProvider = loggerProvider;
        this.saveDeviceInformationInteractorProvider = saveDeviceInformationInteractorProvider;
        this.saveStatsInteractorProvider = saveStatsInteractorProvider;
    }

    /**
     * Returns the injector typed as the MembersInjector interface, so callers see only
     * injectMembers; the parameters follow the constructor's order, which the distinct generic
     * types enforce at compile time.
     */
    public static MembersInjector<PairingActivity> create(
            Provider<Navigator> navigatorProvider,
            Provider<LocationManager> locationManagerProvider,
            Provider<RxBluetooth> rxBluetoothProvider,
            Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider,
            Provider<DeviceManager> deviceManagerProvider,
            Provider<DeviceProvider> deviceProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Logger> loggerProvider,
            Provider<SaveDeviceInformationInteractor> saveDeviceInformationInteractorProvider,
            Provider<SaveStatsInteractor> saveStatsInteractorProvider) {
        return new PairingActivity_MembersInjector(
                navigatorProvider,
                locationManagerProvider,
                rxBluetoothProvider,
                deviceDiscoveryManagerProvider,
                deviceManagerProvider,
                deviceProvider,
                eventBusProvider,
                loggerProvider,
                saveDeviceInformationInteractorProvider,
                saveStatsInteractorProvider);
    }

    @Override
    public void injectMembers(PairingActivity instance) {
        // Checked before any provider runs, so a null activity costs no provider call and fails
        // with a clear message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned one by one in this order; if a provider throws, the fields set
        // before it keep their new values and the rest keep their old ones.
        instance.navigator = navigatorProvider.get();
        instance.locationManager = locationManagerProvider.get();
        instance.rxBluetooth = rxBluetoothProvider.get();
        instance.deviceDiscoveryManager = deviceDiscoveryManagerProvider.get();
        instance.deviceManager = deviceManagerProvider.get();
        instance.deviceProvider = deviceProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.logger = loggerProvider.get();
        instance.saveDeviceInformationInteractor = saveDeviceInformationInteractorProvider.get();
        instance.saveStatsInteractor = saveStatsInteractorProvider.get();
    }

    /**
     * Sets only one field and, unlike injectMembers, does not check the activity for null; the
     * other static methods below follow the same pattern for their own field.
     */
    public static void injectNavigator(PairingActivity instance, Provider<Navigator> navigatorProvider) {
        instance.navigator = navigatorProvider.get();
    }

    public static void injectLocationManager(PairingActivity instance, Provider<LocationManager> locationManagerProvider) {
        instance.locationManager = locationManagerProvider.get();
    }

    public static void injectRxBluetooth(PairingActivity instance, Provider<RxBluetooth> rxBluetoothProvider) {
        instance.rxBluetooth = rxBluetoothProvider.get();
    }

    public static void injectDeviceDiscoveryManager(PairingActivity instance, Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider) {
        instance.deviceDiscoveryManager = deviceDiscoveryManagerProvider.get();
    }

    public static void injectDeviceManager(PairingActivity instance, Provider<DeviceManager> deviceManagerProvider) {
        instance.deviceManager = deviceManagerProvider.get();
    }

    public static void injectDeviceProvider(PairingActivity instance, Provider<DeviceProvider> deviceProvider) {
        instance.deviceProvider = deviceProvider.get();
    }

    public static void injectEventBus(PairingActivity instance, Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }

    public static void injectLogger(PairingActivity instance, Provider<Logger> loggerProvider) {
        instance.logger = loggerProvider.get();
    }

    public static void injectSaveDeviceInformationInteractor(PairingActivity instance, Provider<SaveDeviceInformationInteractor> saveDeviceInformationInteractorProvider) {
        instance.saveDeviceInformationInteractor = saveDeviceInformationInteractorProvider.get();
    }

    public static void injectSaveStatsInteractor(PairingActivity instance, Provider<SaveStatsInteractor> saveStatsInteractorProvider) {
        instance.saveStatsInteractor = saveStatsInteractorProvider.get();
    }
}
