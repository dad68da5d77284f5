package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.entry.NonEmptyStringSettingsEntry;

/**
 * This class provides self-describing access to the Flurry id.
 */
public class FlurryIdSettingsEntry extends NonEmptyStringSettingsEntry {

    /**
     * Create a new Flurry id instance.
     *
     * @param context        A context.
     * @param metaDataBundle The {@link Bundle} to read default values from.
     *
     * @throws ArgumentNullException Thrown if the passed {@code context} is {@code null}.
     */
    public FlurryIdSettingsEntry(final Context context, final Bundle metaDataBundle) {
        // The default comes from meta-data keyed by the settings key id; the manifest entry must
        // use that name.
        super(context, FlurryIdSettingsEntry.getSettingsId(), FlurryIdSettingsEntry.readDefaultValue(context, metaDataBundle), true, false, true);
    }

    /**
     * Uses the settings key id as the meta-data name; getDefaultValueId() is not used.
     */
    public static String readDefaultValue(final Context context, final Bundle metaDataBundle) {
        return FlurryIdSettingsEntry.readMetaDataValue(FlurryIdSettingsEntry.getSettingsId(), context, metaDataBundle);
    }

    /**
     * @return Returns the settings id of this class.
     */
    public static int getSettingsId() {
        // Both settings id and meta-data key for the default.
        return R.string.settings_flurry_id_key;
    }

    /**
     * This method returns the id of the resource which contains the default value of this settings entry.
     *
     * @return Returns the id of the resource containing the default value of this settings entry.
     */
    public static int getDefaultValueId() {
        return R.string.settings_flurry_id_default_value;
    }
}
