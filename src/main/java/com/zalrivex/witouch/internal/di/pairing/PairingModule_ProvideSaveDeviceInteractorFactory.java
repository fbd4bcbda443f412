/*
 * Adapts PairingModule.provideSaveDeviceInteractor into a Factory. Each get() takes a
 * SaveDeviceInteractorImpl from the stored provider, returns it through the module method as the
 * interface, and rejects null.
 */
package com.zalrivex.witouch.internal.di.pairing;

import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PairingModule_ProvideSaveDeviceInteractorFactory
        implements Factory<SaveDeviceInteractor> {
    private final PairingModule module;

    /**
     * Source of the concrete interactor passed to the module method on each get().
     */
    private final Provider<SaveDeviceInteractorImpl> interactorProvider;

    public PairingModule_ProvideSaveDeviceInteractorFactory(
            PairingModule module, Provider<SaveDeviceInteractorImpl> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    /**
     * Produces an interactor per call unless wrapped in DoubleCheck by its caller. A null return
     * from the module method throws NullPointerException carrying the message shown.
     */
    @Override
    public SaveDeviceInteractor get() {
        return Preconditions.checkNotNull(
                module.provideSaveDeviceInteractor(interactorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SaveDeviceInteractor> create(
            PairingModule module, Provider<SaveDeviceInteractorImpl> interactorProvider) {
        return new PairingModule_ProvideSaveDeviceInteractorFactory(module, interactorProvider);
    }
}
