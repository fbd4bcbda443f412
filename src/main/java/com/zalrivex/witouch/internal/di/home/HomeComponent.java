/*
 * One activity-scoped component serves both HomeActivity and TestActivity. It can draw on the
 * bindings ApplicationComponent exposes, and on the ActivityModule and HomeModule it installs.
 */
package com.zalrivex.witouch.internal.di.home;

import com.zalrivex.witouch.internal.di.general.ActivityModule;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.home.HomeActivity;
import com.zalrivex.witouch.ui.test.TestActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, HomeModule.class})
public interface HomeComponent {

  void inject(HomeActivity homeActivity);

  void inject(TestActivity testActivity);
}
