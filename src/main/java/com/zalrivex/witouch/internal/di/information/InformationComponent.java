/*
 * Declares the @PerActivity component that injects an InformationFragment, drawing on
 * ApplicationComponent plus ActivityModule and InformationModule. DaggerInformationComponent
 * implements it and requires the ApplicationComponent.
 */
package com.zalrivex.witouch.internal.di.information;

import com.zalrivex.witouch.internal.di.general.ActivityModule;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.information.InformationFragment;

import dagger.Component;

@PerActivity
@Component(
        dependencies = {ApplicationComponent.class},
        modules = {ActivityModule.class, InformationModule.class})
public interface InformationComponent {

    void inject(InformationFragment fragment);
}
