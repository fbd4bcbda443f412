/*
 * Declares the stats screen's component, which takes app-level objects from ApplicationComponent,
 * binds interfaces through StatsModule, and keeps PerActivity objects once per component instance
 * for injecting StatsFragment.
 */
package com.zalrivex.witouch.internal.di.stats;

import com.zalrivex.witouch.internal.di.general.ActivityModule;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.stats.StatsFragment;

import dagger.Component;

@PerActivity
@Component(
    dependencies = { ApplicationComponent.class },
    modules = { ActivityModule.class, StatsModule.class }
)
public interface StatsComponent {
  // Injections
  void inject(StatsFragment statsFragment);
}
