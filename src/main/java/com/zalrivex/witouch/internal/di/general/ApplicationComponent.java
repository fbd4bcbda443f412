/*
 * Singleton Dagger component that assembles the application-wide graph from seven modules. By
 * extending five component interfaces, it exposes their bindings plus the application, context,
 * navigator, location manager and preferences manager to dependent components such as
 * ActivityComponent.
 */
package com.zalrivex.witouch.internal.di.general;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.zalrivex.witouch.internal.di.bluetooth.BluetoothComponent;
import com.zalrivex.witouch.internal.di.bluetooth.BluetoothModule;
import com.zalrivex.witouch.internal.helper.preferences.SharedPreferencesManager;
import com.zalrivex.witouch.navigation.Navigator;
import com.zalrivex.witouch.ui.WiTouchApplication;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {
        ApplicationModule.class,
        GeneralInteractorsModule.class, PersistenceModule.class, MappersModule.class, RepositoriesModule.class,
        BluetoothModule.class,
        LoggerModule.class
})
@Singleton
public interface ApplicationComponent extends RepositoriesComponent, GeneralInteractorsComponent, BluetoothComponent, UtilsComponent, LoggerComponent {

    //**************************
    // Exposed to sub-graphs
    //**************************

    // Application
    Application getApplication();

    // Context
    Context getContext();

    // Navigator
    Navigator navigator();

    // Location Manager
    LocationManager locationManager();

    // Preferences manager
    SharedPreferencesManager sharedPreferencesManager();

    // Members-injection method: fills the @Inject fields of the given application from this graph,
    // so those fields stay unset until it is called.
    void inject(WiTouchApplication application);
}
