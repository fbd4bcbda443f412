/*
 * Declares the activity-scoped injection graph for the treatment screen. It takes app-wide objects
 * from ApplicationComponent and its own bindings from ActivityModule and TreatmentModule, and
 * exposes one inject method for each of its three UI classes.
 */
package com.zalrivex.witouch.internal.di.treatment;

import com.zalrivex.witouch.internal.di.general.ActivityModule;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.treatment.SelectTreatmentViewController;
import com.zalrivex.witouch.ui.treatment.TreatmentFragment;
import com.zalrivex.witouch.ui.treatment.TreatmentInProgressViewController;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, TreatmentModule.class})
public interface TreatmentComponent {
    void inject(TreatmentFragment treatmentFragment);

    void inject(SelectTreatmentViewController selectTreatmentViewController);

    void inject(TreatmentInProgressViewController treatmentInProgressViewController);

}
