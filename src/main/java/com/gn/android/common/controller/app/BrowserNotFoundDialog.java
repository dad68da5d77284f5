package com.gn.android.common.controller.app;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gn.android.common.R;
import com.gn.android.common.controller.dialog.MessageDialog;

/**
 * A modal {@link MessageDialog dialog} that is shown if the android system was
 * not able to suggest / find a browser to a showing a website url.
 */
public final class BrowserNotFoundDialog extends MessageDialog {

    /**
     * Default constructor.
     *
     * @param context The current context. Must not be null.
     */
    public BrowserNotFoundDialog(Context context) {
        // The message resource is a format string that gets the package name, for example "%s"
        // becomes the app's package.
        super(
                (String) context.getText(
                        R.string.dialog_browser_not_found_title),
                String.format(
                        (String) context.getText(
                                R.string.dialog_browser_not_found_message),
                        context.getPackageName()), context);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set visibility of buttons which are not visible in this dialog
        Button buttonNegative = getButton(AlertDialog.BUTTON_NEGATIVE);
        // Only the neutral "OK" button stays visible, so the dialog has one action.
        buttonNegative.setText("");
        buttonNegative.setVisibility(View.GONE);

        Button buttonPositive = getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setText("");
        buttonPositive.setVisibility(View.GONE);

        Button buttonNeutral = getButton(AlertDialog.BUTTON_NEUTRAL);
        buttonNeutral.setText("OK");
        buttonNeutral.setVisibility(View.VISIBLE);
    }
}
