/*
 * Binds each stats interface to its implementation by returning the injected implementation
 * unchanged, so the implementation is built through its own constructor dependencies. Every
 * binding is PerActivity, so each component keeps one instance per interface. The methods hold no
 * state, which lets the component builder create a default instance when none is supplied.
 */
package com.zalrivex.witouch.internal.di.stats;

import com.zalrivex.witouch.domain.interactor.GetDeltaStatsInteractor;
import com.zalrivex.witouch.domain.interactor.GetDeltaStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.GetStatsInteractor;
import com.zalrivex.witouch.domain.interactor.GetStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.GetUserStatsInteractor;
import com.zalrivex.witouch.domain.interactor.GetUserStatsInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.stats.StatsPresenter;
import com.zalrivex.witouch.ui.stats.StatsPresenterImpl;

import dagger.Provides;

@dagger.Module
public class StatsModule {

    @PerActivity
    @Provides
    GetDeltaStatsInteractor provideGetDeltaStatsInteractor(final GetDeltaStatsInteractorImpl getDeltaStatsInteractorImpl) {
        return getDeltaStatsInteractorImpl;
    }

    @PerActivity
    @Provides
    GetStatsInteractor provideGetStatsInteractor(final GetStatsInteractorImpl getStatsInteractorImpl) {
        return getStatsInteractorImpl;
    }

    @PerActivity
    @Provides
    GetUserStatsInteractor provideGetUserStatsInteractor(final GetUserStatsInteractorImpl getUserStatsInteractorImpl) {
        return getUserStatsInteractorImpl;
    }

    @PerActivity
    @Provides
    SaveStatsInteractor provideSaveStatsInteractor(final SaveStatsInteractorImpl saveStatsInteractorImpl) {
        return saveStatsInteractorImpl;
    }

    @PerActivity
    @Provides
    StatsPresenter provideStatsPresenter(final StatsPresenterImpl statsPresenterImpl) {
        return statsPresenterImpl;
    }

}
