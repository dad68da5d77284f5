package com.gn.android.common.model.screen;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.gn.common.exception.ArgumentNullException;

/**
 * Collects the android screen timeout functionality.
 *
 *
 * <h1>Permission Required</h1>
 * <ul>
 * <li><code>android.permission.WRITE_SETTINGS</code> : Allows an application to modify the system's settings data.</li>
 * </ul>
 */
public class ScreenTimeout
{

    // ATTRIBUTES
    /**
     * Internal.
     */
    private final Context context;

    // CONSTRUCTOR
    /**
     * @param context Must not be <code>null</code>.
     */
    public ScreenTimeout(final Context context)
    {
        // The context supplies the content resolver on every call, so it is required up front.
        if (context == null) throw new ArgumentNullException();

        this.context = context;
    }
    // GETTER
    /**
     * @return Internal.
     */
    private Context getContext() { return this.context; }

    // METHODS
    /**
     * @return The current default screen timeout value.
     */
    public int getMillis()
    {
        // Gets the content resolver from the application.
        final ContentResolver contentResolver = this.getContext().getContentResolver();
        // Reading fails loudly instead of returning a made-up timeout.
        if (contentResolver == null) throw new RuntimeException("The screen timeout could not been retrieved, because the the " + "content resolver could not beenretrieved.");

        try
        {
            // Gets the system settings value for screen off timeout.
            final int timeout = Settings.System.getInt(contentResolver,Settings.System.SCREEN_OFF_TIMEOUT);
            // Returns the timeout value in milliseconds.
            return timeout;
        }
        catch (Settings.SettingNotFoundException e)
        {
            // A missing timeout setting is wrapped into an unchecked exception, with the original
            // kept as the cause.
            throw new RuntimeException(e.getMessage(),e);
        }
    }
    /**
     * Sets the screen timeout. The screen timeout permissions must be set up, that the time can be changed.
     *
     * @param time The time in milliseconds for how long the screen should be on.
     *
     * @throws IllegalArgumentException Is thrown, if the passed time is lower than <code>Integer.MIN_VALUE</code> and greater than <code>Integer.MAX_VALUE</code>.
     */
    public void setMillis(final int time) throws IllegalArgumentException
    {
        // Is the passed time invalid?
        if (time < Integer.MIN_VALUE && time > Integer.MAX_VALUE) throw new IllegalArgumentException("The screen timeout could not been set, because the passed time value is invalid.");

        // Gets the content resolver from the application.
        final ContentResolver contentResolver = this.getContext().getContentResolver();
        // Writing needs the resolver just like reading does. Writing also requires the
        // WRITE_SETTINGS permission.
        if (contentResolver == null) throw new RuntimeException("The screen timeout could not been set, because the the content " + "resolver could not beenretrieved.");

        // Sets and stores the value in the system settings.
        Settings.System.putInt(contentResolver,Settings.System.SCREEN_OFF_TIMEOUT,time);
    }
}
