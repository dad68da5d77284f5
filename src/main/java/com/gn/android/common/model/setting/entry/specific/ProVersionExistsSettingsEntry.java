package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;

/**
 * This class provides self-describing access to boolean pro-version-exists settings.
 */
public class ProVersionExistsSettingsEntry extends BooleanSettingsEntry {

    /**
     * @param context        A context.
     * @param metaDataBundle The {@link Bundle} to read default values from.
     * @throws ArgumentNullException Thrown if the passed {@code context} is {@code null}.
     */
    public ProVersionExistsSettingsEntry(final Context context, final Bundle metaDataBundle) {
        // The default comes from meta-data keyed by the settings key id, so the manifest name must
        // match.
        super(context, ProVersionExistsSettingsEntry.getSettingsId(), ProVersionExistsSettingsEntry.readDefaultValue(context, metaDataBundle), true, false, true);
    }

    @Override
    public void validate(final Boolean value) {
        // Base validation runs first.
        super.validate(value);

        if (value == null) {
            // Null is rejected.
            throw new SettingsException("The validation of the pro-version-exists settings value failed, because the passed value is null");
        }
    }

    /**
     * @return Returns the settings id of this class.
     */
    public static int getSettingsId() {
        return R.string.settings_pro_version_exists_key;
    }

    /**
     * @return Returns the resource defining the default value for this instance.
     */
    public static int getDefaultValueId() {
        return R.string.settings_pro_version_exists_default_value;
    }

    /**
     * Uses the settings key id as the meta-data name.
     */
    public static Boolean readDefaultValue(final Context context, final Bundle metaDataBundle) {
        return BooleanSettingsEntry.readMetaDataValue(ProVersionExistsSettingsEntry.getSettingsId(), context, metaDataBundle);
    }
}
