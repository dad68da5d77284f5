package com.gn.android.common.model.network;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.gn.common.exception.ArgumentNullException;

import java.util.List;

/**
 * This class shows the settings which are accessible
 * from the {@code SettingsActivity} under "Wireless & Networks".
 */
public class WirelessSettings {

    // Members

    /**
     * Stores the context for the manager.
     */
    private final Context context;


    // Constructors

    /**
     * Creates the related object.
     *
     * @param context The context for the manager.
     */
    public WirelessSettings(Context context) {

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
     * Opens the wireless settings.
     */
    public void openSettings() {
        Intent settingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        this.getContext().startActivity(settingsIntent);
    }

    /**
     * Checks if the wireless settings of the android device could be opened with an activity.
     *
     * @return Returns if an activity for the wireless settings exists.
     */
    public boolean isSupported() {
        // Variables Declaration
        Intent intent;
        List<ResolveInfo> resolveInfoList;
        boolean supported;

        // Code
        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);

        // Flag 0 applies no match filtering. Any matching activity counts as support.
        resolveInfoList = this.getContext().getPackageManager().queryIntentActivities(intent, 0);

        supported = resolveInfoList.size() > 0;

        return supported;
    }

}
