package com.gn.android.compass.controller.circle.needle;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gn.android.common.controller.dialog.BaseDialog;
import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.location.LocationSettingsActivityUtilities;

/**
 * Represents a dialog that could not successfully switch the compass to true north, because location coordinates are required in order to be able to calculate true north and they are currently not available.
 */
public final class SwitchCompassNeedleFailedNoCoordinatesDialog extends MessageDialog {

    //region Constructor

    /**
     * Creates a new dialog.
     * @param context The context to use.
     */
    public SwitchCompassNeedleFailedNoCoordinatesDialog(Context context) {
        // The title and message are fixed. Only the button setup and the neutral action are
        // specific to this dialog.
        super("True North Unavailable", "The compass needle could not been switched to true north, because location coordinates are required in order to be able to calculate true north.\n\nYou need to enable GPS or location retrieving over the network in the location settings and wait until location coordinates are available.", context);
    }

    //endregion

    //region onCreate

    /**
     * Called, when the dialog is created.
     * @param savedInstanceState The saved instance state.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configure the buttons, so that they confirm with the functionality
        Button negativeButton = getButton(DialogInterface.BUTTON_NEGATIVE);
        // The negative button is hidden, so the dialog offers only OK and the Location Settings
        // action.
        negativeButton.setText("");
        negativeButton.setVisibility(View.GONE);

        Button positiveButton = getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setText("OK");
        positiveButton.setVisibility(View.VISIBLE);

        Button neutralButton = getButton(DialogInterface.BUTTON_NEUTRAL);
        // The neutral button is reused as the Location Settings action, and
        // onDialogNeutralButtonClicked handles it.
        neutralButton.setText("Location Settings");
        neutralButton.setVisibility(View.VISIBLE);
    }

    //endregion

    //region onDialogNeutralButtonClicked

    /**
     * Called, when the neutral dialog button has been clicked.
     * @param baseDialog The sender of the event.
     */
    @Override
    public final void onDialogNeutralButtonClicked(BaseDialog baseDialog) {
        // The base handler runs before the settings are opened.
        super.onDialogNeutralButtonClicked(baseDialog);

        // Open the location settings
        final Context context = getContext();

        // Is the location settings activity supported on the current android version?
        LocationSettingsActivityUtilities locationActivityUtilities = new LocationSettingsActivityUtilities(context);
        // The settings screen is opened only when the utility reports that it is supported.
        // Otherwise a message dialog explains that no location settings window was found.
        if (locationActivityUtilities.settingsActivitySupported)
            locationActivityUtilities.open();
        else
            new MessageDialog("Unsupported", "The location settings could not been opened, because no location setting window was found.", context).show();
    }

    //endregion
}
