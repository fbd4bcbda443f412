/*
 * Adapts AboutModule.provideGetDeviceInformationInteractor into a Factory. Each get() takes an
 * implementation from the stored provider, returns it through the module method as the interface
 * type, and rejects null.
 */
package com.zalrivex.witouch.internal.di.information.about;

import com.zalrivex.witouch.domain.interactor.GetDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.GetDeviceInformationInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AboutModule_ProvideGetDeviceInformationInteractorFactory
        implements Factory<GetDeviceInformationInteractor> {
    private final AboutModule module;

    /**
     * Supplies the concrete interactor; in DaggerAboutComponent this is
     * GetDeviceInformationInteractorImpl_Factory over the repository provider.
     */
    private final Provider<GetDeviceInformationInteractorImpl> interactorProvider;

    public AboutModule_ProvideGetDeviceInformationInteractorFactory(
            AboutModule module,
            Provider<GetDeviceInformationInteractorImpl> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    /**
     * Asks the implementation provider on every call, so without a DoubleCheck wrapper each get()
     * yields whatever that provider returns. A null module result throws NullPointerException with
     * the given message.
     */
    @Override
    public GetDeviceInformationInteractor get() {
        return Preconditions
                .checkNotNull(
                        module.provideGetDeviceInformationInteractor(interactorProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetDeviceInformationInteractor> create(
            AboutModule module,
            Provider<GetDeviceInformationInteractorImpl> interactorProvider) {
        return new AboutModule_ProvideGetDeviceInformationInteractorFactory(
                module, interactorProvider);
    }
}
