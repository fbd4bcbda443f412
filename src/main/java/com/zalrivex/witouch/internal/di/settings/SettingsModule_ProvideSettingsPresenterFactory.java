/*
 * Turns SettingsModule.provideSettingsPresenter into a Factory. get() asks presenterProvider for a
 * SettingsPresenterImpl, lets the module expose it as a SettingsPresenter, and fails with the
 * message below if the result is null. DaggerSettingsComponent caches this factory with
 * DoubleCheck, so get() runs at most once per component.
 */
package com.zalrivex.witouch.internal.di.settings;

import com.zalrivex.witouch.ui.settings.SettingsPresenter;
import com.zalrivex.witouch.ui.settings.SettingsPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsPresenterFactory
        implements Factory<SettingsPresenter> {
    private final SettingsModule module;

    private final Provider<SettingsPresenterImpl> presenterProvider;

    public SettingsModule_ProvideSettingsPresenterFactory(
            SettingsModule module, Provider<SettingsPresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public SettingsPresenter get() {
        return Preconditions.checkNotNull(
                module.provideSettingsPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes its arguments in the same order as the constructor;
     * DaggerSettingsComponent.initialize() calls it.
     */
    public static Factory<SettingsPresenter> create(
            SettingsModule module, Provider<SettingsPresenterImpl> presenterProvider) {
        return new SettingsModule_ProvideSettingsPresenterFactory(module, presenterProvider);
    }
}
