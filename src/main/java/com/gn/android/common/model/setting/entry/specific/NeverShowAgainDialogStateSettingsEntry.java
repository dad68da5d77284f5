package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;
import com.gn.common.exception.ArgumentNullException;

/**
 * This class provides a self-describing access to the settings which stores settings for dialogs that defines whether
 * the dialog should be shown in the future by the user by state.
 */
public class NeverShowAgainDialogStateSettingsEntry extends BooleanSettingsEntry {

    /**
     * @param context  A context to read the settings values from.
     * @param dialogId The id of the dialog which is the subject of this settings entry.
     * @throws ArgumentNullException Thrown if the passed {@link Context} is {@code null}.
     */
    public NeverShowAgainDialogStateSettingsEntry(final Context context, final String dialogId) {
        // One stored flag per dialog; the key is derived from the dialog id.
        super(context, NeverShowAgainDialogStateSettingsEntry.getSettingsId(), NeverShowAgainDialogStateSettingsEntry.getKey(context, dialogId), NeverShowAgainDialogStateSettingsEntry.readDefaultValue(context), true, true, false);
    }

    @Override
    public void validate(final Boolean value) {
        super.validate(value);

        if (value == null) {
            throw new SettingsException("The validation of the never-show-again-dialog-state settings value failed, because the passed value is null");
        }
    }

    /**
     * Rejects null and blank ids so that no two dialogs share the bare-prefix key.
     */
    private static String getKey(final Context context, final String dialogId) {
        if (context == null) {
            throw new ArgumentNullException();
        }
        if (dialogId == null) {
            throw new ArgumentNullException();
        }
        // A whitespace-only id counts as empty; the untrimmed id is used in the key.
        if (dialogId.trim().length() == 0) {
            throw new IllegalArgumentException("The never-show-again-dialog-state key could not been retrieved, because the passed dialog id doesn't contain any character.");
        }

        // For example, the dialog id "intro" gives "<key>.intro".
        return context.getText(R.string.settings_never_show_again_dialog_state_key) + "." + dialogId;
    }

    /**
     * Only the key prefix; per-dialog keys come from getKey.
     */
    public static int getSettingsId() {
        return R.string.settings_never_show_again_dialog_state_key;
    }

    /**
     * @return Returns the resource defining the default value for this instance.
     */
    public static int getDefaultValueId() {
        return R.string.settings_never_show_again_dialog_state_defaultValue;
    }

    /**
     * All dialogs share one default from the string resource.
     */
    public static Boolean readDefaultValue(final Context context) {
        return BooleanSettingsEntry.readResourceValue(NeverShowAgainDialogStateSettingsEntry.getDefaultValueId(), context);
    }
}
