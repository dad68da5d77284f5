package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.app.App;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;
import com.gn.common.exception.ArgumentNullException;

/**
 * This class provides a self-describing access to the is-changelog-visible settings entry which describes
 * whether the changelog is visible or not.
 */
public class IsChangelogVisibleSettingsEntry extends BooleanSettingsEntry {

    /**
     * @param context A context to read the settings values from.
     * @throws ArgumentNullException Thrown if the passed {@link Context} is {@code null}.
     */
    public IsChangelogVisibleSettingsEntry(final Context context) {
        // The stored key carries the version code, so each app version gets its own flag and the
        // default applies again after an update.
        super(context, IsChangelogVisibleSettingsEntry.getSettingsId(), IsChangelogVisibleSettingsEntry.getKey(context), IsChangelogVisibleSettingsEntry.readDefaultValue(context), true, true, false);
    }

    @Override
    public void validate(final Boolean value) {
        super.validate(value);

        // Null is never a valid stored state.
        if (value == null) {
            throw new SettingsException("The validation of the changelog-visible settings value failed, because the passed value is null.");
        }
    }

    /**
     * Builds the key as the key string, a dot and the version code; for example, version code 12
     * gives "<key>.12".
     */
    public static String getKey(final Context context) {
        if (context == null) {
            throw new ArgumentNullException();
        }

        // Loads package info on every call, so each construction queries the installed version.
        final App app = new App(context, context.getPackageName());
        app.loadInfos();
        final int versionCode = app.getVersionCode();
        final String key = context.getText(R.string.settings_is_changelog_visible_key) + "." + versionCode;

        return key;
    }

    /**
     * Only the key prefix; the stored key comes from getKey(Context).
     */
    public static int getSettingsId() {
        return R.string.settings_is_changelog_visible_key;
    }

    /**
     * @return Returns the resource defining the default value for this instance.
     */
    public static int getDefaultValueId() {
        return R.string.settings_is_changelog_visible_default_value;
    }

    /**
     * The default comes from a string resource, not from meta-data.
     */
    public static Boolean readDefaultValue(final Context context) {
        return BooleanSettingsEntry.readResourceValue(IsChangelogVisibleSettingsEntry.getDefaultValueId(), context);
    }
}
