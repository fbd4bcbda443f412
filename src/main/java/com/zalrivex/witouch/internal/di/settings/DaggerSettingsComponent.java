/*
 * Builds the object graph that injects a SettingsFragment. A Builder collects a SettingsModule and
 * the required ApplicationComponent, build() creates the component, and initialize() wires every
 * provider once so that inject() only hands the fragment to a members injector. The device
 * manager, event bus, delta-stats repository, logger and navigator are fetched from the
 * application component on each request. The save-delta-stats interactor and the settings
 * presenter are wrapped in DoubleCheck, so each component instance hands out one of each, and the
 * presenter is built from the device manager, the event bus and that cached interactor.
 */
package com.zalrivex.witouch.internal.di.settings;

import bt.sdk.manager.DeviceManager;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.domain.interactor.SaveDeltaStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeltaStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveDeltaStatsInteractorImpl_Factory;
import com.zalrivex.witouch.domain.repository.DeltaStatsRepository;
import com.zalrivex.witouch.internal.di.general.ActivityModule;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.settings.SettingsFragment;
import com.zalrivex.witouch.ui.settings.SettingsFragment_MembersInjector;
import com.zalrivex.witouch.ui.settings.SettingsPresenter;
import com.zalrivex.witouch.ui.settings.SettingsPresenterImpl;
import com.zalrivex.witouch.ui.settings.SettingsPresenterImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerSettingsComponent implements SettingsComponent {
  private Provider<DeltaStatsRepository> deltaStatsRepositoryProvider;

  private Provider<DeviceManager> deviceManagerProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<SaveDeltaStatsInteractorImpl> saveDeltaStatsInteractorImplProvider;

  private Provider<SaveDeltaStatsInteractor> provideSaveDeltaStatsInteractorProvider;

  private Provider<SettingsPresenterImpl> settingsPresenterImplProvider;

  private Provider<SettingsPresenter> provideSettingsPresenterProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<Navigator> navigatorProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  /**
   * The constructor is private, so instances come only from Builder.build(), which has already
   * checked that the application component is set.
   */
  private DaggerSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters here. Each create() call stores the provider references it receives,
   * so a provider must be assigned before it is passed on. Moving a line above its dependency
   * would hand a null field to the factory, and the failure would only show when get() runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.deviceManagerProvider =
        new Factory<DeviceManager>() {
          // This is copied from the builder when the anonymous factory is constructed, so later
          // calls on the builder do not reach this component.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DeviceManager get() {
            // Every get() calls through to the application component again, so whether the same
            // DeviceManager comes back each time is decided there. A null result fails with the
            // message below.
            return Preconditions.checkNotNull(
                applicationComponent.deviceManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    this.deltaStatsRepositoryProvider =
        new Factory<DeltaStatsRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DeltaStatsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.deltaStatsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.saveDeltaStatsInteractorImplProvider =
        SaveDeltaStatsInteractorImpl_Factory.create(deltaStatsRepositoryProvider);

    // DoubleCheck caches the first interactor created, so the presenter and any later request
    // inside this component share that one object.
    this.provideSaveDeltaStatsInteractorProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideSaveDeltaStatsInteractorFactory.create(
                builder.settingsModule, saveDeltaStatsInteractorImplProvider));

    this.settingsPresenterImplProvider =
        SettingsPresenterImpl_Factory.create(
            deviceManagerProvider, eventBusProvider, provideSaveDeltaStatsInteractorProvider);

    // The presenter is cached the same way: repeated injections through one component receive one
    // presenter, while a newly built component creates its own.
    this.provideSettingsPresenterProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideSettingsPresenterFactory.create(
                builder.settingsModule, settingsPresenterImplProvider));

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

    // The four providers are passed by position, so their order must match the parameter order of
    // SettingsFragment_MembersInjector.create.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            provideSettingsPresenterProvider,
            deviceManagerProvider,
            getLoggerProvider,
            navigatorProvider);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    // Each call injects every field again by reading the providers; the cached presenter comes
    // back as the same object.
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SettingsModule settingsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public SettingsComponent build() {
      // A default module is created when none was supplied, which is possible because
      // SettingsModule has no fields to configure.
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      // The application component has no default. Building without it throws, and the message
      // contains that class's canonical name.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      // A null module is rejected as soon as it is set, rather than being replaced by a default in
      // build().
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
