package com.gn.android.common.model.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

/**
 * This class manages the airplane mode.
 */
public class AirplaneModeManager {

    // Members

    /**
     * Stores the context value for this manager.
     */
    private final Context context;


    // Constructors

    /**
     * Creates the related object.
     *
     * @param context The context for the manager.
     */
    public AirplaneModeManager(Context context) {

        // Code
        if (context == null) {
            throw new ArgumentNullException();
        }

        this.context = context;
    }

    // Getters And Setters

    /**
     * Returns the context.
     *
     * @return Returns the context.
     */
    private Context getContext() {
        return this.context;
    }

    // Further Methods

    /**
     * Checks if the airplane mode is enabled.
     *
     * @return Returns the status.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isEnabled() {

        // Variables Declaration
        boolean enabled;

        // Code
        if (!this.isSupported()) {
            // isSupported() currently always returns true, so this branch never throws.
            throw new RuntimeException("The airplane mode state could not been checked, because it is not supported.");
        }

        enabled = false;

        // Before API 17 the flag lives in System settings. The Global constant is reused because
        // its key is the same string.
        if (AndroidVersionManager.getVersionSdkNumber() < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (Settings.System.getInt(this.getContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1) {
                enabled = true;
            }
        } else {
            // From API 17 on, the airplane flag is read from Global settings. A missing entry
            // counts as disabled.
            if (Settings.Global.getInt(this.getContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1) {
                enabled = true;
            }
        }


        return enabled;
    }

    /**
     * Sets the airplane mode to enabled or disabled.
     * From API 17 on only the wireless settings are opened.
     *
     * @param enabled Defines if the value is enabled or not.
     */
    public void setEnabled(boolean enabled) {

        // Variables Declaration
        int value;
        Intent broadcastIntent;

        // Code
        if (!this.isSupported()) {
            throw new RuntimeException("The airplane mode could not been set, because this device does not support it.");
        }

        if (enabled) {
            value = 1;
        } else {
            value = 0;
        }


        if (AndroidVersionManager.getVersionSdkNumber() < Build.VERSION_CODES.JELLY_BEAN_MR1) {

            // Writing the flag directly only happens on older API levels. From API 17 on the user
            // must switch it in the settings screen.
            Settings.System.putInt(
                    this.getContext().getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON,
                    value);

        } else {

            this.openWirelessSettings();
        }


        // The change broadcast is sent only below API 18 and follows the write, so receivers see
        // the new value.
        if (AndroidVersionManager.getVersionSdkNumber() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            broadcastIntent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            broadcastIntent.putExtra("state", enabled);
            this.getContext().sendBroadcast(broadcastIntent);
        }

    }

    /**
     * Checks if changing the airplane mode is supported on this device.
     * Actually this function should always return true.
     *
     * @return Returns the support.
     */
    public boolean isSupported()
    {

        // Code
        return true;
    }

    /**
     * Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public void openWirelessSettings() {
        Intent settingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        this.getContext().startActivity(settingsIntent);
    }

    /**
     * True from API 17 on, where setEnabled opens an activity instead of changing the setting
     * directly.
     */
    public boolean isActivityFunction() {
        boolean activityFunction = true;
        if (AndroidVersionManager.getVersionSdkNumber() < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activityFunction = false;
        }

        return activityFunction;
    }
}
