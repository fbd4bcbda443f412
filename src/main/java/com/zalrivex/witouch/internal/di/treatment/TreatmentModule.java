/*
 * Binds the TreatmentPresenter interface to TreatmentPresenterImpl, and @PerActivity keeps one
 * presenter per component instance.
 */
package com.zalrivex.witouch.internal.di.treatment;

import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.treatment.TreatmentPresenter;
import com.zalrivex.witouch.ui.treatment.TreatmentPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class TreatmentModule {

    /**
     * The implementation arrives already built by injection, so the method only returns it typed
     * as the interface.
     */
    @Provides
    @PerActivity
    TreatmentPresenter provideTreatmentPresenter(TreatmentPresenterImpl presenter) {
        return presenter;
    }
}
