/*
 * Wires an InformationFragment with a Navigator and a Logger read from the ApplicationComponent,
 * plus an InformationPresenter built from InformationModule and cached per component. The Builder
 * must receive an ApplicationComponent before build(), while InformationModule defaults to a new
 * instance. initialize() assigns the three providers before creating the fragment injector that
 * receives them, and inject hands the fragment to that injector.
 */
package com.zalrivex.witouch.internal.di.information;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.witouch.internal.di.general.ActivityModule;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.information.InformationFragment;
import com.zalrivex.witouch.ui.information.InformationFragment_MembersInjector;
import com.zalrivex.witouch.ui.information.InformationPresenter;
import com.zalrivex.witouch.ui.information.InformationPresenterImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerInformationComponent implements InformationComponent {
  private Provider<Navigator> navigatorProvider;

  /**
   * Cached through DoubleCheck, so every fragment injected by one component shares a single
   * presenter.
   */
  private Provider<InformationPresenter> provideInformationPresenterProvider;

  private Provider<Logger> getLoggerProvider;

  private MembersInjector<InformationFragment> informationFragmentMembersInjector;

  private DaggerInformationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Captures builder.applicationComponent at construction and calls navigator() on each get(). A
    // null return throws NullPointerException with this message.
    this.navigatorProvider =
        new Factory<Navigator>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Navigator get() {
            return Preconditions.checkNotNull(
                applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck creates the presenter on the first request and returns it afterwards. The module
    // factory underneath does not cache.
    this.provideInformationPresenterProvider =
        DoubleCheck.provider(
            InformationModule_ProvideInformationPresenterFactory.create(
                builder.informationModule, InformationPresenterImpl_Factory.create()));
    this.getLoggerProvider =
        new Factory<Logger>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Logger get() {
            return Preconditions.checkNotNull(
                applicationComponent.getLogger(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Created last because it receives the three providers by value and would get nulls if it came
    // first.
    this.informationFragmentMembersInjector =
        InformationFragment_MembersInjector.create(
            navigatorProvider, provideInformationPresenterProvider, getLoggerProvider);
  }

  /**
   * Navigator and Logger are fetched from the application component on each injection; the
   * presenter comes from the cached provider.
   */
  @Override
  public void inject(InformationFragment informationFragment) {
    informationFragmentMembersInjector.injectMembers(informationFragment);
  }

  public static final class Builder {
    private InformationModule informationModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing InformationModule is filled with a default instance, but a missing
     * ApplicationComponent throws IllegalStateException, since both adapter factories read from
     * it.
     */
    public InformationComponent build() {
      if (informationModule == null) {
        this.informationModule = new InformationModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInformationComponent(this);
    }

    /**
     * Rejects null and otherwise ignores the argument; nothing here uses ActivityModule.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder informationModule(InformationModule informationModule) {
      this.informationModule = Preconditions.checkNotNull(informationModule);
      return this;
    }

    /**
     * Required before build(). Null fails here with NullPointerException, and the stored value is
     * what the adapters capture during initialize().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
