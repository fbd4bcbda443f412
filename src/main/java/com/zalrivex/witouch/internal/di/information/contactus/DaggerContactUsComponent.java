/*
 * Builds the contact-us object graph. Builder.build fills in a default ContactUsModule and
 * requires an ApplicationComponent; the constructor then runs initialize, which wires the
 * presenter provider and the members injector; inject hands the activity to that injector, which
 * sets its presenter field.
 */
package com.zalrivex.witouch.internal.di.information.contactus;

import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.ui.information.contactus.ContactUsActivity;
import com.zalrivex.witouch.ui.information.contactus.ContactUsActivity_MembersInjector;
import com.zalrivex.witouch.ui.information.contactus.ContactUsPresenter;
import com.zalrivex.witouch.ui.information.contactus.ContactUsPresenterImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactUsComponent implements ContactUsComponent {
  /**
   * Memoizing provider: one presenter is kept for the life of this component.
   */
  private Provider<ContactUsPresenter> provideContactUsPresenterProvider;

  private MembersInjector<ContactUsActivity> contactUsActivityMembersInjector;

  private DaggerContactUsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first presenter the module's factory returns, so repeated injection
    // with this component gives the same instance. ContactUsPresenterImpl_Factory is what the
    // module's factory gets to make that presenter.
    this.provideContactUsPresenterProvider =
        DoubleCheck.provider(
            ContactUsModule_ProvideContactUsPresenterFactory.create(
                builder.contactUsModule, ContactUsPresenterImpl_Factory.create()));

    // Must come after the presenter provider is set, since it is built from that provider.
    this.contactUsActivityMembersInjector =
        ContactUsActivity_MembersInjector.create(provideContactUsPresenterProvider);
  }

  @Override
  public void inject(ContactUsActivity activity) {
    contactUsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ContactUsModule contactUsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a new default one. A missing application component is an
     * error.
     */
    public ContactUsComponent build() {
      if (contactUsModule == null) {
        this.contactUsModule = new ContactUsModule();
      }
      if (applicationComponent == null) {
        // Raised when applicationComponent was never called, before any component is made.
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactUsComponent(this);
    }

    public Builder contactUsModule(ContactUsModule contactUsModule) {
      // Passing null throws at once, rather than at build time.
      this.contactUsModule = Preconditions.checkNotNull(contactUsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Passing null throws here, so a null component cannot reach build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
