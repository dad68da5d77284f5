package com.gn.android.advertisement.setting;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;
import com.gn.com.advertisement.lib.R;

/**
 * With an instance of this class the status if ads are shown in the app could
 * be changed. The setting could be changed even if there are no ads in the app
 * or the setting is not used.
 *
 */
public final class IsAdsEnabledSettingsEntry extends BooleanSettingsEntry {

    /**
     * Use the setting with the key defined as "preferences_is_ads_enabled_key" from
     * the string resources to retrieve the value from the manifest meta-data
     * tag.
     *
     * @param context      The android application context. Must not be null.
     * @param metaDataBundle The meta data bundle. Must not be null.
     */
    public IsAdsEnabledSettingsEntry(Context context,
                                     Bundle metaDataBundle) {
        // The final true argument is passed unchanged to BooleanSettingsEntry.
        super(context, R.string.preferences_is_ads_enabled_key,
                readDefaultValue(context, metaDataBundle), true);
    }

    /**
     * Returns the default value for the setting.
     *
     * @param context        The context. Must not be null.
     * @param metaDataBundle The meta data bundle. Must not be null.
     * @return The default value.
     */
    private static Boolean readDefaultValue(Context context,
                                            Bundle metaDataBundle) {
        // Uses the same resource key as the setting itself, so the manifest meta-data name must
        // match it.
        String key = (String) context.getText(R.string.preferences_is_ads_enabled_key);

        Boolean value = BooleanSettingsEntry.readMetaDataValue(key, metaDataBundle);

        // There is no fallback default; a manifest without this meta-data makes construction fail.
        if (value == null)
            throw new SettingsException(
                    "The default value for setting with the key \""
                            + key
                            + "\" could not been retrieved, because the AndroidManifest.xml doesn't contain this setting.");

        return value;
    }

    @Override
    public final void validate(Boolean value) {
        // The base checks run first; after that, null is rejected too, so a stored value is always
        // true or false.
        super.validate(value);

        if (value == null)
            throw new SettingsException(
                    "The validation of the value for setting with the key \"" + key + "\" failed, because the passed value is null");
    }

}
