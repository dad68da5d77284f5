/*
 * Process-wide static holder for the app start date and a crash flag. The static block sets the
 * date to class-load time and the flag to false, so neither getter sees an unset value before
 * AppEntryPoint stores its own date.
 */
package com.gn.android.common.model;

import com.gn.common.exception.ArgumentNullException;

import java.util.Date;

public final class AppRuntimeInfo {

    private static Date appStartDate;
    private static boolean appCrashed;

    static {
        AppRuntimeInfo.appStartDate = new Date();
        AppRuntimeInfo.appCrashed = false;
    }

    private AppRuntimeInfo() {

    }

    public static Date getAppStartDate() {
        return appStartDate;
    }

    public static void setAppStartDate(Date appStartDate) {
        // Rejecting null keeps getAppStartDate non-null.
        if(appStartDate == null) {
            throw new ArgumentNullException();
        }

        AppRuntimeInfo.appStartDate = appStartDate;
    }

    public static boolean isAppCrashed() {
        return appCrashed;
    }

    public static void setAppCrashed(boolean appCrashed) {
        AppRuntimeInfo.appCrashed = appCrashed;
    }
}
