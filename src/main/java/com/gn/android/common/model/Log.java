package com.gn.android.common.model;

import android.content.Context;

/**
 * Writes log messages of the application to the Android log (logcat).
 *
 * <p>The methods never throw, because they are called inside catch blocks; a null message is
 * logged as an empty text.
 */
public final class Log {

    /**
     * Static helpers only; no instance is ever made.
     */
    private Log() {

    }

    /**
     * Logs an error.
     *
     * @param tag The tag of the message, e.g. the name of the class the error occurred in.
     * @param message The message, that may be null.
     * @param throwable The error, that may be null.
     * @param context The context of the error, that may be null.
     */
    public static void error(String tag, String message, Throwable throwable, Context context) {
        // Only RuntimeException is swallowed; an Error still reaches the caller.
        try {
            // A null tag is logged as the text "null" and a null message as an empty text; the
            // throwable may be null.
            android.util.Log.e(String.valueOf(tag), message == null ? "" : message, throwable);
        }
        catch(RuntimeException e) {
            // logging must never fail the caller
        }
    }

    /**
     * Logs a verbose message.
     *
     * @param tag The tag of the message, e.g. the name of the class that logs.
     * @param message The message, that may be null.
     */
    public static void verbose(String tag, String message) {
        try {
            // Same null handling as in error, without a throwable.
            android.util.Log.v(String.valueOf(tag), message == null ? "" : message);
        }
        catch(RuntimeException e) {
            // logging must never fail the caller
        }
    }

    /**
     * Logs a debug message.
     *
     * @param tag The tag of the message, e.g. the name of the class that logs.
     * @param message The message, that may be null.
     */
    public static void debug(String tag, String message) {
        try {
            android.util.Log.d(String.valueOf(tag), message == null ? "" : message);
        }
        catch(RuntimeException e) {
            // logging must never fail the caller
        }
    }
}
