package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;

/**
 * This class provides a self-describing access to the setting defining whether usage statistics tracking is enabled or not.
 */
public class IsUsageStatisticsTrackingEnabled extends BooleanSettingsEntry {

    /**
     * @param context A context to read the settings values from.
     * @throws ArgumentNullException Thrown if the passed {@link Context} is {@code null}.
     */
    public IsUsageStatisticsTrackingEnabled(final Context context) {
        // Read by the analytics entries as their master switch.
        super(context, IsUsageStatisticsTrackingEnabled.getSettingsId(), IsUsageStatisticsTrackingEnabled.readDefaultValue(context), true, true, false);
    }

    @Override
    public void validate(final Boolean value) {
        super.validate(value);

        // Includes the key in the message to identify the failing entry.
        if (value == null) {
            throw new SettingsException("The validation of the value for setting with the key \"" + this.getKey() + "\" failed, because the passed value is null");
        }
    }

    public static int getSettingsId() {
        return R.string.settings_is_usage_statistics_enabled_key;
    }

    /**
     * @return Returns the resource defining the default value for this instance.
     */
    public static int getDefaultValueId() {
        return R.string.settings_is_usage_statistics_enabled_default_value;
    }

    /**
     * Default comes from the string resource.
     */
    public static Boolean readDefaultValue(final Context context) {
        return BooleanSettingsEntry.readResourceValue(IsUsageStatisticsTrackingEnabled.getDefaultValueId(), context);
    }
}
