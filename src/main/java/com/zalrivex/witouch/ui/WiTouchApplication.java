/*
 * Sets up the application. onCreate first builds the ApplicationComponent and injects into the
 * application, then sets up Dexter, then installs ViewPump with Calligraphy. Activities reach the
 * component through getApplicationComponent, and BaseActivity wraps its context with ViewPump, so
 * the fonts set here reach the views it inflates.
 */
package com.zalrivex.witouch.ui;

import android.app.Application;

import com.karumi.dexter.Dexter;
import com.zalrivex.witouch.R;
import com.zalrivex.witouch.internal.di.general.ApplicationComponent;
import com.zalrivex.witouch.internal.di.general.ApplicationModule;
import com.zalrivex.witouch.internal.di.general.DaggerApplicationComponent;
import com.zalrivex.witouch.internal.helper.fonts.Typography;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

/**
 * Owns the application-wide object graph. Dexter and the default font are set up here, before any
 * activity runs.
 */
public class WiTouchApplication extends Application {

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        // The component is built first so that it exists before any activity asks for it.
        initializeInjector();
        // Dexter 2's static calls throw until it is initialised.
        Dexter.initialize(this);
        initializeFonts();
    }

    private void initializeInjector() {
        // ApplicationModule receives this application, which then serves as both the Application
        // and the Context bindings.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);
    }

    private void initializeFonts() {
        // The interceptor gives every inflated view the default font path from Typography, unless
        // the view names its own through the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath(Typography.getFontPath(this, Typography.DEFAULT))
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());
    }

    /**
     * Stays null until onCreate has run; a component builder given this null throws a
     * NullPointerException.
     */
    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
