package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.Debug;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;

/**
 * Provides a self-describing access to the setting defining whether Flurry is enabled or not.
 */
public class IsFlurryEnabled extends BooleanSettingsEntry {

    /**
     * Usage-statistics tracking acts as a master switch checked on every read.
     */
    private final IsUsageStatisticsTrackingEnabled isUsageStatisticsTrackingEnabled;

    /**
     * @param context        A context to read the settings values from.
     * @throws ArgumentNullException Thrown if the passed {@link Context} is {@code null}.
     */
    public IsFlurryEnabled(final Context context) {
        // The stored flag defaults to the string resource value.
        super(context, IsFlurryEnabled.getSettingsId(), IsFlurryEnabled.readDefaultValue(context), true, true, false);
        // Built with the same context so both entries read the same settings.
        this.isUsageStatisticsTrackingEnabled = new IsUsageStatisticsTrackingEnabled(context);
    }

    public IsUsageStatisticsTrackingEnabled getIsUsageStatisticsTrackingEnabled() {
        return this.isUsageStatisticsTrackingEnabled;
    }

    @Override
    public Boolean read() {
        // The master switch is read first; unboxing throws if it returns null.
        final boolean isUsageStatisticsTrackingEnabled = this.getIsUsageStatisticsTrackingEnabled().read();
        // Flurry counts as enabled only when the master switch, this stored flag and the debug
        // analytics switch are all true.
        return isUsageStatisticsTrackingEnabled && super.read() && Debug.isAnalyticsServicesEnabled();
    }

    @Override
    public void validate(final Boolean value) {
        super.validate(value);

        if (value == null) {
            // Includes the key in the message to identify the failing entry.
            throw new SettingsException("The validation of the value for setting with the key \"" + this.getKey() + "\" failed, because the passed value is null");
        }
    }

    public static int getSettingsId() {
        return R.string.settings_is_flurry_enabled_key;
    }

    /**
     * @return Returns the resource defining the default value for this instance.
     */
    public static int getDefaultValueId() {
        return R.string.settings_is_flurry_enabled_default_value;
    }

    /**
     * Reads the default from the string resource, not meta-data.
     */
    public static Boolean readDefaultValue(final Context context) {
        return BooleanSettingsEntry.readResourceValue(IsFlurryEnabled.getDefaultValueId(), context);
    }
}
