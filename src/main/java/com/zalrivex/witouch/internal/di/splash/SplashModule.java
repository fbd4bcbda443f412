/*
 * Exposes the save-device-information and save-stats implementations under their interfaces. Each
 * is marked PerActivity, so the splash component keeps one instance of each for its lifetime.
 */
package com.zalrivex.witouch.internal.di.splash;

import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {

    /**
     * Package-private access is enough for the generated factory, which lives in the same package.
     */
    @Provides
    @PerActivity
    SaveDeviceInformationInteractor provideSaveDeviceInformationInteractor(SaveDeviceInformationInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    @PerActivity
    SaveStatsInteractor provideSaveStatsInterator(SaveStatsInteractorImpl interactor) {
        return interactor;
    }
}
