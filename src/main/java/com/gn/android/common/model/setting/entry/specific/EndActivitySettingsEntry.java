/*
 * Supplies the end-activity string setting, whose default must come from the given manifest meta
 * data bundle; construction fails with a SettingsException when that entry is absent.
 */
package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.NonEmptyStringSettingsEntry;

public final class EndActivitySettingsEntry extends NonEmptyStringSettingsEntry {

    public EndActivitySettingsEntry(Context context, android.os.Bundle manifestMetaData) {
        super(context, R.string.preference_end_activity_key, readDefaultValue(context, manifestMetaData), false);
    }

    private static String readDefaultValue(Context context, android.os.Bundle manifestMetaData) {
        // The key resource text serves as both the meta data lookup name and the name in the error
        // message, so the manifest entry must be named exactly as that resource.
        String key = (String) context.getText(R.string.preference_end_activity_key);
        String defaultValue = readMetaDataValue(key, manifestMetaData);
        if (defaultValue == null)
            throw new SettingsException("The default value for setting with the key \"" + key
                    + "\" could not been retrieved, because the AndroidManifest.xml doesn't contain this setting.");
        return defaultValue;
    }
}
