package com.gn.android.common.model.window;

import android.app.Activity;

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
}
