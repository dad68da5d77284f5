package com.gn.android.compass.controller.dialog;

import android.app.Activity;

import com.gn.android.compass.R;
import com.gn.android.compass.controller.view.CalibrationView;
import com.gn.android.controller.dialog.NeverShowAgainDialog;

/**
 * The calibration dialog can be used to inform the user that he should calibrate the cellphone,
 * so that the compass is able to work properly.
 */
public class CalibrationNeverShowAgainDialog extends NeverShowAgainDialog {
	
	/**
	 * Creates a new instance. 
	 */
	public CalibrationNeverShowAgainDialog(Activity activity) {
		// Title, message and dialog id come from static helpers because the super constructor must
		// run first. The id is the key under which the never-show-again choice is remembered.
		super(getTitle(activity), getMessage(activity), getDialogId(activity), activity);
		
		// Show the calibration view in the dialog
		setView(new CalibrationView(activity));
	}
	
	/**
	 * Returns the message that informs the user that he should calibrate the device. 
	 * @param context The context in which the dialog will run. Cannot be null.
	 * @return The message that informs the user that he should calibrate the device. Is never null.
	 */
	private static String getMessage(Activity context) {
		String message = (String) context.getText(R.string.calibration_dialog_message);
		
		return message;
	}
	
	/**
	 * Returns the title of the calibration dialog.
	 * @param context The context in which the dialog will run. Cannot be null.
	 * @return The title of the calibration dialog. Is never null.
	 */
	private static String getTitle(Activity context) {
		return (String) context.getText(R.string.calibration_dialog_title);
	}
	
	/**
	 * Returns the id of the dialog. This id is used to remember if the dialog
	 * should be shown to the user.
	 * @param context The context in which the dialog will run. Cannot be null.
	 * @return The id of the dialog. Is never null.
	 */
	private static String getDialogId(Activity context) {
		// The id comes from a string resource. Changing it means a user's earlier never-show-again
		// choice no longer applies.
		return (String) context.getText(R.string.calibration_dialog_dialogId);
	}
}
