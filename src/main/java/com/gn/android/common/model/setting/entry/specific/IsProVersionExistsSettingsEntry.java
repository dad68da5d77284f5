/*
 * Defines a boolean setting whose default is read from the manifest meta data under the key
 * resource's text, so constructing it without that meta data entry throws a SettingsException
 * before the superclass constructor finishes.
 */
package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;

/**
 * Represents a boolean settings entry, that indicates if an additional pro version of the application exists.
 */
public final class IsProVersionExistsSettingsEntry extends BooleanSettingsEntry {

    public IsProVersionExistsSettingsEntry(Context context, Bundle manifestMetaData) {
        super(context, R.string.preference_pro_version_exists_key,
                readDefaultValue(context, manifestMetaData),
                false);
    }

    /**
     * This is evaluated as an argument of the constructor's super call, so it cannot touch
     * instance state and has to be static.
     */
    private static Boolean readDefaultValue(Context context, Bundle manifestMetaData) {
        String key = (String) context.getText(R.string.preference_pro_version_exists_key);
        Boolean defaultValue = readMetaDataValue(key, manifestMetaData);
        if (defaultValue == null)
            throw new SettingsException("The default value for setting with the key \"" + key
                    + "\" could not been retrieved, because the AndroidManifest.xml doesn't contain this setting.");
        return defaultValue;
    }

    @Override
    public final void validate(Boolean value) {
        // The parent's checks run first; the null check after them makes null an invalid stored
        // value, even though the default can never be null.
        super.validate(value);

        // The value mustn't be null:
        if (value == null)
            throw new SettingsException(
                    "The validation of the pro-version-exists settings value failed, because the passed value is null");
    }
}
