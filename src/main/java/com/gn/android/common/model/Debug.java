/*
 * Fixed feature switches kept in static final flags assigned once in the static block. Each getter
 * returns its flag, except the density label check, which also requires debug mode.
 */
package com.gn.android.common.model;

public final class Debug {

    private static final boolean DEBUG_MODUS_ENABLED;
    private static final boolean DENSITY_LABEL_VISIBLE;
    private static final boolean CUSTOM_EXCEPTION_HANDLER_ENABLED;
    private static final boolean ANALYTICS_SERVICES_ENABLED;

    static {
        DEBUG_MODUS_ENABLED = false;
        DENSITY_LABEL_VISIBLE = true;
        CUSTOM_EXCEPTION_HANDLER_ENABLED = true;
        ANALYTICS_SERVICES_ENABLED = true;
    }

    private Debug() {

    }

    public static boolean isDebugModusEnabled() {
        return Debug.DEBUG_MODUS_ENABLED;
    }

    public static boolean isCustomExceptionHandlerEnabled() {
        return Debug.CUSTOM_EXCEPTION_HANDLER_ENABLED;
    }

    public static boolean isDensityLabelVisible() {
        // the density label is only shown in debug mode
        if(!isDebugModusEnabled()) {
            return false;
        }

        return Debug.DENSITY_LABEL_VISIBLE;
    }

    public static boolean isAnalyticsServicesEnabled() {
        return Debug.ANALYTICS_SERVICES_ENABLED;
    }
}
