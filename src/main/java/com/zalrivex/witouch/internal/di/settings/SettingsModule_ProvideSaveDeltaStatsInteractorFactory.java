/*
 * Turns SettingsModule.provideSaveDeltaStatsInteractor into a Factory, which
 * DaggerSettingsComponent wraps in DoubleCheck. Each get() takes a SaveDeltaStatsInteractorImpl
 * from interactorProvider, passes it through the module, and fails on a null result. Without that
 * wrapper, every call would return whatever the provider supplies next.
 */
package com.zalrivex.witouch.internal.di.settings;

import com.zalrivex.witouch.domain.interactor.SaveDeltaStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeltaStatsInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSaveDeltaStatsInteractorFactory
        implements Factory<SaveDeltaStatsInteractor> {
    private final SettingsModule module;

    private final Provider<SaveDeltaStatsInteractorImpl> interactorProvider;

    public SettingsModule_ProvideSaveDeltaStatsInteractorFactory(
            SettingsModule module, Provider<SaveDeltaStatsInteractorImpl> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public SaveDeltaStatsInteractor get() {
        // The null check applies to the module method's return value; a null from the provider
        // passes through the module first and is caught only here.
        return Preconditions.checkNotNull(
                module.provideSaveDeltaStatsInteractor(interactorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SaveDeltaStatsInteractor> create(
            SettingsModule module, Provider<SaveDeltaStatsInteractorImpl> interactorProvider) {
        return new SettingsModule_ProvideSaveDeltaStatsInteractorFactory(module, interactorProvider);
    }
}
