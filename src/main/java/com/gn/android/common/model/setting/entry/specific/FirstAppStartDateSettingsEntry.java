package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.DateSettingsEntry;

import java.util.Date;

/**
 * This class provides a self-describing access to date settings entries, whose values
 * represent the date when the app started up for the first time.
 */
public class FirstAppStartDateSettingsEntry extends DateSettingsEntry {

    /**
     * Creates a value which represents the date describing the first time the app was started up.
     *
     * @param context A context.
     * @throws ArgumentNullException Thrown if the passed {@code context} is {@code null}.
     */
    public FirstAppStartDateSettingsEntry(final Context context) {
        // The default date is read from a string resource, so that resource must be in the format
        // readResourceValue parses.
        super(context, FirstAppStartDateSettingsEntry.getSettingsId(), FirstAppStartDateSettingsEntry.readDefaultValue(context), true, true, false);
    }

    @Override
    public void validate(final Date value) {
        // The base checks run before the null check below.
        super.validate(value);

        // A stored first-start date is mandatory; null never passes validation.
        if (value == null) {
            throw new SettingsException("The validation of the first-app-start-date settings value failed, because the passed value is null");
        }
    }

    /**
     * @return Returns the id of the resource containing the default value of this settings entry.
     */
    public static int getDefaultValueId() {
        return R.string.settings_first_app_start_date_default_value;
    }

    /**
     * Parses the default from the string resource named by getDefaultValueId().
     */
    public static Date readDefaultValue(final Context context) {
        return FirstAppStartDateSettingsEntry.readResourceValue(FirstAppStartDateSettingsEntry.getDefaultValueId(), context);
    }

    /**
     * @return Returns the settings id of this class.
     */
    public static int getSettingsId() {
        return R.string.settings_first_app_start_date_key;
    }
}
