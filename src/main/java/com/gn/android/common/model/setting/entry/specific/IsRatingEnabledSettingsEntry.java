package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;

/**
 * This class provides a self-describing access to the is-rating-enabled settings entry which describes
 * whether the rating is enabled or not.
 */
public class IsRatingEnabledSettingsEntry extends BooleanSettingsEntry {

    /**
     * @param context A context to read the settings values from.
     * @throws ArgumentNullException Thrown if the passed {@link Context} is {@code null}.
     */
    public IsRatingEnabledSettingsEntry(final Context context) {
        // The stored flag defaults to the string resource value.
        super(context, IsRatingEnabledSettingsEntry.getSettingsId(), IsRatingEnabledSettingsEntry.readDefaultValue(context), true, true, false);
    }

    @Override
    public void validate(final Boolean value) {
        super.validate(value);

        if (value == null) {
            // Null is never valid.
            throw new SettingsException("The validation of the rating-enabled settings value failed, because the passed value is null");
        }
    }

    public static int getSettingsId() {
        return R.string.settings_is_rating_enabled_key;
    }

    /**
     * @return Returns the resource defining the default value for this instance.
     */
    public static int getDefaultValueId() {
        return R.string.settings_is_rating_enabled_default_value;
    }

    /**
     * Reads the default from the string resource.
     */
    public static Boolean readDefaultValue(final Context context) {
        return BooleanSettingsEntry.readResourceValue(IsRatingEnabledSettingsEntry.getDefaultValueId(), context);
    }

    @Override
    public Boolean read() {
        // The application context avoids holding on to a shorter-lived context in the new entry.
        final Context context = this.getContext().getApplicationContext();
        final AppStartCountSettingsEntry startCountSetting = new AppStartCountSettingsEntry(context);
        // Unboxing throws if the stored count reads as null.
        final int startCount = startCountSetting.read();
        final boolean ratingEnabled = super.read();
        // Rating counts as enabled only from the fifth start on; for example, a count of 4 gives
        // false even when the flag is true.
        return startCount >= 5 && ratingEnabled;
    }
}
