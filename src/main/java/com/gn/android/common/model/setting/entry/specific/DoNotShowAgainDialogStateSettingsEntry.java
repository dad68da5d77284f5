package com.gn.android.common.model.setting.entry.specific;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;
import com.gn.common.exception.ArgumentNullException;

/**
 * Stores one boolean per dialog, each under its own key derived from the dialog id.
 */
public final class DoNotShowAgainDialogStateSettingsEntry extends BooleanSettingsEntry {

    // Constructor:

    /**
     * Creates a new do-not-show-again-dialog-state settings entry.
     *
     * @param context
     *            The base context for this settings entry.
     * @param dialogId
     *            The dialog id. Should be unique in the application of the dialog.
     * @throws ArgumentNullException
     *             If the either the passed context or dialog id is null.
     * @throws IllegalArgumentException
     *             If the dialog id doesn't contain any character.
     */
    public DoNotShowAgainDialogStateSettingsEntry(Context context, String dialogId) {
        // The key is built before the superclass runs, so a null or blank dialog id fails before
        // any entry state exists.
        super(context, R.string.preference_dont_show_again_dialog_state_key, getDialogStateKey(context, dialogId),
                readResourceValue(R.string.preference_dont_show_again_dialog_state_defaultValue, context));
    }

    // Helper methods:

    /**
     * Returns the dialog-state key.
     *
     * @param context
     *            The context.
     * @param dialogId
     *            The dialog id. Should be unique in the application of the dialog.
     * @return The full dialog-state key.
     * @throws ArgumentNullException
     *             If either the context or the dialog id is null.
     * @throws IllegalArgumentException
     *             If the dialog id doesn't contain any character.
     */
    private static String getDialogStateKey(Context context, String dialogId) {
        // Argument checks:
        if (context == null)
            throw new ArgumentNullException();
        // Checked here because a null id would otherwise be concatenated as the text "null" into
        // the key.
        if (dialogId == null)
            throw new ArgumentNullException();
        // A blank id would give every such dialog the same key ending in ".", so their states
        // would overwrite each other.
        if (dialogId.trim().length() == 0)
            throw new IllegalArgumentException(
                    "The dont-show-again-dialog-state key could not been retrieved, because the passed dialog id doesn't contain any character.");

        // Key creation:
        return context.getText(R.string.preference_dont_show_again_dialog_state_key) + "." + dialogId;
    }

    /**
     * Narrows the inherited check so that null is rejected as well.
     */
    @Override
    public final void validate(Boolean value) {
        // Runs the base validation first, so its failures are reported before the null check.
        super.validate(value);

        // The value mustn't be null:
        if (value == null)
            throw new SettingsException(
                    "The validation of the dont-show-again-dialog-state settings value failed, because the passed value is null");
    }
}
