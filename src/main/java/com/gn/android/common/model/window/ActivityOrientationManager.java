package com.gn.android.common.model.window;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.gn.android.common.model.display.DisplayOrientationType;
import com.gn.android.common.model.display.ExtendedDisplay;
import com.gn.common.exception.ArgumentNullException;

/**
 * Manages the orientation of an activity.
 */
public final class ActivityOrientationManager {

    /**
     * Kept as passed; this class keeps no other reference to the activity.
     */
    public final Activity activity;
    private final ExtendedDisplay display;

    /**
     * @param activity
     *            The orientation of this activity is managed.
     * @throws ArgumentNullException
     *             If the passed activity is null.
     */
    public ActivityOrientationManager(Activity activity) {
        // Argument check:
        if (activity == null)
            throw new ArgumentNullException();

        // Field initialization:
        this.activity = activity;
        // The application context is passed rather than the activity.
        display = new ExtendedDisplay(activity.getApplicationContext());
    }

    /**
     * Locks the activity in the passed orientation.
     *
     * @param orientation
     *            The orientation; SQUARE is locked as portrait.
     * @throws ArgumentNullException
     *             If the passed orientation is null.
     */
    public void setOrientation(DisplayOrientationType orientation) {
        // Argument check:
        if (orientation == null)
            throw new ArgumentNullException();

        // Orientation lock:
        int requestedOrientation;
        switch (orientation) {
            case PORTRAIT_REVERSE:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case LANDSCAPE:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case LANDSCAPE_REVERSE:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            default:
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
        }
        activity.setRequestedOrientation(requestedOrientation);
    }
}
