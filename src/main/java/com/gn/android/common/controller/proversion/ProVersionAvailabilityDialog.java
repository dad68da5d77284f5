/*
 * Shows a fixed message that the pro version is not sold in every country, with an OK button and
 * an Open Store Page button. onCreate hides the negative button and labels the other two. OK only
 * dismisses the dialog, while Open Store Page opens the pro version in the app store through
 * AppWebsiteOpener and then dismisses.
 */
package com.gn.android.common.controller.proversion;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gn.android.common.controller.dialog.BaseDialog;
import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.common.model.app.AppWebsiteOpener;

/**
 * Realizes an dialog with an information which informs in which countries the pro version is available.
 *
 */
public final class ProVersionAvailabilityDialog extends MessageDialog {
    // #####
    // Constructors
    // #####
    /**
     * Initializes a new dialog.
     *
     * @param context The context.
     */
    public ProVersionAvailabilityDialog(Context context) {
        super("Pro Version Availability", "The pro version is not available in every country. This is because it's too expensive for me and takes too much time to sell the pro version world wide, since every country has it's own VAT laws. Time that i need to develop apps. Thank you for your understanding.", context);
    }

    // #####
    // Public Methods (override)
    // #####
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The base dialog is created first so its buttons exist before they are looked up and
        // relabelled below.
        super.onCreate(savedInstanceState);

        // Setup buttons
        Button negativeButton = getButton(DialogInterface.BUTTON_NEGATIVE);
        // The negative button is blanked and removed from the layout with GONE, leaving only OK
        // and Open Store Page.
        negativeButton.setText("");
        negativeButton.setVisibility(View.GONE);

        Button positiveButton = getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setText("OK");
        positiveButton.setVisibility(View.VISIBLE);

        Button neutralButton = getButton(DialogInterface.BUTTON_NEUTRAL);
        neutralButton.setText("Open Store Page");
        neutralButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDialogPositiveButtonClicked(BaseDialog baseDialog) {
        super.onDialogPositiveButtonClicked(baseDialog);

        dismiss();
    }

    @Override
    public final void onDialogNeutralButtonClicked(BaseDialog baseDialog) {
        super.onDialogNeutralButtonClicked(baseDialog);

        // The opener gets the application context instead of the dialog's own context, since the
        // dialog is dismissed right after.
        AppWebsiteOpener opener = new AppWebsiteOpener(getContext().getApplicationContext());
        opener.openProVersionInAppStore();

        // Dismissed once the store page has been requested, so the dialog does not stay open
        // behind it.
        dismiss();
    }
}
