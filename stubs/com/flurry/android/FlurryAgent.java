/*
 * Stand-in for the Flurry Analytics SDK (com.flurry.android.FlurryAgent), a usage-statistics
 * service that no registry serves: only the members the built code calls; it sends nothing.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setLogEvents(boolean enabled) {
    }

    public static void setCaptureUncaughtExceptions(boolean enabled) {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }
}
