/*
 * Stores whether a promotion dialog is shown at startup, as a boolean preference whose key and
 * default value come from string resources. The promotion manager writes false here once a valid
 * code has been processed.
 */
package com.gn.android.marketing.controller.setting;

import android.content.Context;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;
import com.gn.android.marketing.lib.R;

public final class ShowPromotionDialogAtStartupSettingsEntry extends BooleanSettingsEntry {

    public ShowPromotionDialogAtStartupSettingsEntry(Context context) {
        super(
                context,
                R.string.preference_show_promotion_dialog_at_startup_key,
                readResourceValue(R.string.preference_show_promotion_dialog_at_startup_defaultValue, context),
                true
        );
    }

    @Override
    public final void validate(Boolean value) {
        super.validate(value);
        // Null values are rejected, and the message names this entry's key so the failing setting
        // can be told apart.
        if (value == null) {
            throw new SettingsException("The validation of the value for the setting with the key \"" + key + "\" failed, because the value is null");
        }
    }

}
