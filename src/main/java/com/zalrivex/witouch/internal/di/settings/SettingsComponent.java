/*
 * Declares the activity-scoped Dagger component that injects a SettingsFragment, combining
 * ActivityModule and SettingsModule with objects exported by ApplicationComponent, which must be
 * supplied when the component is built.
 */
package com.zalrivex.witouch.internal.di.settings;

import com.zalrivex.witouch.internal.di.general.ActivityModule;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.di.scopes.PerActivity;
import com.zalrivex.witouch.ui.settings.SettingsFragment;

import dagger.Component;

@PerActivity
@Component(
        modules = { ActivityModule.class, SettingsModule.class }, dependencies = {
        ApplicationComponent.class
} )
public interface SettingsComponent {
    void inject(SettingsFragment settingsFragment);
}
