package com.gn.android.common.model.setting.entry;

import android.content.Context;

import com.gn.android.common.model.setting.SettingsException;

/**
 * Represents a string entry that is either null or contains at least one character.
 */
public class NullOrNonEmptyStringSettingsEntry extends StringSettingsEntry {

    /**
     * @param context
     *            The base context for this settings entry.
     * @param keyResId
     *            The key of the settings entry.
     * @param defaultValue
     *            The default value of the settings entry.
     */
    public NullOrNonEmptyStringSettingsEntry(Context context, int keyResId, String defaultValue) {
        // The false flag is passed on unchanged to StringSettingsEntry.
        super(context, keyResId, defaultValue, false);
    }

    @Override
    public final void validate(String value) {
        super.validate(value);

        // At least one character check:
        if (value != null) {
            // Whitespace-only values fail like the empty string, while null is accepted.
            if (value.trim().isEmpty())
                throw new SettingsException(
                        "The validation of the \""
                                + key
                                + "\" settings value failed, because the passed value doesn't contain any character.");
        }
    }
}
