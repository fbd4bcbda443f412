/*
 * Binds the Activity handed to its constructor, so a per-activity component can inject it; having
 * no no-argument constructor, it must be passed to that component's builder.
 */
package com.zalrivex.witouch.internal.di.general;

import android.app.Activity;

import com.zalrivex.witouch.internal.di.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Exposes the activity a per-activity component is built for.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * PerActivity scope keeps one instance for each component, though it is always the same stored
     * activity.
     */
    @Provides
    @PerActivity
    Activity activity() {
        return activity;
    }
}
