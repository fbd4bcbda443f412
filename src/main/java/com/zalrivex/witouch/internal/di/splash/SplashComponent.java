/*
 * Dagger component for the splash screen: it builds on the application component, adds the
 * activity and splash modules, and injects SplashActivity in the per-activity scope.
 */
package com.zalrivex.witouch.internal.di.splash;

import com.zalrivex.witouch.internal.di.general.ActivityModule;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.splash.SplashActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, SplashModule.class})
public interface SplashComponent {

    void inject(SplashActivity activity);
}
