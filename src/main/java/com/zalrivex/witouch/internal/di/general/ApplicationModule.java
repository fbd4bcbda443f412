/*
 * Each singleton binding is made once for each component that installs this module. Context and
 * Application resolve to the same Application object, and the LocationManager and
 * SharedPreferencesManager providers take that Context as their argument.
 */
package com.zalrivex.witouch.internal.di.general;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.zalrivex.witouch.internal.helper.date.DateUtils;
import com.zalrivex.witouch.internal.helper.date.JodaDateUtils;
import com.zalrivex.witouch.internal.helper.preferences.SharedPreferencesManager;
import com.zalrivex.witouch.navigation.Navigator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide bindings: the application itself, its context and the system services and
 * helpers built from them.
 */
@Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    /**
     * Binds the Application itself as Context, so anything built from it lives as long as the
     * application and holds no activity.
     */
    @Singleton
    @Provides
    Context provideApplicationContext() {
        return application;
    }

    /**
     * The same object as the Context binding above, exposed under its own type.
     */
    @Singleton
    @Provides
    Application provideApplication() {
        return application;
    }

    @Singleton
    @Provides
    Navigator provideNavigator() {
        return new Navigator();
    }

    /**
     * The cast holds because LOCATION_SERVICE returns a LocationManager; if the call ever gave
     * null, the non-null check of the matching factory would throw.
     */
    @Singleton
    @Provides
    LocationManager provideLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Callers depend only on the DateUtils type; JodaDateUtils is the implementation chosen here.
     */
    @Singleton
    @Provides
    DateUtils provideDateUtils() {
        return new JodaDateUtils();
    }

    @Singleton
    @Provides
    SharedPreferencesManager providePreferencesManager(Context context) {
        return new SharedPreferencesManager(context);
    }
}
