package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.IntegerSettingsEntry;

/**
 * This class provides a self-describing access to integer settings entries, whose values
 * represent the number times the app has been started up to now.
 */
public class AppStartCountSettingsEntry extends IntegerSettingsEntry {

    /**
     * Creates a value which represents the number times the app has
     * been started up to now.
     *
     * @param context A context.
     * @throws ArgumentNullException Thrown if the passed {@code context} is {@code null}.
     */
    public AppStartCountSettingsEntry(final Context context) {
        // The default is read from a string resource, unlike the id entries which read from
        // meta-data.
        super(context, AppStartCountSettingsEntry.getSettingsId(), AppStartCountSettingsEntry.readDefaultValue(context), true, true, false);
    }

    @Override
    public void validate(final Integer value) {
        // The base checks run first, so their failures take precedence over the null and range
        // checks below.
        super.validate(value);

        // Null is rejected before the sign check, which would otherwise throw on unboxing.
        if (value == null) {
            throw new SettingsException();
        }
        // Zero is allowed, so a count of 0 (never started) is valid.
        if (value < 0) {
            throw new SettingsException("The validation of the app-start-count settings value failed, because \"" + value + "\" is negative.");
        }
    }

    /**
     * @return Returns the id of the resource containing the default value of this settings entry.
     */
    private static int getDefaultValueId() {
        return R.string.settings_app_start_count_default_value;
    }

    /**
     * The string resource must be parseable as an integer by readResourceValue.
     */
    public static Integer readDefaultValue(final Context context) {
        return AppStartCountSettingsEntry.readResourceValue(AppStartCountSettingsEntry.getDefaultValueId(), context);
    }

    /**
     * @return Returns the settings id of this class.
     */
    public static int getSettingsId() {
        return R.string.settings_app_start_count_key;
    }
}
