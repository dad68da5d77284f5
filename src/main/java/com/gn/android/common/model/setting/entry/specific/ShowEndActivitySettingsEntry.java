/*
 * Defines the boolean setting that says whether the end activity is shown, taking its default from
 * the meta data bundle passed in. The default is required: a missing entry aborts construction
 * with a SettingsException, and validate later rejects null values too.
 */
package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;

/**
 * A settings entry that indicates, if the end activity should be shown.
 */
public final class ShowEndActivitySettingsEntry extends BooleanSettingsEntry {

    public ShowEndActivitySettingsEntry(Context context, Bundle manifestMetaData) {
        super(context, R.string.preference_show_end_activity_key,
                readDefaultValue(context, manifestMetaData),
                true);
    }

    private static Boolean readDefaultValue(Context context, Bundle manifestMetaData) {
        String key = (String) context.getText(R.string.preference_show_end_activity_key);
        // The lookup name is the text of the key resource, so changing that resource's string also
        // changes which manifest entry is required; a null result counts as a missing entry.
        Boolean defaultValue = readMetaDataValue(key, manifestMetaData);
        if (defaultValue == null)
            throw new SettingsException("The default value for setting with the key \"" + key
                    + "\" could not been retrieved, because the AndroidManifest.xml doesn't contain this setting.");
        return defaultValue;
    }

    @Override
    public final void validate(Boolean value) {
        super.validate(value);

        // The value mustn't be null:
        if (value == null)
            throw new SettingsException(
                    "The validation of the show-marketing-activity settings value failed, because the passed value is null");
    }
}
