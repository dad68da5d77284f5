package com.gn.android.advertisement.google.setting;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.advertisement.google.lib.R;
import com.gn.android.common.model.setting.entry.NullOrNonEmptyStringSettingsEntry;

/**
 * A settings entry for the ad banner id of the Google Ads.
 */
public final class GoogleAdBannerIdSettingsEntry extends
        NullOrNonEmptyStringSettingsEntry {

    /**
     * Use the setting with the key "preferences_google_ads_banner_id_key" from
     * the string resources to retrieve the value from the manifest meta-data
     * tag.
     *
     * @param context      The android application context. Must not be null.
     * @param metaDataBundle The meta data bundle. Must not be null.
     */
    public GoogleAdBannerIdSettingsEntry(Context context,
                                         Bundle metaDataBundle) {
        // The resource string is used both as the settings key and as the manifest meta-data name.
        // If the meta-data is missing, the entry may start as null, but never as blank text.
        super(
                context,
                R.string.preferences_google_ads_banner_id_key,
                NullOrNonEmptyStringSettingsEntry
                        .readMetaDataValue((String) context
                                        .getText(
                                                R.string.preferences_google_ads_banner_id_key),
                                metaDataBundle));
    }
}
