/*
 * Defines a non-empty string setting for the support e-mail address. Its default comes from the
 * given meta-data bundle, looked up by the setting's key resource id, and the constructor rejects
 * a null bundle.
 */
package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.entry.NonEmptyStringSettingsEntry;
import com.gn.common.exception.ArgumentNullException;

public class SupportEmailAddressSettingsEntry extends NonEmptyStringSettingsEntry {
    // Methods
    public SupportEmailAddressSettingsEntry(Context context, Bundle metaDataBundle) {
        super(context, getSettingsId(), readDefaultValue(context, metaDataBundle), true, false, true);

        // Java requires the super call first, so the bundle has already been passed to
        // readDefaultValue before this null check runs.
        if (metaDataBundle == null)
            throw new ArgumentNullException();
    }

    public static int getSettingsId() {
        return R.string.settings_support_email_address_key;
    }

    public static int getDefaultValueId() {
        return R.string.settings_support_email_address_default_value;
    }

    public static String readDefaultValue(Context context, Bundle metaDataBundle) {
        return readMetaDataValue(getSettingsId(), context, metaDataBundle);
    }
}
