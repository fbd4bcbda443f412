/*
 * Declares the per-activity injector for the about screen, built from ApplicationComponent
 * bindings plus AboutModule; its single method fills an AboutActivity's injected members.
 */
package com.zalrivex.witouch.internal.di.information.about;

import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.information.about.AboutActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = AboutModule.class)
public interface AboutComponent {
    void inject(AboutActivity activity);
}
