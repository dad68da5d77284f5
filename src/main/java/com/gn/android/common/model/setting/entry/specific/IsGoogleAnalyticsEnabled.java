package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.Debug;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;
import com.google.android.gms.analytics.GoogleAnalytics;

/**
 * This class provides a self-describing access to the setting defining whether Google Analytics is enabled or not.
 */
public class IsGoogleAnalyticsEnabled extends BooleanSettingsEntry {

    /**
     * Usage-statistics tracking gates this setting on every read.
     */
    private final IsUsageStatisticsTrackingEnabled isUsageStatisticsTrackingEnabled;

    /**
     * @param context        A context to read the settings values from.
     * @throws ArgumentNullException Thrown if the passed {@link Context} is {@code null}.
     */
    public IsGoogleAnalyticsEnabled(final Context context) {
        // The stored flag defaults to the string resource value.
        super(context, IsGoogleAnalyticsEnabled.getSettingsId(), IsGoogleAnalyticsEnabled.readDefaultValue(context), true, true, false);
        // Created with the same context so both entries share storage.
        this.isUsageStatisticsTrackingEnabled = new IsUsageStatisticsTrackingEnabled(context);
    }

    public IsUsageStatisticsTrackingEnabled getIsUsageStatisticsTrackingEnabled() {
        return this.isUsageStatisticsTrackingEnabled;
    }

    @Override
    public void write(final Boolean value) {
        // The value is stored first; if storing throws, the opt-out flag is not changed.
        super.write(value);

        // Pass the new state on to Google Analytics as its app opt-out flag.
        final GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this.getContext().getApplicationContext());
        // Negated because the library flag means opt-out; a null value would throw on unboxing
        // here.
        googleAnalytics.setAppOptOut(!value);
    }

    @Override
    public Boolean read() {
        // Unboxing throws if the master switch returns null.
        final boolean isUsageStatisticsTrackingEnabled = this.getIsUsageStatisticsTrackingEnabled().read();
        // Reports enabled only when the master switch, the stored flag and the debug analytics
        // switch are all true; the opt-out flag set in write does not consider the other two.
        return isUsageStatisticsTrackingEnabled && super.read() && Debug.isAnalyticsServicesEnabled();
    }

    @Override
    public void validate(final Boolean value) {
        super.validate(value);

        if (value == null) {
            throw new SettingsException("The validation of the value for setting with the key \"" + this.getKey() + "\" failed, because the passed value is null");
        }
    }

    public static int getSettingsId() {
        return R.string.settings_is_google_analytics_enabled_key;
    }

    /**
     * @return Returns the resource defining the default value for this instance.
     */
    public static int getDefaultValueId() {
        return R.string.settings_is_google_analytics_enabled_default_value;
    }

    /**
     * Default comes from the string resource named by getDefaultValueId().
     */
    public static Boolean readDefaultValue(final Context context) {
        return BooleanSettingsEntry.readResourceValue(IsGoogleAnalyticsEnabled.getDefaultValueId(), context);
    }
}
