/*
 * Binds the pairing screen's three interactor interfaces to their implementations. Each method
 * returns its injected implementation unchanged as the interface type, and the activity scope
 * marks each binding for per-component caching.
 */
package com.zalrivex.witouch.internal.di.pairing;

import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInformationInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractorImpl;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractor;
import com.zalrivex.witouch.domain.interactor.SaveStatsInteractorImpl;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;

import dagger.Provides;

@dagger.Module
public class PairingModule {

    @PerActivity
    @Provides
    SaveDeviceInteractor provideSaveDeviceInteractor(SaveDeviceInteractorImpl interactor) {
        return interactor;
    }

    /**
     * DaggerPairingComponent wraps this binding's factory in DoubleCheck, so PairingActivity
     * receives one instance per component.
     */
    @PerActivity
    @Provides
    SaveDeviceInformationInteractor provideSaveDeviceInformationInteractor(
            SaveDeviceInformationInteractorImpl interactor) {
        return interactor;
    }

    @PerActivity
    @Provides
    SaveStatsInteractor provideSaveStatsInteractor(SaveStatsInteractorImpl interactor) {
        return interactor;
    }
}
