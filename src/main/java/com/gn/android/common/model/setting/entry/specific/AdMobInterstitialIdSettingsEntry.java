package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.entry.NonEmptyStringSettingsEntry;

/**
 * This class provides self-describing access to Google AdMob interstitial id settings.
 */
public class AdMobInterstitialIdSettingsEntry extends NonEmptyStringSettingsEntry {

    /**
     * Create a new Google AdMob interstitial instance.
     *
     * @param context        A context.
     * @param metaDataBundle The {@link Bundle} to read default values from.
     * @throws ArgumentNullException Thrown if the passed {@code context} is {@code null}.
     */
    public AdMobInterstitialIdSettingsEntry(final Context context, final Bundle metaDataBundle) {
        // The default comes from the meta-data bundle, looked up by the settings key id, so the
        // manifest entry must use the same name.
        super(context, AdMobInterstitialIdSettingsEntry.getSettingsId(), AdMobInterstitialIdSettingsEntry.readDefaultValue(context, metaDataBundle), true, false, true);
    }

    /**
     * Reads the default from meta-data by the settings key id; getDefaultValueId() is not
     * consulted here.
     */
    public static String readDefaultValue(final Context context, final Bundle metaDataBundle) {
        return AdMobInterstitialIdSettingsEntry.readMetaDataValue(AdMobInterstitialIdSettingsEntry.getSettingsId(), context, metaDataBundle);
    }

    /**
     * @return Returns the settings id of this class.
     */
    public static int getSettingsId() {
        // Used both as the settings id and as the meta-data key for reading the default.
        return R.string.settings_admob_interstitial_id_key;
    }

    /**
     * This method returns the id of the resource which contains the default value of this settings entry.
     *
     * @return Returns the id of the resource containing the default value of this settings entry.
     */
    public static int getDefaultValueId() {
        return R.string.settings_admob_interstitial_id_default_value;
    }
}
