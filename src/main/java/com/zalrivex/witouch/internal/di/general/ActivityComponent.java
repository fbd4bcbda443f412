/*
 * Dagger component scoped per activity, built on the application graph and exposing the current
 * Activity.
 */
package com.zalrivex.witouch.internal.di.general;

import android.app.Activity;

import com.zalrivex.witouch.internal.di.scopes.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    Activity getActivity();

}
