/*
 * Builds the object graph for the treatment screen. The Builder needs an ApplicationComponent and
 * creates a TreatmentModule when none is given. The private constructor wires every provider once
 * in initialize, and each inject method passes its argument to the matching members injector. The
 * Logger, DeviceManager, SharedPreferencesManager and DateUtils providers call the application
 * component on every get(). The presenter provider is memoized, so all fragments injected through
 * one component instance share a single TreatmentPresenter. build() throws unless
 * applicationComponent(...) was called first.
 */
package com.zalrivex.witouch.internal.di.treatment;

import bt.sdk.manager.DeviceManager;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.internal.di.general.ActivityModule;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.helper.date.DateUtils;
import com.zalrivex.witouch.internal.helper.preferences.SharedPreferencesManager;
import com.zalrivex.witouch.ui.treatment.SelectTreatmentViewController;
import com.zalrivex.witouch.ui.treatment.SelectTreatmentViewController_MembersInjector;
import com.zalrivex.witouch.ui.treatment.TreatmentFragment;
import com.zalrivex.witouch.ui.treatment.TreatmentFragment_MembersInjector;
import com.zalrivex.witouch.ui.treatment.TreatmentInProgressViewController;
import com.zalrivex.witouch.ui.treatment.TreatmentInProgressViewController_MembersInjector;
import com.zalrivex.witouch.ui.treatment.TreatmentPresenter;
import com.zalrivex.witouch.ui.treatment.TreatmentPresenterImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTreatmentComponent implements TreatmentComponent {
  private MembersInjector<SelectTreatmentViewController>
      selectTreatmentViewControllerMembersInjector;

  private MembersInjector<TreatmentInProgressViewController>
      treatmentInProgressViewControllerMembersInjector;

  private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private Provider<DateUtils> dateUtilsProvider;

  private MembersInjector<TreatmentFragment> treatmentFragmentMembersInjector;

  private Provider<Logger> getLoggerProvider;

  private Provider<DeviceManager> deviceManagerProvider;

  private Provider<TreatmentPresenter> provideTreatmentPresenterProvider;

  /**
   * Only Builder.build() reaches this constructor, and build() has already rejected a missing
   * application component, so the factories below never read a null one.
   */
  private DaggerTreatmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.applicationComponent into its own final field when it
    // is created. It then calls through to that component on every get() and caches nothing. A
    // null result becomes a NullPointerException carrying the message shown.
    this.getLoggerProvider =
        new Factory<Logger>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;
          @Override
          public Logger get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.deviceManagerProvider =
        new Factory<DeviceManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;
          @Override
          public DeviceManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.deviceManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck makes the first get() build a TreatmentPresenterImpl and pass it through
    // TreatmentModule.provideTreatmentPresenter. Every later get() returns that same object, which
    // gives one presenter per component instance.
    this.provideTreatmentPresenterProvider = DoubleCheck.provider(TreatmentModule_ProvideTreatmentPresenterFactory.create(builder.treatmentModule, TreatmentPresenterImpl_Factory.create()));
    // This injector receives the logger, device manager and presenter providers as they are at
    // this point. Those three fields must be assigned above this line; a field still null here
    // would be captured as null.
    this.treatmentFragmentMembersInjector = TreatmentFragment_MembersInjector.create(getLoggerProvider, deviceManagerProvider, provideTreatmentPresenterProvider);
    this.sharedPreferencesManagerProvider =
        new Factory<SharedPreferencesManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;
          @Override
          public SharedPreferencesManager get() {
            return Preconditions.checkNotNull(
                applicationComponent.sharedPreferencesManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Relies on deviceManagerProvider from earlier and on sharedPreferencesManagerProvider
    // assigned just above. Moving this line up would hand the injector a null provider.
    this.selectTreatmentViewControllerMembersInjector = SelectTreatmentViewController_MembersInjector.create(deviceManagerProvider, sharedPreferencesManagerProvider);
    this.dateUtilsProvider =
        new Factory<DateUtils>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;
          @Override
          public DateUtils get() {
            return Preconditions.checkNotNull(
                applicationComponent.dateUtils(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Only DateUtils is injected into the in-progress view controller, so its provider is the one
    // field this line depends on.
    this.treatmentInProgressViewControllerMembersInjector = TreatmentInProgressViewController_MembersInjector.create(dateUtilsProvider);
  }

  /**
   * Fills the fragment's injected fields from the providers built in initialize; the shared
   * presenter comes from the memoized provider.
   */
  @Override
  public void inject(TreatmentFragment fragment) {
    treatmentFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SelectTreatmentViewController vc) {
    selectTreatmentViewControllerMembersInjector.injectMembers(vc);
  }

  @Override
  public void inject(TreatmentInProgressViewController vc) {
    treatmentInProgressViewControllerMembersInjector.injectMembers(vc);
  }

  /**
   * Collects the component's inputs before build(). Setters reject null right away, and calling a
   * setter twice keeps the last value.
   */
  public static final class Builder {
    private TreatmentModule treatmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public TreatmentComponent build() {
      // A missing module is replaced with a new TreatmentModule. That class holds no state, so
      // callers may skip treatmentModule(...).
      if (treatmentModule == null) {
        this.treatmentModule = new TreatmentModule();
      }
      // The application component has no default, because the Logger, DeviceManager,
      // SharedPreferencesManager and DateUtils bindings all come from it.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTreatmentComponent(this);
    }

    /**
     * The argument is only null-checked and never stored, so passing a module changes nothing in
     * the graph.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder treatmentModule(TreatmentModule treatmentModule) {
      this.treatmentModule = Preconditions.checkNotNull(treatmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
