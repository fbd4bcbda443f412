/*
 * Binds the settings presenter and save-delta-stats interactor interfaces to their
 * implementations. Each binding is scoped PerActivity, so one instance is shared within a single
 * component.
 */
package com.zalrivex.witouch.internal.di.settings;

import com.zalrivex.witouch.domain.interactor.SaveDeltaStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeltaStatsInteractorImpl;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.settings.SettingsPresenter;
import com.zalrivex.witouch.ui.settings.SettingsPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {

    @Provides
    @PerActivity
    public SettingsPresenter provideSettingsPresenter(SettingsPresenterImpl settingsPresenter) {
        // The implementation arrives already constructed; this method only exposes it as the
        // interface.
        return settingsPresenter;
    }

    @Provides
    @PerActivity
    public SaveDeltaStatsInteractor provideSaveDeltaStatsInteractor(SaveDeltaStatsInteractorImpl impl) {
        return impl;
    }
}
