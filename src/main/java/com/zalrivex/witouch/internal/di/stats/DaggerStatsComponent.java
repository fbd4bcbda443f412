/*
 * Builds the object graph for the stats screen and fills a StatsFragment's injected fields. The
 * Builder collects a required ApplicationComponent and a StatsModule, using a default StatsModule
 * when none is given. The constructor then runs initialize once, which chains providers in
 * dependency order. App-level objects are pulled through small adapters, implementation factories
 * are built on top of them, and each module-bound interface is wrapped in DoubleCheck so that one
 * instance is kept per component. The inject method hands the fragment to a members injector fed
 * by the presenter, device manager and date utils providers.
 */
package com.zalrivex.witouch.internal.di.stats;

import bt.sdk.manager.DeviceManager;
import bt.sdk.storage.DeviceProvider;

import com.zalrivex.witouch.domain.interactor.GetDeltaStatsInteractor;
import com.zalrivex.witouch.domain.interactor.GetDeltaStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.GetDeltaStatsInteractorImpl_Factory;
import com.zalrivex.witouch.domain.interactor.GetStatsInteractor;
import com.zalrivex.witouch.domain.interactor.GetStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.GetStatsInteractorImpl_Factory;
import com.zalrivex.witouch.domain.interactor.GetUserStatsInteractor;
import com.zalrivex.witouch.domain.interactor.GetUserStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.GetUserStatsInteractorImpl_Factory;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl_Factory;
import com.zalrivex.witouch.domain.repository.DeltaStatsRepository;
import com.zalrivex.witouch.domain.repository.StatsRepository;
import com.zalrivex.witouch.internal.di.general.ActivityModule;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.helper.date.DateUtils;
import com.zalrivex.witouch.ui.stats.StatsFragment;
import com.zalrivex.witouch.ui.stats.StatsFragment_MembersInjector;
import com.zalrivex.witouch.ui.stats.StatsPresenter;
import com.zalrivex.witouch.ui.stats.StatsPresenterImpl;
import com.zalrivex.witouch.ui.stats.StatsPresenterImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStatsComponent implements StatsComponent {
  /**
   * Adapter over applicationComponent.deviceManager(), shared by the presenter factory and the
   * fragment injector.
   */
  private Provider<DeviceManager> deviceManagerProvider;

  private Provider<DeviceProvider> deviceProvider;

  /**
   * Feeds both the get-stats and save-stats implementation factories.
   */
  private Provider<StatsRepository> statsRepositoryProvider;

  /**
   * Unscoped, so each get builds a new GetStatsInteractorImpl; reuse comes only from the
   * DoubleCheck wrapper in the next field.
   */
  private Provider<GetStatsInteractorImpl> getStatsInteractorImplProvider;

  private Provider<GetStatsInteractor> provideGetStatsInteractorProvider;

  private Provider<DeltaStatsRepository> deltaStatsRepositoryProvider;

  private Provider<GetDeltaStatsInteractorImpl> getDeltaStatsInteractorImplProvider;

  private Provider<GetDeltaStatsInteractor> provideGetDeltaStatsInteractorProvider;

  private Provider<GetUserStatsInteractorImpl> getUserStatsInteractorImplProvider;

  private Provider<GetUserStatsInteractor> provideGetUserStatsInteractorProvider;

  private Provider<SaveStatsInteractorImpl> saveStatsInteractorImplProvider;

  private Provider<SaveStatsInteractor> provideSaveStatsInteractorProvider;

  private Provider<StatsPresenterImpl> statsPresenterImplProvider;

  private Provider<StatsPresenter> provideStatsPresenterProvider;

  private Provider<DateUtils> dateUtilsProvider;

  /**
   * Built last in initialize because it needs the presenter, device manager and date utils
   * providers.
   */
  private MembersInjector<StatsFragment> statsFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the
   * application component is set.
   */
  private DaggerStatsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is created after every provider it takes, otherwise a null
   * field would be passed into a create call. No domain object is built in this method; instances
   * appear only when get is first called.
   */
  private void initialize(final Builder builder) {
    // Each adapter copies builder.applicationComponent in an instance initializer, so later
    // changes to the builder don't reach it. It calls the component on every get and adds a null
    // check.
    this.deviceManagerProvider = new Factory<DeviceManager>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public DeviceManager get() {
        return Preconditions.checkNotNull(applicationComponent.deviceManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.deviceProvider = new Factory<DeviceProvider>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public DeviceProvider get() {
        return Preconditions.checkNotNull(applicationComponent.deviceProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.statsRepositoryProvider = new Factory<StatsRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public StatsRepository get() {
        return Preconditions.checkNotNull(applicationComponent.statsRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // A plain factory builds a fresh implementation per call, so on its own it gives no sharing.
    this.getStatsInteractorImplProvider = GetStatsInteractorImpl_Factory.create(statsRepositoryProvider);
    // DoubleCheck.provider makes this binding return its first result for the life of this
    // component, matching the PerActivity scope on the module method.
    this.provideGetStatsInteractorProvider = DoubleCheck.provider(StatsModule_ProvideGetStatsInteractorFactory.create(builder.statsModule, getStatsInteractorImplProvider));
    this.deltaStatsRepositoryProvider = new Factory<DeltaStatsRepository>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public DeltaStatsRepository get() {
        return Preconditions.checkNotNull(applicationComponent.deltaStatsRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getDeltaStatsInteractorImplProvider = GetDeltaStatsInteractorImpl_Factory.create(deltaStatsRepositoryProvider);
    this.provideGetDeltaStatsInteractorProvider = DoubleCheck.provider(StatsModule_ProvideGetDeltaStatsInteractorFactory.create(builder.statsModule, getDeltaStatsInteractorImplProvider));
    // The user-stats implementation takes the scoped get-stats and get-delta-stats providers, so
    // it shares their single instances instead of making its own.
    this.getUserStatsInteractorImplProvider = GetUserStatsInteractorImpl_Factory.create(provideGetStatsInteractorProvider, provideGetDeltaStatsInteractorProvider);
    this.provideGetUserStatsInteractorProvider = DoubleCheck.provider(StatsModule_ProvideGetUserStatsInteractorFactory.create(builder.statsModule, getUserStatsInteractorImplProvider));
    // Uses the same repository adapter as the get-stats chain. That adapter is unscoped, so which
    // repository instance comes back is up to the application component.
    this.saveStatsInteractorImplProvider = SaveStatsInteractorImpl_Factory.create(statsRepositoryProvider);
    this.provideSaveStatsInteractorProvider = DoubleCheck.provider(StatsModule_ProvideSaveStatsInteractorFactory.create(builder.statsModule, saveStatsInteractorImplProvider));
    // Both interactors reach the presenter through scoped providers, so the presenter holds the
    // per-component instances.
    this.statsPresenterImplProvider = StatsPresenterImpl_Factory.create(deviceManagerProvider, deviceProvider, provideGetUserStatsInteractorProvider, provideSaveStatsInteractorProvider);
    // The presenter is scoped too, so repeated inject calls on this component give the same
    // presenter.
    this.provideStatsPresenterProvider = DoubleCheck.provider(StatsModule_ProvideStatsPresenterFactory.create(builder.statsModule, statsPresenterImplProvider));
    // Date utils are needed only by the fragment, not by the presenter chain.
    this.dateUtilsProvider = new Factory<DateUtils>() {
      private final ApplicationComponent applicationComponent;

      {
        this.applicationComponent = builder.applicationComponent;
      }

      @Override
      public DateUtils get() {
        return Preconditions.checkNotNull(applicationComponent.dateUtils(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.statsFragmentMembersInjector = StatsFragment_MembersInjector.create(provideStatsPresenterProvider, deviceManagerProvider, dateUtilsProvider);
  }

  /**
   * Sets the fragment's presenter, device manager and date utils fields. Injecting a second
   * fragment through the same component gives it the same scoped presenter.
   */
  @Override
  public void inject(StatsFragment fragment) {
    statsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the inputs for one component. Setters return this for chaining and reject null with a
   * NullPointerException.
   */
  public static final class Builder {
    private StatsModule statsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public StatsComponent build() {
      // A new default module is fine here because StatsModule's provide methods keep no state.
      if (statsModule == null) {
        this.statsModule = new StatsModule();
      }
      // The application component has no default because every app-level adapter reads from it.
      // Build therefore fails here with an IllegalStateException rather than later inside get.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStatsComponent(this);
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder statsModule(StatsModule statsModule) {
      this.statsModule = Preconditions.checkNotNull(statsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
