/*
 * Adapts PairingModule.provideSaveDeviceInformationInteractor into a Factory. Each get() takes an
 * implementation from the stored provider, returns it through the module method as the interface,
 * and rejects null.
 */
package com.zalrivex.witouch.internal.di.pairing;

import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PairingModule_ProvideSaveDeviceInformationInteractorFactory
        implements Factory<SaveDeviceInformationInteractor> {
    private final PairingModule module;

    /**
     * Supplies the concrete interactor; in DaggerPairingComponent this is
     * SaveDeviceInformationInteractorImpl_Factory over the repository bridge.
     */
    private final Provider<SaveDeviceInformationInteractorImpl> interactorProvider;

    public PairingModule_ProvideSaveDeviceInformationInteractorFactory(
            PairingModule module,
            Provider<SaveDeviceInformationInteractorImpl> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    /**
     * Asks the implementation provider on every call; one-per-component reuse comes only from the
     * DoubleCheck wrapper the component adds. A null module result throws NullPointerException
     * with the message shown.
     */
    @Override
    public SaveDeviceInformationInteractor get() {
        return Preconditions
                .checkNotNull(
                        module.provideSaveDeviceInformationInteractor(interactorProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SaveDeviceInformationInteractor> create(
            PairingModule module,
            Provider<SaveDeviceInformationInteractorImpl> interactorProvider) {
        return new PairingModule_ProvideSaveDeviceInformationInteractorFactory(
                module, interactorProvider);
    }
}
