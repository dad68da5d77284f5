package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.entry.NonEmptyStringSettingsEntry;

/**
 * This class provides self-describing access to Pro Version package settings.
 */
public class ProVersionPackageSettingsEntry extends NonEmptyStringSettingsEntry {

    /**
     * Create a new pro version package instance.
     *
     * @param context        A context.
     * @param metaDataBundle The meta-data bundle of the {@link android.app.Application} instance of the running app.
     * @throws ArgumentNullException Thrown if the passed {@code context} is {@code null}.
     */
    public ProVersionPackageSettingsEntry(final Context context, final Bundle metaDataBundle) {
        // The default is read from meta-data keyed by the settings key id; the manifest name must
        // match that key.
        super(context, ProVersionPackageSettingsEntry.getSettingsId(), readDefaultValue(context, metaDataBundle), true, false, true);
    }

    /**
     * Serves as both settings id and meta-data lookup key.
     */
    public static int getSettingsId() {
        return R.string.settings_pro_version_package_key;
    }

    /**
     * This method returns the id of the resource which contains the default value of this settings entry.
     *
     * @return Returns the id of the resource containing the default value of this settings entry.
     */
    public static int getDefaultValueId() {
        return R.string.settings_pro_version_package_default_value;
    }

    /**
     * Looks up by the settings key id, not getDefaultValueId().
     */
    public static String readDefaultValue(final Context context, final Bundle metaDataBundle) {
        return ProVersionPackageSettingsEntry.readMetaDataValue(ProVersionPackageSettingsEntry.getSettingsId(), context, metaDataBundle);
    }
}
