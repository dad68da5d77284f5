package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.entry.NonEmptyStringSettingsEntry;

/**
 * This class provides self-describing access to the Google Analytics tracking id.
 */
public class GoogleAnalyticsTrackingId extends NonEmptyStringSettingsEntry {

    /**
     * Create a new Google Analytics tracking id instance.
     *
     * @param context A context.
     *
     * @param metaDataBundle The {@link Bundle} to read default values from.
     * @throws ArgumentNullException Thrown if the passed {@code context} is {@code null}.
     */
    public GoogleAnalyticsTrackingId(final Context context, final Bundle metaDataBundle) {
        // The default is read from meta-data keyed by the settings key id, so the manifest name
        // must match that key.
        super(context, GoogleAnalyticsTrackingId.getSettingsId(), GoogleAnalyticsTrackingId.readDefaultValue(context, metaDataBundle), true, false, true);
    }

    /**
     * Looks up the default by the settings key id rather than by getDefaultValueId().
     */
    public static String readDefaultValue(final Context context, final Bundle metaDataBundle) {
        return GoogleAnalyticsTrackingId.readMetaDataValue(GoogleAnalyticsTrackingId.getSettingsId(), context, metaDataBundle);
    }

    /**
     * Serves as both the settings id and the meta-data lookup key.
     */
    public static int getSettingsId() {
        return R.string.settings_google_analytics_tracking_id_key;
    }

    /**
     * This method returns the id of the resource which contains the default value of this settings entry.
     *
     * @return Returns the id of the resource containing the default value of this settings entry.
     */
    public static int getDefaultValueId() {
        return R.string.settings_google_analytics_tracking_id_default_value;
    }
}
