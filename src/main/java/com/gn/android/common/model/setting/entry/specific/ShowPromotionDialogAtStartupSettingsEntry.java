/*
 * Defines a boolean setting whose key is a string resource id and whose default is read from
 * another string resource through readResourceValue, and adds a null check on top of the base
 * class validation.
 */
package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;

public class ShowPromotionDialogAtStartupSettingsEntry extends BooleanSettingsEntry {
    // Methods
    public ShowPromotionDialogAtStartupSettingsEntry(Context context) {
        super(context, getSettingsId(), readDefaultValue(context), true, true, false);
    }

    @Override
    public void validate(Boolean value) {
        super.validate(value);

        // Runs after the base validation, so a null value is rejected here with the setting's key
        // in the message even if the base class lets it through.
        if (value == null) {
            throw new SettingsException("The validation of the value for the setting with the key \"" + getKey() + "\" failed, because the value is null");
        }
    }

    public static int getSettingsId() {
        return R.string.preferences_show_promotion_dialog_at_startup_key;
    }

    public static int getDefaultValueId() {
        return R.string.preferences_show_promotion_dialog_at_startup_defaultValue;
    }

    public static Boolean readDefaultValue(Context context) {
        return readResourceValue(getDefaultValueId(), context);
    }
}
