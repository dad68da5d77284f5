package com.gn.android.common.model.screen;

import android.content.ContentResolver;
import android.provider.Settings;

import com.gn.common.exception.ArgumentNullException;

/**
 * Makes the screen brightness settings available.
 *
 *
 * <h1>Required Permission</h1> Requires <code>android.permission.WRITE_SETTINGS</code> that allows an application to modify the system's settings data.
 */
public class ScreenBrightnessManager
{

    // ATTRIBUTES
    /**
     * Internal.
     */
    private final ContentResolver contentResolver;

    // CONSTRUCTOR
    /**
     * @param contentResolver Must not be <code>null</code>.
     */
    public ScreenBrightnessManager(final ContentResolver contentResolver)
    {
        // Every method reads or writes through this resolver, so it must exist from construction
        // on.
        if (contentResolver == null) throw new ArgumentNullException();

        this.contentResolver = contentResolver;
    }
    // GETTER
    /**
     * @return Internal.
     */
    private ContentResolver getContentResolver() { return this.contentResolver; }

    // METHODS
    /**
     * @return The brightness.
     *
     * @throws RuntimeException If the brightness setting could not been found.
     */
    public int getBrightness()
    {
        // Gets the content resolver.
        final ContentResolver contentResolver = this.getContentResolver();
        // The getInt overload without a default throws when the setting is missing, instead of
        // returning a fallback value.
        try
        {
            // Gets the system screen brightness value range between 0 and 255.
            final int brightness = Settings.System.getInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS);
            // Returns the final value.
            return brightness;
        }
        catch (Settings.SettingNotFoundException e)
        {
            // The checked SettingNotFoundException is wrapped into an unchecked one, so callers do
            // not need to declare it. The original exception is kept as the cause.
            throw new RuntimeException(e.getMessage(),e);
        }
    }
    /**
     * @return Whether the auto brightness is enabled.
     */
    public boolean isAutoBrightnessEnabled()
    {
        // The result.
        boolean result = false;
        // Gets the content resolver instance.
        final ContentResolver contentResolver = this.getContentResolver();
        try
        {
            // Gets and stores the automatic brightness as int values.
            result = Settings.System.getInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        }
        // In some situations, the system setting value may not be available.
        catch (Settings.SettingNotFoundException e)
        {
            // A missing mode setting is reported as a failure rather than read as manual mode. The
            // initial false is therefore never returned from this path.
            throw new RuntimeException(e.getMessage(),e);
        }
        // Returns the final value.
        return result;
    }
    /**
     * Sets the automatic brightness mode.
     *
     * @param enabled Whether automatic brightness mode should be enabled.
     *
     * @return Always <code>false</code>.
     */
    public boolean setAutoBrightness(final boolean enabled)
    {
        // Gets the content resolver instance.
        final ContentResolver contentResolver = this.getContentResolver();
        // Sets and stores the new automatic brightness.
        Settings.System.putInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS_MODE,enabled ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // Returns the result.
        return false;
    }
    /**
     * Sets the screen brightness.
     *
     * @param brightness The brightness value between <code>0</code> and <code>255</code>.
     *
     * @throws IllegalArgumentException See description.
     */
    public void setBrightness(final int brightness)
    {
        // Both bounds are inclusive, so 0 and 255 are accepted and 256 or -1 are rejected before
        // any setting is written.
        if (brightness < 0 || brightness > 255) throw new IllegalArgumentException("The screen brightness could not been set, because the passed " + "brightness " + brightness + " is invalid.");

        // Gets the content resolver instance.
        final ContentResolver contentResolver = this.getContentResolver();
        // Sets and stores the new brightness.
        Settings.System.putInt(contentResolver,Settings.System.SCREEN_BRIGHTNESS,brightness);
    }
}
