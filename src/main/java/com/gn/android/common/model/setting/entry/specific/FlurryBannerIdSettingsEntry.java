package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.entry.NonEmptyStringSettingsEntry;

/**
 * This class provides self-describing access to Flurry banner id settings.
 */
public class FlurryBannerIdSettingsEntry extends NonEmptyStringSettingsEntry {

    /**
     * Create a new Flurry banner id instance.
     *
     * @param context        A context.
     * @param metaDataBundle The {@link Bundle} to read default values from.
     * @throws ArgumentNullException Thrown if the passed {@code context} is {@code null}.
     */
    public FlurryBannerIdSettingsEntry(final Context context, final Bundle metaDataBundle) {
        // The default is read from meta-data using the settings key id, so the manifest name must
        // equal that key string.
        super(context, FlurryBannerIdSettingsEntry.getSettingsId(), FlurryBannerIdSettingsEntry.readDefaultValue(context, metaDataBundle), true, false, true);
    }

    /**
     * Looks up the default by the settings key id, not by getDefaultValueId().
     */
    public static String readDefaultValue(final Context context, final Bundle metaDataBundle) {
        return FlurryBannerIdSettingsEntry.readMetaDataValue(FlurryBannerIdSettingsEntry.getSettingsId(), context, metaDataBundle);
    }

    /**
     * @return Returns the settings id of this class.
     */
    public static int getSettingsId() {
        // Serves as both settings id and meta-data lookup key.
        return R.string.settings_flurry_banner_id_key;
    }

    /**
     * This method returns the id of the resource which contains the default value of this settings entry.
     *
     * @return Returns the id of the resource containing the default value of this settings entry.
     */
    public static int getDefaultValueId() {
        return R.string.settings_flurry_banner_id_default_value;
    }
}
