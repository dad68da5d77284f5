/*
 * Holds the user's boolean rating-enabled preference, with its default read from a string
 * resource, and reports it as enabled only together with the app start count. Each read therefore
 * also reads the app start count setting afresh.
 */
package com.gn.android.marketing.controller.setting;

import android.content.Context;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;
import com.gn.android.common.model.setting.entry.specific.AppStartCountSettingsEntry;
import com.gn.android.marketing.lib.R;

public final class IsRatingEnabledSettingsEntry extends BooleanSettingsEntry {

    public IsRatingEnabledSettingsEntry(Context context) {
        super(
                context,
                R.string.preference_is_rating_enabled_key,
                IsRatingEnabledSettingsEntry.readResourceValue(R.string.preference_is_rating_enabled_default_value, context),
                true
        );
    }

    @Override
    public final void validate(Boolean value) {
        super.validate(value);
        // A null value that gets past the base checks is rejected with a SettingsException.
        if (value == null) {
            throw new SettingsException(
                    "The validation of the rating-enabled settings value failed, because the passed value is null"
            );
        }
    }

    @Override
    public final Boolean read() {
        Context baseContext = this.context.getApplicationContext();
        int appStartCount = new AppStartCountSettingsEntry(baseContext).read();
        // Example: a stored value of true with an app start count of 2 reads as false, and the
        // same value with a count of 3 reads as true.
        boolean rateIsEnabledSettingsValue = super.read();
        // Rating is only offered after the app has been started at least three times
        return (appStartCount >= 3) && rateIsEnabledSettingsValue;
    }
}
