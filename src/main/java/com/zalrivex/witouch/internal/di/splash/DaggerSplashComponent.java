/*
 * Builds the object graph that injects a SplashActivity. The Builder gathers a SplashModule and
 * the required ApplicationComponent, build() constructs the component, and initialize() wires
 * every provider once so that inject() can hand the activity to a single members injector. The
 * navigator, device storage, device and discovery managers, location manager, RxBluetooth, logger,
 * repositories and first-run interactors are fetched from the application component on each
 * request. The save-device-information and save-stats interactors are instead built here from
 * repositories and cached with DoubleCheck, giving one of each per component instance.
 */
package com.zalrivex.witouch.internal.di.splash;

import android.location.LocationManager;

import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.domain.interactor.IsFirstRunInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractorImpl_Factory;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl_Factory;
import com.zalrivex.witouch.domain.interactor.SetFirstRunStatusInteractor;
import com.zalrivex.witouch.domain.repository.DeviceInformationRepository;
import com.zalrivex.witouch.domain.repository.StatsRepository;
import com.zalrivex.witouch.internal.di.general.ActivityModule;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.splash.SplashActivity;
import com.zalrivex.witouch.ui.splash.SplashActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<Navigator> navigatorProvider;

  private Provider<DeviceProvider> deviceProvider;

  private Provider<DeviceManager> deviceManagerProvider;

  private Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<RxBluetooth> rxBluetoothProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<DeviceInformationRepository> deviceInformationRepositoryProvider;

  private Provider<SaveDeviceInformationInteractorImpl> saveDeviceInformationInteractorImplProvider;

  /**
   * This is the scoped view of saveDeviceInformationInteractorImplProvider, so every request
   * inside this component gets the same interactor.
   */
  private Provider<SaveDeviceInformationInteractor> provideSaveDeviceInformationInteractorProvider;

  private Provider<StatsRepository> statsRepositoryProvider;

  private Provider<SaveStatsInteractorImpl> saveStatsInteractorImplProvider;

  /**
   * This is the scoped view of saveStatsInteractorImplProvider, cached per component in the same
   * way as the device-information interactor.
   */
  private Provider<SaveStatsInteractor> provideSaveStatsInteratorProvider;

  /**
   * This comes directly from the application component rather than being built here, unlike the
   * two save interactors.
   */
  private Provider<IsFirstRunInteractor> isFirstRunInteractorProvider;

  private Provider<SetFirstRunStatusInteractor> setFirstRunStatusInteractorProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * The constructor is reachable only through Builder.build(), which guarantees that both
   * splashModule and applicationComponent are non-null by the time initialize() reads them.
   */
  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The steps run in dependency order: repository providers are assigned before the implementation
   * factories that take them, and those factories before the DoubleCheck wrappers. Each create()
   * keeps the reference it receives, so a field that is still null at that moment would stay null
   * inside the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.navigatorProvider =
        new Factory<Navigator>() {
          // This is read from the builder once, when the factory is constructed, and the factory
          // keeps its own reference from then on.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public Navigator get() {
            // Every get() calls the application component again, so reuse of the navigator across
            // requests depends entirely on how that component provides it. A null result fails
            // with the message below.
            return Preconditions.checkNotNull(
                applicationComponent.navigator(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // This provider only feeds the implementation factory below; the activity never receives the
    // repository directly.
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

    // This factory feeds the module factory below, so the implementation is reached only through
    // the wrapped provider.
    this.saveDeviceInformationInteractorImplProvider =
            SaveDeviceInformationInteractorImpl_Factory.create(deviceInformationRepositoryProvider);

    // DoubleCheck caches the first interactor the module factory returns, so repeated injections
    // through one component share it. builder.splashModule is the default instance when none was
    // set.
    this.provideSaveDeviceInformationInteractorProvider =
        DoubleCheck.provider(
            SplashModule_ProvideSaveDeviceInformationInteractorFactory.create(
                    builder.splashModule, saveDeviceInformationInteractorImplProvider));

    // Like the device-information repository, this provider is used only to build the save-stats
    // implementation.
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

    this.saveStatsInteractorImplProvider =
        SaveStatsInteractorImpl_Factory.create(statsRepositoryProvider);

    // This interactor is cached per component in the same way as the device-information
    // interactor.
    this.provideSaveStatsInteratorProvider =
        DoubleCheck.provider(
            SplashModule_ProvideSaveStatsInteratorFactory.create(
                builder.splashModule, saveStatsInteractorImplProvider));

    this.isFirstRunInteractorProvider =
        new Factory<IsFirstRunInteractor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public IsFirstRunInteractor get() {
            return Preconditions.checkNotNull(
                applicationComponent.isFirstRunInteractor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.setFirstRunStatusInteractorProvider =
        new Factory<SetFirstRunStatusInteractor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public SetFirstRunStatusInteractor get() {
            return Preconditions.checkNotNull(
                applicationComponent.setFirstRunStatusInteractor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The eleven providers are passed by position, so their order must match the parameter order
    // of SplashActivity_MembersInjector.create.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            navigatorProvider,
            deviceProvider,
            deviceManagerProvider,
            deviceDiscoveryManagerProvider,
            locationManagerProvider,
            rxBluetoothProvider,
            getLoggerProvider,
            provideSaveDeviceInformationInteractorProvider,
            provideSaveStatsInteratorProvider,
            isFirstRunInteractorProvider,
            setFirstRunStatusInteractorProvider);
  }

  @Override
  public void inject(SplashActivity activity) {
    // Each call reads all eleven providers again. The two cached interactors come back as the same
    // objects, and the rest come back however the application component supplies them.
    splashActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SplashModule splashModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public SplashComponent build() {
      // A missing module is replaced with a fresh SplashModule, which has no fields to configure.
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      // There is no fallback for the application component; build() throws an
      // IllegalStateException naming its canonical class name.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder splashModule(SplashModule splashModule) {
      // A null module is rejected immediately instead of letting build() substitute a default.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here; leaving the component unset is only caught in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
