package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.app.App;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;
import com.gn.common.exception.ArgumentNullException;

/**
 * This class provides a self-describing access to the is-license-accepted settings entry which represents
 * whether the current user has accepted the license of the app or not.
 */
public class IsLicenseAcceptedSettingsEntry extends BooleanSettingsEntry {

    /**
     * @param context A context to read the settings values from.
     * @throws ArgumentNullException Thrown if the passed {@link Context} is {@code null}.
     */
    public IsLicenseAcceptedSettingsEntry(final Context context) {
        // The key includes the version code, so acceptance is stored per version and a new version
        // asks again.
        super(context, IsLicenseAcceptedSettingsEntry.getSettingsId(), IsLicenseAcceptedSettingsEntry.getKey(context), IsLicenseAcceptedSettingsEntry.readDefaultValue(context), true, true, false);
    }

    @Override
    public void validate(final Boolean value) {
        super.validate(value);

        // Null is never a valid acceptance state.
        if (value == null) {
            throw new SettingsException("The validation of the license-accepted settings value failed, because the passed value is null.");
        }
    }

    /**
     * Builds "<key>.<versionCode>"; for example, version code 7 gives "<key>.7".
     */
    public static String getKey(final Context context) {
        if (context == null) {
            throw new ArgumentNullException();
        }

        // Package info is loaded on every call to obtain the current version code.
        final App app = new App(context, context.getPackageName());
        app.loadInfos();
        final int versionCode = app.getVersionCode();
        final String key = context.getText(R.string.settings_is_license_accepted_key) + "." + versionCode;

        return key;
    }

    /**
     * Only the key prefix; the stored key comes from getKey(Context).
     */
    public static int getSettingsId() {
        return R.string.settings_is_license_accepted_key;
    }

    /**
     * @return Returns the resource defining the default value for this instance.
     */
    public static int getDefaultValueId() {
        return R.string.settings_is_license_accepted_default_value;
    }

    /**
     * The default comes from a string resource.
     */
    public static Boolean readDefaultValue(final Context context) {
        return BooleanSettingsEntry.readResourceValue(IsLicenseAcceptedSettingsEntry.getDefaultValueId(), context);
    }
}
