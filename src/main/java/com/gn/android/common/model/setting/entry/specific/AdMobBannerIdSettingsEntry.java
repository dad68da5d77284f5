package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.entry.NonEmptyStringSettingsEntry;

/**
 * This class provides self-describing access to Google AdMob banner id settings.
 */
public class AdMobBannerIdSettingsEntry extends NonEmptyStringSettingsEntry {

    /**
     * Create a new Google AdMob banner id instance.
     *
     * @param context        A context.
     * @param metaDataBundle The meta-data bundle of the {@link android.app.Application} instance of the running app.
     * @throws ArgumentNullException Thrown if the passed {@code context} is {@code null}.
     */
    public AdMobBannerIdSettingsEntry(final Context context, final Bundle metaDataBundle) {
        // The default is read from the meta-data bundle under the same resource id used as the
        // key, so the manifest meta-data name must match that key string.
        super(context, AdMobBannerIdSettingsEntry.getSettingsId(), AdMobBannerIdSettingsEntry.readDefaultValue(context, metaDataBundle), true, false, true);
    }

    /**
     * Reads the default from the meta-data bundle, looked up by the settings key id rather than by
     * getDefaultValueId().
     */
    public static String readDefaultValue(final Context context, final Bundle metaDataBundle) {
        return AdMobBannerIdSettingsEntry.readMetaDataValue(AdMobBannerIdSettingsEntry.getSettingsId(), context, metaDataBundle);
    }

    /**
     * @return Returns the settings id of this class.
     */
    public static int getSettingsId() {
        // This resource id serves both as the settings id and as the meta-data lookup key for the
        // default value.
        return R.string.settings_admob_banner_id_key;
    }

    /**
     * This method returns the id of the resource which contains the default value of this settings entry.
     *
     * @return Returns the id of the resource containing the default value of this settings entry.
     */
    public static int getDefaultValueId() {
        return R.string.settings_admob_banner_id_defaultValue;
    }
}
