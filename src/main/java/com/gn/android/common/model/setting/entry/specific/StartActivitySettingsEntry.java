/*
 * Defines a non-empty string setting for the activity to start. Its default is read from the given
 * meta-data bundle, looked up through readMetaDataValue by the setting's key resource id.
 */
package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.entry.NonEmptyStringSettingsEntry;

public class StartActivitySettingsEntry extends NonEmptyStringSettingsEntry {
    // Methods
    public StartActivitySettingsEntry(Context context, Bundle metaDataBundle) {
        super(context, getSettingsId(), readDefaultValue(context, metaDataBundle), true, false, true);
    }

    public static int getSettingsId() {
        return R.string.settings_start_activity_key;
    }

    public static int getDefaultValueId() {
        return R.string.settings_start_activity_default_value;
    }

    public static String readDefaultValue(Context context, Bundle metaDataBundle) {
        // The lookup uses the settings key id, not the default-value id, as the meta-data key.
        return readMetaDataValue(getSettingsId(), context, metaDataBundle);
    }
}
