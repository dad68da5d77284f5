package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;

/**
 * This class provides a self-describing access to the setting defining whether Ads are shown or not.
 */
public class IsAdsEnabled extends BooleanSettingsEntry {

    /**
     * @param context        A context to read the settings values from.
     * @param metaDataBundle The {@link Bundle} to use to read default values from.
     * @throws ArgumentNullException Thrown if the passed {@link Context} is {@code null}.
     */
    public IsAdsEnabled(final Context context, final Bundle metaDataBundle) {
        // The default comes from the meta-data bundle keyed by the settings key id, not from the
        // resource named by getDefaultValueId().
        super(context, IsAdsEnabled.getSettingsId(), IsAdsEnabled.readDefaultValue(context, metaDataBundle), true, true, false);
    }

    @Override
    public void validate(final Boolean value) {
        // Base validation runs first; the null check follows.
        super.validate(value);

        // The error message includes the stored key to identify which entry failed.
        if (value == null) {
            throw new SettingsException("The validation of the value for setting with the key \"" + this.getKey() + "\" failed, because the passed value is null");
        }
    }

    public static int getSettingsId() {
        return R.string.settings_is_ads_enabled_key;
    }

    /**
     * @return Returns the resource defining the default value for this instance.
     */
    public static int getDefaultValueId() {
        return R.string.settings_is_ads_enabled_default_value;
    }

    /**
     * Reads the boolean default from meta-data using the settings key id as its name.
     */
    public static Boolean readDefaultValue(final Context context, final Bundle metaDataBundle) {
        return BooleanSettingsEntry.readMetaDataValue(IsAdsEnabled.getSettingsId(), context, metaDataBundle);
    }
}
