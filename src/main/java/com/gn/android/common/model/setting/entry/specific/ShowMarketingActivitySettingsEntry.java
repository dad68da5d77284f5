package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;

/**
 * This class provides self-describing access to boolean show-marketing-activity settings.
 */
public class ShowMarketingActivitySettingsEntry extends BooleanSettingsEntry {

    /**
     * Create a new show-marketing-activity instance.
     *
     * @param context        A context.
     * @param metaDataBundle The meta-data bundle of the {@link android.app.Application} instance of the running app.
     * @throws ArgumentNullException Thrown if the passed {@code context} is {@code null}.
     */
    public ShowMarketingActivitySettingsEntry(final Context context, final Bundle metaDataBundle) {
        // The default comes from meta-data keyed by the settings key id, so the manifest entry
        // needs that name.
        super(context, ShowMarketingActivitySettingsEntry.getSettingsId(), ShowMarketingActivitySettingsEntry.readDefaultValue(context, metaDataBundle), true, true, true);
    }

    @Override
    public void validate(final Boolean value) {
        // Base checks run before the null check.
        super.validate(value);

        if (value == null) {
            // Null is never a valid stored value.
            throw new SettingsException("The validation of the show-marketing-activity settings value failed, because the passed value is null");
        }
    }

    /**
     * @return Returns the settings id of this class.
     */
    public static int getSettingsId() {
        return R.string.settings_show_marketing_activity_key;
    }

    /**
     * @return Returns the resource defining the default value for this instance.
     */
    public static int getDefaultValueId() {
        return R.string.settings_show_marketing_activity_default_value;
    }

    /**
     * Uses the settings key id as the meta-data name, not getDefaultValueId().
     */
    public static Boolean readDefaultValue(final Context context, final Bundle metaDataBundle) {
        return BooleanSettingsEntry.readMetaDataValue(ShowMarketingActivitySettingsEntry.getSettingsId(), context, metaDataBundle);
    }
}
