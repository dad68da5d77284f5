package com.gn.android.compass.controller.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gn.android.compass.R;
import com.gn.android.model.screen.ScreenOrientation;
import com.gn.common.exception.ArgumentNullException;

/**
 * A alert dialog that informs the user that automatic rotation is disabled and
 * allows the user to enable it.
 */
public class AutoRotationDisabledAlertDialog extends AlertDialog {

	/**
	 * @see #getOrientation()
	 */
	private final ScreenOrientation orientation;
	
	/**
	 * Creates a new instance.
	 * @param context The parent context of the activity. Cannot be null.
	 * @param orientation Allows access to the system setting for screen
	 * rotation. Cannot be null.
	 * @throws ArgumentNullException If the screen orientation is null. 
	 */
	public AutoRotationDisabledAlertDialog(Context context, ScreenOrientation orientation) {
		super(context);
		
		// If the parameters are invalid
		if(orientation == null) {
			throw new ArgumentNullException();
		}
		
		// Store the passed values
		this.orientation = orientation;
		
		init();
	}
	
	/**
	 * Allows access to the system setting for screen rotation.
	 * @return System setting for screen rotation. Is never null. 
	 * @see #orientation
	 */
	private ScreenOrientation getOrientation() {
		return orientation;
	}
	
	/**
	 * Is called by the constructor to initialize the dialog.
	 */
	private void init() {
		String negativeButtonText = (String) getContext().getText(R.string.auto_rotate_disable_alert_dialog_negative_button_text);
		OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                    // Close the dialog
                    dialog.dismiss();
            }
		};
			
		String positiveButtonText =  (String) getContext().getText(R.string.auto_rotate_disable_alert_dialog_positive_button_text);
		// Accepting the dialog turns on the system-wide auto rotation setting, not just a setting
		// of this app.
		OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
				// Enable auto rotation of the screen
				getOrientation().setSystemScreenAutoRotation(true); 
				
				// Close the dialog
				dialog.dismiss();
			}
		};
		
		// Set all dialog texts and icons
		String title = (String) getContext().getText(R.string.auto_rotate_disable_alert_dialog_title);
		setTitle(title);
		String message = (String) getContext().getText(R.string.auto_rotate_disable_alert_dialog_message);
		setMessage(message);
		setIcon(android.R.drawable.ic_dialog_alert);
		
		// The dialog can be dismissed with the back key. In that case neither button runs, so auto
		// rotation stays as it was.
		setCancelable(true);
		
		// Set the listener for the close button.
		setButton(AlertDialog.BUTTON_NEGATIVE,negativeButtonText, negativeButtonListener);
		
		// Set the listener for the ok button.
		setButton(AlertDialog.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
	}
}
