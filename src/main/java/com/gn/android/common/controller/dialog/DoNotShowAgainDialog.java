package com.gn.android.common.controller.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.Settings;
import com.gn.common.exception.ArgumentNullException;

/**
 * This type of dialog shows a simple message with an OK button and the ability to never show the dialog again.
 */
public class DoNotShowAgainDialog extends MessageDialog implements BaseDialogNegativeButtonListener, BaseDialogNeutralButtonListener {
	// Constants
	/** The unique id used to distinguish a base dialog. */
	private final String dialogId;
	
	/**
	 * @param title {@link #title}.
	 * @param message {@link #message}.
	 * @param dialogId {@link #dialogId}.
	 * @param context {@link #originalContext}.
	 * @throws ArgumentNullException Thrown if {@code title}/{@code message}/{@code dialogId}/{@code context} is {@code null}.
	 */
	public DoNotShowAgainDialog(String title, String message, String dialogId, Context context) {
		// Call super constructor
		super(title, message, context);
		
		// Check parameters
		if (title==null) throw new ArgumentNullException();
		// These checks run after super, which has already rejected a null title or context; only
		// message and dialogId are newly checked here.
		if (message==null) throw new ArgumentNullException();
		if (dialogId==null) throw new ArgumentNullException();
		if (context==null) throw new ArgumentNullException();
		
		// Initialize constants
		this.dialogId = dialogId;
		
		// Initialize properties
		setCancelable(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Call super method
		super.onCreate(savedInstanceState);
		
		// Configure buttons
		final Button negativeButton = this.getButton(DialogInterface.BUTTON_NEGATIVE);
		// The negative button stays hidden; only OK and never-show-again are offered.
		negativeButton.setText("");
		negativeButton.setVisibility(View.GONE);
		
		final Context context = getContext();
		
		final Button positiveButton = this.getButton(DialogInterface.BUTTON_POSITIVE);
		positiveButton.setText(context.getText(R.string.dialog_dont_show_again_button_ok));
		positiveButton.setVisibility(View.VISIBLE);
		
		final Button neutralButton = this.getButton(DialogInterface.BUTTON_NEUTRAL);
		neutralButton.setText(context.getText(R.string.dialog_dont_show_again_button_never_show_again));
		neutralButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Before the dialog will be shown, this implementation checks whether the dialog should be skipped or not. If the dialog 
	 * should be skipped it will not be shown.
	 */
	@Override
    public void show() {
		// Check whether the dialog should be shown or not.
		final boolean showDialog = !(new Settings(getContext().getApplicationContext())).getDoNotShowAgainStatus(this.dialogId).read();
		// When skipped, the dialog is never shown, so no dismiss event fires; the starter activity
		// then finishes by itself.
		if (showDialog==true) {
			// Show dialog
			super.show();
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public final void showWithNewActivityTask() {
		// Create intent for activity which will start the base dialog
		final Intent intentDialogActivity = new Intent(getContext(), DoNotShowAgainDialogStarterActivity.class);
		// NEW_TASK is required when the context is not an Activity, for example an application or
		// service context.
		intentDialogActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentDialogActivity.putExtra("title", this.title);
		intentDialogActivity.putExtra("message", this.message);
		// The extra keys must match the ones read in DoNotShowAgainDialogStarterActivity.
		intentDialogActivity.putExtra("dialogId", this.dialogId);
		
		// Start the activity which shows the dialog
		getContext().startActivity(intentDialogActivity);
	}
	
	// Methods from interface
	/** {@inheritDoc} */
	@Override
	public final void onDialogNeutralButtonClicked(BaseDialog dialog) {
		// Call super method
		super.onDialogNeutralButtonClicked(dialog);
		
		// Update setting which controls whether this dialog should be shown or not.
		Settings settings = new Settings(getContext().getApplicationContext());
		// Written to application-level settings under this dialog's id, so every later dialog with
		// the same id is suppressed.
		settings.getDoNotShowAgainStatus(this.dialogId).write(true);
		
		// Dismiss this dialog
		this.dismiss();
	}
}
