package com.gn.android.common.model.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

/**
 * Collects relevant functionality regarding the screen orientation.
 */
public class ScreenOrientation
{

    // ATTRIBUTES
    /**
     * Internal.
     */
    private final Context context;
    /**
     * Internal.
     */
    private final WindowManager windowManager;

    // CONSTRUCTOR
    /**
     * Creates a new screen orientation instance.
     *
     * @param context Must not be <code>null</code>.
     */
    public ScreenOrientation(final Context context)
    {
        if (context == null) throw new ArgumentNullException();

        this.context = context;
        // The window manager is looked up once and reused by every orientation query.
        this.windowManager =(WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
        // Failing here means getType and getDeviceNaturalOrientation can rely on a non-null window
        // manager.
        if (this.windowManager == null) throw new RuntimeException("The screen orientation instance could not been created, because the " + "window manager could not been retrieved.");
    }
    // GETTER
    /**
     * @return Internal.
     */
    private Context getContext() { return this.context; }
    /**
     * @return Internal.
     */
    public WindowManager getWindowManager() { return this.windowManager; }

    // METHODS
    /**
     * Retrieves the current screen orientation.
     *
     * @return The current screen orientation. The screen orientation can be one of:
     *         <ul>
     *         <li>LANDSCAPE</li>
     *         <li>LANDSCAPE_REVERSE</li>
     *         <li>PORTRAIT</li>
     *         <li>PORTRAIT_REVERSE</li>
     *         <li>SQUARE</li>
     *         </ul>
     */
    @SuppressLint("NewApi")
    public ScreenOrientationType getType()
    {
        // Gets the window manager instance.
        final WindowManager windowManager = this.getWindowManager();
        // Gets the display.
        final Display display = windowManager.getDefaultDisplay();
        // If the display could not been retrieved, an exception is thrown.
        if (display == null) throw new RuntimeException("The screen orientation could not been retrieved, because the " + "default display could not been retrieved.");

        // The width.
        final int displayWidth;
        // The height.
        final int displayHeight;
        // Lower than Android 3.2?
        if (AndroidVersionManager.getVersionSdkNumber() < 13)
        {
            // Gets the display width.
            displayWidth = display.getWidth();
            // Gets the display height.
            displayHeight = display.getHeight();
        }
        else
        {
            // Creates a new rect for the window bounds in pixels.
            final Rect displayRect = new Rect();
            // Gets the window bounds in pixels.
            display.getRectSize(displayRect);
            // Gets the display width rect.
            displayWidth = displayRect.right;
            // Gets the display height rect.
            displayHeight = displayRect.bottom;
        }
        // The screen orientation.
        final ScreenOrientationType screenOrientation;
        // Are width and height equal?
        if (displayWidth == displayHeight)
        {
            // Sets the square screen orientation.
            screenOrientation = ScreenOrientationType.SQUARE;
        }
        // Is width smaller than the height?
        else if (displayWidth < displayHeight)
        {
            // The rotation.
            final int rotation = display.getRotation();
            // For a taller-than-wide display, rotations 180 and 270 count as reverse portrait.
            // Every other value, including unknown ones, falls through to portrait.
            switch (rotation)
            {
                // 180 degrees?
                case android.view.Surface.ROTATION_180:
                    // 270 degrees?
                case android.view.Surface.ROTATION_270:
                    // Sets the portrait reverse screen orientation.
                    screenOrientation = ScreenOrientationType.PORTRAIT_REVERSE;
                    break;
                // 0 degrees?
                case android.view.Surface.ROTATION_0:
                    // 90 degrees?
                case android.view.Surface.ROTATION_90:
                    // The default shares the portrait branch, so screenOrientation is always
                    // assigned.
                    default:
                        // Sets the portrait screen orientation.
                        screenOrientation = ScreenOrientationType.PORTRAIT;
                }
        }
        // Width is greater than the height.
        else
        {
            // The rotation.
            final int rotation = display.getRotation();
            // This mirrors the portrait switch for a wider-than-tall display. Rotations 180 and
            // 270 are reverse landscape, and anything else is landscape.
            switch (rotation)
            {
                case android.view.Surface.ROTATION_180:
                case android.view.Surface.ROTATION_270:
                    // Sets the landscape reverse screen orientation.
                    screenOrientation = ScreenOrientationType.LANDSCAPE_REVERSE;
                    break;
                case android.view.Surface.ROTATION_0:
                case android.view.Surface.ROTATION_90:
                    default: screenOrientation = ScreenOrientationType.LANDSCAPE;
            }
        }
        // Returns the screen orientation.
        return screenOrientation;
    }
    /**
     * Changes the requested screen orientation of the activity. Reverse orientations are only applied on SDK 9 and above; any other
     * orientation requests no sensor based rotation.
     *
     * @param screenOrientation The screen orientation. Must not be <code>null</code>.
     * @param activity The activity that screen orientation should be changed. Must not be <code>null</code>.
     */
    @SuppressLint("InlinedApi")
    public void setType(final ScreenOrientationType screenOrientation, final Activity activity)
    {
        if (screenOrientation == null) throw new ArgumentNullException();
        if (activity == null) throw new ArgumentNullException();

        // SQUARE reaches the default branch and requests a fixed, non-sensor orientation.
        switch (screenOrientation)
        {
            case PORTRAIT:
                activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case PORTRAIT_REVERSE:
                // Below SDK 9 no request is made, so the activity keeps its previously requested
                // orientation.
                if (AndroidVersionManager.getVersionSdkNumber() >= 9) activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            case LANDSCAPE:
                activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case LANDSCAPE_REVERSE:
                // As with reverse portrait, nothing is requested below SDK 9.
                if (AndroidVersionManager.getVersionSdkNumber() >= 9) activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            default: activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
    }
    /**
     * Allows orientation to be switched automatically just as you would do with the system setting itself.
     *
     * @param active Whether the screen rotation should automatically be performed. If not, the current orientation is fixed.
     * @param activity The activity for which screen rotation should be managed. Must not be <code>null</code>.
     */
    public void setScreenAutoRotation(final boolean active, final Activity activity)
    {
        // Enable automatic screen rotation?
        if (active)
        {
            // USER follows the user's rotation preference rather than the raw sensor.
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER);
        }
        // Disable automatic screen rotation?
        else
        {
            // Retrieves the screen orientation.
            final ScreenOrientationType screenOrientation = this.getType();
            // The orientation is frozen by requesting the orientation currently measured. A square
            // display yields SQUARE and thus NOSENSOR. Below SDK 9 a reverse orientation leaves
            // the request unchanged.
            this.setType(screenOrientation,activity);
        }
    }
    /**
     * Retrieves whether the screen orientation applies automatically or not.
     *
     * @param activity The activity for which screen rotation should be checked. Must not be <code>null</code>.
     *
     * @return <code>True</code> if activity changes the orientation automatically. Otherwise <code>False</code> is returned.
     */
    public boolean isScreenAutoRotationEnabled(final Activity activity)
    {
        if (activity == null) throw new ArgumentNullException();
        boolean result;

        // Gets the current requested screen orientation.
        final int type = activity.getRequestedOrientation();
        // Every sensor-driven or unspecified value counts as automatic. Only explicitly fixed
        // orientations count as not automatic.
        switch (type)
        {
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_BEHIND:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
                // Sets the automatically active flag.
                result = true;
                break;
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_NOSENSOR:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                result = false;
                break;
            // Values not listed above, for example newer platform constants, are treated as
            // automatic.
            default:
                result = true;
                break;
        }
        // Returns the final value.
        return result;
    }
    /**
     * Sets whether system screen rotation should be performed.
     *
     * @param active Whether system screen rotation should be performed.
     */
    public void setSystemScreenAutoRotation(final boolean active)
    {
        // Gets the content resolver instance.
        final ContentResolver contentResolver = this.getContext().getContentResolver();
        // Sets a new value to device settings.
        Settings.System.putInt(contentResolver,Settings.System.ACCELEROMETER_ROTATION,active ? 1 : 0);
    }
    /**
     * Retrieves whether system screen rotation should be performed.
     *
     * @return Whether system screen rotation should be performed.
     */
    public boolean isSystemScreenAutoRotationEnabled()
    {
        // Gets the content resolver instance.
        final ContentResolver contentResolver = this.getContext().getContentResolver();
        // Retrieves whether automatic screen rotation should be enabled or not.
        final int result = Settings.System.getInt(contentResolver,Settings.System.ACCELEROMETER_ROTATION,0);
        // Returns the final result.
        return result != 0 ? true : false;
    }
    /**
     * Retrieves the natural device orientation.
     *
     * @return <code>PORTRAIT</code> if the screen is in a portrait orientation at a rotation of 0 or 180 degrees, or in a landscape orientation at 90 or 270 degrees, otherwise <code>LANDSCAPE</code>.
     */
    public ScreenOrientationType getDeviceNaturalOrientation()
    {
        // Gets the window manager instance.
        final WindowManager windowManager = this.getWindowManager();
        // Gets the display.
        final Display display = windowManager.getDefaultDisplay();
        // If the display could not been retrieved, an exception is thrown.
        if (display == null) throw new RuntimeException("The default screen orientation could not been retrieved, because the " + "default display could not been retrieved.");

        // Gets the rotation.
        final int rotation = display.getRotation();
        // Gets the screen orientation.
        final ScreenOrientationType screenOrientation = this.getType();

        // Both reverse and forward portrait count as portrait here. SQUARE counts as neither
        // portrait value.
        final boolean _screenOrientation = screenOrientation == ScreenOrientationType.PORTRAIT || screenOrientation == ScreenOrientationType.PORTRAIT_REVERSE;
        final boolean screenOrientationLandscape = screenOrientation == ScreenOrientationType.LANDSCAPE || screenOrientation == ScreenOrientationType.LANDSCAPE_REVERSE;
        // At 0 or 180 degrees the device is in its natural axis, or that axis turned upside down.
        final boolean _rotation = rotation == android.view.Surface.ROTATION_0 || rotation == android.view.Surface.ROTATION_180;

        // Natural portrait holds when the screen looks portrait while not rotated sideways, or looks
        // landscape while rotated sideways. A portrait-looking screen at rotation 90 therefore means
        // a landscape-natural device. A square display always yields LANDSCAPE.
        final ScreenOrientationType result = (_screenOrientation && _rotation) || (screenOrientationLandscape && !_rotation) ? ScreenOrientationType.PORTRAIT : ScreenOrientationType.LANDSCAPE;
        return result;
    }
}
