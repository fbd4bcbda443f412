/*
 * Wires the pairing screen's objects and injects them into PairingActivity. Builder gathers a
 * PairingModule, defaulting to a new one, and a required ApplicationComponent. The private
 * constructor runs initialize(), which assigns providers in dependency order. Ten providers
 * forward to ApplicationComponent accessors (navigator, locationManager, rxBluetooth and others)
 * on every get(). Two of those, the device-information and stats repositories, feed the
 * save-device-information and save-stats interactors, each wrapped in DoubleCheck so one instance
 * exists per component. inject() passes eight forwarding providers and the two interactor
 * providers to PairingActivity_MembersInjector.
 */
package com.zalrivex.witouch.internal.di.pairing;

import android.location.LocationManager;

import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractorImpl_Factory;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl_Factory;
import com.zalrivex.witouch.domain.repository.DeviceInformationRepository;
import com.zalrivex.witouch.domain.repository.StatsRepository;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.pairing.PairingActivity;
import com.zalrivex.witouch.ui.pairing.PairingActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerPairingComponent implements PairingComponent {
    private Provider<Navigator> navigatorProvider;

    private Provider<LocationManager> locationManagerProvider;

    private Provider<RxBluetooth> rxBluetoothProvider;

    private Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider;

    private Provider<DeviceManager> deviceManagerProvider;

    private Provider<DeviceProvider> deviceProvider;

    private Provider<EventBus> eventBusProvider;

    private Provider<Logger> getLoggerProvider;

    private Provider<DeviceInformationRepository> deviceInformationRepositoryProvider;

    private Provider<SaveDeviceInformationInteractorImpl>
            saveDeviceInformationInteractorImplProvider;

    private Provider<SaveDeviceInformationInteractor> provideSaveDeviceInformationInteractorProvider;

    private Provider<StatsRepository> statsRepositoryProvider;

    private Provider<SaveStatsInteractorImpl> saveStatsInteractorImplProvider;

    private Provider<SaveStatsInteractor> provideSaveStatsInteractorProvider;

    private MembersInjector<PairingActivity> pairingActivityMembersInjector;

    /**
     * Private, so only build() creates instances, after it has made sure applicationComponent and
     * pairingModule are set.
     */
    private DaggerPairingComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields are assigned in dependency order: each create() call receives the current value of
     * the provider fields it depends on, so moving a consumer above its source would hand it null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // This is the pattern for every ApplicationComponent bridge below. The anonymous Factory
        // captures the component at initialization and asks it anew on each get() without caching.
        // It turns a null answer into a NullPointerException carrying the message shown.
        this.navigatorProvider =
                new Factory<Navigator>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public Navigator get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.navigator(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Passed straight to the activity injector; no other provider in this component uses it.
        this.locationManagerProvider =
                new Factory<LocationManager>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public LocationManager get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.locationManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Like the other bridges, it caches nothing: whether callers share one object depends
        // entirely on what ApplicationComponent returns per call.
        this.rxBluetoothProvider =
                new Factory<RxBluetooth>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public RxBluetooth get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.rxBluetooth(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.deviceDiscoveryManagerProvider =
                new Factory<DeviceDiscoveryManager>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public DeviceDiscoveryManager get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.deviceDiscoveryManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // DeviceDiscoveryManager above and DeviceManager here come from separate accessors and
        // reach the injector as separate arguments.
        this.deviceManagerProvider =
                new Factory<DeviceManager>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public DeviceManager get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.deviceManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // This is the same DeviceProvider accessor the about screen's component calls, and this
        // component adds no scope on top of it.
        this.deviceProvider =
                new Factory<DeviceProvider>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public DeviceProvider get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.deviceProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The event bus is handed to the activity unchanged; nothing in this component posts to it
        // or registers on it.
        this.eventBusProvider =
                new Factory<EventBus>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public EventBus get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.eventBus(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        this.getLoggerProvider =
                new Factory<Logger>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public Logger get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getLogger(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Feeds the device-information interactor chain immediately below and is not passed to the
        // activity injector directly.
        this.deviceInformationRepositoryProvider =
                new Factory<DeviceInformationRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public DeviceInformationRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.deviceInformationRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Left unscoped; the DoubleCheck wrapper on the next binding is what limits creation to
        // once per component.
        this.saveDeviceInformationInteractorImplProvider =
                SaveDeviceInformationInteractorImpl_Factory.create(
                        deviceInformationRepositoryProvider);

        // The first get() runs PairingModule.provideSaveDeviceInformationInteractor on a new
        // implementation and stores the result, and later calls return the stored instance. For
        // example, two get() calls yield the same object.
        this.provideSaveDeviceInformationInteractorProvider =
                DoubleCheck.provider(
                        PairingModule_ProvideSaveDeviceInformationInteractorFactory.create(
                                builder.pairingModule, saveDeviceInformationInteractorImplProvider));

        // The second repository is independent of the device-information chain and is declared
        // just before its only consumer.
        this.statsRepositoryProvider =
                new Factory<StatsRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public StatsRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.statsRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // This implementation provider is unscoped and is consumed only by the scoped binding
        // below.
        this.saveStatsInteractorImplProvider =
                SaveStatsInteractorImpl_Factory.create(statsRepositoryProvider);

        // Cached per component like the device-information interactor, so repeated get() calls
        // return one SaveStatsInteractor.
        this.provideSaveStatsInteractorProvider =
                DoubleCheck.provider(
                        PairingModule_ProvideSaveStatsInteractorFactory.create(
                                builder.pairingModule, saveStatsInteractorImplProvider));

        // Hands over eight of the ApplicationComponent bridges and the two scoped interactor
        // providers, in the order the injector's create() takes them; the two repository bridges
        // are not passed.
        this.pairingActivityMembersInjector =
                PairingActivity_MembersInjector.create(
                        navigatorProvider,
                        locationManagerProvider,
                        rxBluetoothProvider,
                        deviceDiscoveryManagerProvider,
                        deviceManagerProvider,
                        deviceProvider,
                        eventBusProvider,
                        getLoggerProvider,
                        provideSaveDeviceInformationInteractorProvider,
                        provideSaveStatsInteractorProvider);
    }

    /**
     * This is the only entry point that uses the wiring, and it delegates to the members injector
     * built in initialize().
     */
    @Override
    public void inject(PairingActivity activity) {
        pairingActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects the component's two inputs; the fields stay null until a setter runs or build()
     * applies the module default.
     */
    public static final class Builder {
        private PairingModule pairingModule;

        private ApplicationComponent applicationComponent;

        private Builder() {}

        /**
         * Reads pairingModule and applicationComponent into providers during construction, so
         * setters called after build() do not change the returned component.
         */
        public PairingComponent build() {
            // PairingModule holds no fields, so a fresh default instance is equivalent to any
            // supplied one.
            if (pairingModule == null) {
                this.pairingModule = new PairingModule();
            }
            // Required input: without it the ten bridges would have no component to query, so
            // building fails early with an IllegalStateException naming the missing type.
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPairingComponent(this);
        }

        /**
         * checkNotNull rejects null here, so the only way to get the default module is to skip
         * this call.
         */
        public Builder pairingModule(PairingModule pairingModule) {
            this.pairingModule = Preconditions.checkNotNull(pairingModule);
            return this;
        }

        /**
         * Must be called before build(); null is rejected immediately instead of at build time.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
