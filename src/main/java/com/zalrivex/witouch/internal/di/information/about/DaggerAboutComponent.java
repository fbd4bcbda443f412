/*
 * Wires the about screen's objects and injects them into AboutActivity. Builder collects an
 * AboutModule, defaulting to a new one, and a required ApplicationComponent. The private
 * constructor then runs initialize(), which chains providers: ApplicationComponent supplies the
 * repository, DeviceProvider and Navigator, the repository feeds the interactor, and the
 * interactor plus DeviceProvider feed the presenter. The interactor and presenter bindings are
 * wrapped in DoubleCheck, so each component creates them at most once.
 */
package com.zalrivex.witouch.internal.di.information.about;

import bt.sdk.storage.DeviceProvider;

import com.zalrivex.witouch.domain.interactor.GetDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.GetDeviceInformationInteractorImpl;
import com.zalrivex.witouch.domain.interactor.GetDeviceInformationInteractorImpl_Factory;
import com.zalrivex.witouch.domain.repository.DeviceInformationRepository;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.information.about.AboutActivity;
import com.zalrivex.witouch.ui.information.about.AboutActivity_MembersInjector;
import com.zalrivex.witouch.ui.information.about.AboutPresenter;
import com.zalrivex.witouch.ui.information.about.AboutPresenterImpl;
import com.zalrivex.witouch.ui.information.about.AboutPresenterImpl_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAboutComponent implements AboutComponent {
    private Provider<GetDeviceInformationInteractorImpl>
            getDeviceInformationInteractorImplProvider;

    private Provider<DeviceInformationRepository> deviceInformationRepositoryProvider;

    private Provider<GetDeviceInformationInteractor>
            provideGetDeviceInformationInteractorProvider;

    private Provider<DeviceProvider> deviceProvider;

    private Provider<AboutPresenterImpl> aboutPresenterImplProvider;

    private Provider<AboutPresenter> provideAboutPresenterProvider;

    private Provider<Navigator> navigatorProvider;

    private MembersInjector<AboutActivity> aboutActivityMembersInjector;

    private DaggerAboutComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create() call receives the current value of the provider fields it
     * depends on, so moving a consumer above its source would hand it null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Each anonymous Factory captures the ApplicationComponent once and asks it anew on every
        // get(), caching nothing. A null answer becomes a NullPointerException with the message
        // shown.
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

        // Left unscoped; the DoubleCheck wrapper on the next binding limits creation to once per
        // component.
        this.getDeviceInformationInteractorImplProvider =
                GetDeviceInformationInteractorImpl_Factory.create(
                        deviceInformationRepositoryProvider);

        // The first get() runs provideGetDeviceInformationInteractor on a new implementation and
        // stores the result; later calls return that stored instance.
        this.provideGetDeviceInformationInteractorProvider =
                DoubleCheck.provider(
                        AboutModule_ProvideGetDeviceInformationInteractorFactory.create(
                                builder.aboutModule, getDeviceInformationInteractorImplProvider));

        // Receives DeviceProvider and the scoped interactor provider, not the raw implementation
        // provider.
        this.aboutPresenterImplProvider =
                AboutPresenterImpl_Factory.create(
                        deviceProvider, provideGetDeviceInformationInteractorProvider);

        // Scoped like the interactor: repeated get() calls return the same presenter.
        this.provideAboutPresenterProvider =
                DoubleCheck.provider(
                        AboutModule_ProvideAboutPresenterFactory.create(
                                builder.aboutModule, aboutPresenterImplProvider));

        // Navigator goes only to the activity injector and bypasses the presenter chain.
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

        this.aboutActivityMembersInjector =
                AboutActivity_MembersInjector.create(
                        provideAboutPresenterProvider, navigatorProvider);
    }

    @Override
    public void inject(AboutActivity activity) {
        aboutActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private AboutModule aboutModule;

        private ApplicationComponent applicationComponent;

        private Builder() {}

        /**
         * The builder's fields are read while the constructor runs, so setter calls made after
         * build() do not change the returned component.
         */
        public AboutComponent build() {
            // AboutModule holds no fields, so a fresh instance matches any supplied one.
            if (aboutModule == null) {
                this.aboutModule = new AboutModule();
            }
            // There is no default, so building fails here with an IllegalStateException naming the
            // type, rather than later inside a provider.
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAboutComponent(this);
        }

        /**
         * checkNotNull rejects null at once, so build() uses its default only when this setter was
         * never called.
         */
        public Builder aboutModule(AboutModule aboutModule) {
            this.aboutModule = Preconditions.checkNotNull(aboutModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
