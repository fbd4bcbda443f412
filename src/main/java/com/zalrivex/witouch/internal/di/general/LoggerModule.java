/*
 * Builds the Logger handed out by the graph: an AndroidLogger constructed with false is wrapped by
 * LoggerBuilder.createLogger. The Singleton scope lets the component reuse that one Logger for
 * every request.
 */
package com.zalrivex.witouch.internal.di.general;

import android.content.Context;

import com.zalrivex.logger.library.Logger;
import com.zalrivex.logger.library.LoggerBuilder;
import com.zalrivex.witouch.internal.helper.logger.AndroidLogger;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module to provide logger dependencies.
 */
@dagger.Module
public class LoggerModule {

    @Singleton
    @Provides
    Logger provideLogger(Context context) {
        AndroidLogger androidLogger = new AndroidLogger(false);
        return LoggerBuilder.createLogger(androidLogger);
    }

}
