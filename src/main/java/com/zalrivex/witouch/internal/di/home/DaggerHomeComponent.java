/*
 * Wires HomeActivity and TestActivity by building, once per component instance, a set of providers
 * and two member injectors. Most dependencies pass straight through from the ApplicationComponent
 * held by the Builder, each wrapped in a factory that rejects null. The HomePresenter is the only
 * one made locally, from HomeModule and HomePresenterImpl_Factory, and it is cached so one
 * instance serves this component. Callers get a Builder, must set an ApplicationComponent, may set
 * a HomeModule, call build(), then call inject on an activity.
 */
package com.zalrivex.witouch.internal.di.home;

import bt.sdk.manager.DeviceDiscoveryManager;
import bt.sdk.manager.DeviceManager;
import bt.sdk.rx.helper.RxBluetooth;
import bt.sdk.storage.DeviceProvider;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.internal.di.general.ActivityModule;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.helper.date.DateUtils;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.home.HomeActivity;
import com.zalrivex.witouch.ui.home.HomeActivity_MembersInjector;
import com.zalrivex.witouch.ui.home.HomePresenter;
import com.zalrivex.witouch.ui.home.HomePresenterImpl_Factory;
import com.zalrivex.witouch.ui.test.TestActivity;
import com.zalrivex.witouch.ui.test.TestActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Cached through DoubleCheck, so every HomeActivity injected by this component receives the same
   * HomePresenter.
   */
  private Provider<HomePresenter> provideHomePresenterProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<Logger> getLoggerProvider;

  private Provider<DateUtils> dateUtilsProvider;

  private Provider<DeviceManager> deviceManagerProvider;

  /**
   * Built in initialize() from five of the providers above and used only by inject(HomeActivity).
   */
  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private Provider<DeviceDiscoveryManager> deviceDiscoveryManagerProvider;

  private Provider<RxBluetooth> rxBluetoothProvider;

  private Provider<DeviceProvider> deviceProvider;

  private MembersInjector<TestActivity> testActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already required an
   * ApplicationComponent and filled in a default HomeModule.
   */
  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck makes the presenter get created on the first get() and reused afterwards. The
    // module factory does not cache, so without this wrapper each injection would go through
    // HomePresenterImpl_Factory again.
    this.provideHomePresenterProvider =
        DoubleCheck.provider(
            HomeModule_ProvideHomePresenterFactory.create(
                builder.homeModule, HomePresenterImpl_Factory.create()));
    // Each adapter copies builder.applicationComponent into its own field when it is constructed,
    // so a later change to the Builder does not affect it. get() calls through on every request
    // and throws NullPointerException with this message if the application component returns null.
    this.navigatorProvider =
        new Factory<Navigator>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Navigator get() {
            return Preconditions.checkNotNull(
                applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getLoggerProvider =
        new Factory<Logger>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Logger get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.dateUtilsProvider =
        new Factory<DateUtils>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DateUtils get() {
            return Preconditions.checkNotNull(
                applicationComponent.dateUtils(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Shared by both member injectors, so HomeActivity and TestActivity get their DeviceManager
    // through the same adapter.
    this.deviceManagerProvider =
        new Factory<DeviceManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DeviceManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.deviceManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Must follow the assignment of all five providers it receives, because they are passed by
    // value and an earlier call would hand it nulls.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            provideHomePresenterProvider,
            navigatorProvider,
            getLoggerProvider,
            dateUtilsProvider,
            deviceManagerProvider);
    this.deviceDiscoveryManagerProvider =
        new Factory<DeviceDiscoveryManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DeviceDiscoveryManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.deviceDiscoveryManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.rxBluetoothProvider =
        new Factory<RxBluetooth>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public RxBluetooth get() {
            return Preconditions.checkNotNull(
                applicationComponent.rxBluetooth(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.deviceProvider =
        new Factory<DeviceProvider>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public DeviceProvider get() {
            return Preconditions.checkNotNull(
                applicationComponent.deviceProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Reuses deviceManagerProvider and getLoggerProvider from the HomeActivity wiring instead of
    // creating new adapters. Like the other injector, it needs every provider it takes to be
    // assigned first.
    this.testActivityMembersInjector =
        TestActivity_MembersInjector.create(
            deviceManagerProvider,
            deviceDiscoveryManagerProvider,
            rxBluetoothProvider,
            deviceProvider,
            getLoggerProvider);
  }

  /**
   * The presenter comes from the cached provider. Navigator, Logger, DateUtils and DeviceManager
   * come from the application component on each injection.
   */
  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  /**
   * TestActivity takes nothing from HomeModule; all five of its values come through
   * application-component adapters.
   */
  @Override
  public void inject(TestActivity testActivity) {
    testActivityMembersInjector.injectMembers(testActivity);
  }

  /**
   * Collects the inputs build() needs. activityModule is accepted only for its null check and is
   * never stored.
   */
  public static final class Builder {
    private HomeModule homeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing HomeModule is replaced with a new default instance. A missing ApplicationComponent
     * is an error, because every provider except the presenter reads from it.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    /**
     * Throws on null and otherwise does nothing, since no provider in this component uses
     * ActivityModule.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Replaces the default HomeModule that build() would otherwise create. A null argument fails
     * here with NullPointerException.
     */
    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    /**
     * Required before build(). A null argument fails here, and the value set is what each adapter
     * captures when build() runs initialize().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
