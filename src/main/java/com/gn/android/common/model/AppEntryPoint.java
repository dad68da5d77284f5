/*
 * Application subclass that records the start time, turns off Flurry's logging and crash capture,
 * and, when Debug allows it, installs a CustomUncaughtExceptionHandler as the process-wide default
 * before the base onCreate runs.
 */
package com.gn.android.common.model;

import android.app.Application;

import com.flurry.android.FlurryAgent;
import com.gn.android.common.model.exception.CustomUncaughtExceptionHandler;

import java.util.Date;

public class AppEntryPoint extends Application {

    @Override
    public void onCreate() {
        // set app started
        AppRuntimeInfo.setAppStartDate(new Date());

        // custom exception handler
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.setLogEvents(false);
        FlurryAgent.setCaptureUncaughtExceptions(false);
        if(Debug.isCustomExceptionHandlerEnabled()) {
            // The current default handler is read before replacement and passed in, so the custom
            // handler holds the one it replaces.
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            CustomUncaughtExceptionHandler customUncaughtExceptionHandler = new CustomUncaughtExceptionHandler(this, defaultUncaughtExceptionHandler, AppRuntimeInfo.getAppStartDate());
            Thread.setDefaultUncaughtExceptionHandler(customUncaughtExceptionHandler);
        }

        super.onCreate();
    }
}
