package com.gn.android.compass.controller.dialog;

import android.content.Context;

import com.gn.android.compass.R;
import com.gn.android.compass.controller.view.CalibrationView;
import com.gn.android.controller.dialog.MessageDialog;

/**
 * The calibration dialog can be used to inform the user that he should calibrate the cellphone,
 * so that the compass is able to work properly.
 */
public class CalibrationDialog extends MessageDialog {
	
	/**
	 * Creates a new instance. 
	 */
	public CalibrationDialog(Context context) {
		// The title and message are resolved by static helpers, because nothing may be done with
		// the instance before the super constructor runs.
		super(getTitle(context), getMessage(context), context);
		
		// Show the calibration view in the dialog
		setView(new CalibrationView(context));
	}
	
	/**
	 * Returns the message that informs the user that he should calibrate the device. 
	 * @param context The context in which the dialog will run. Cannot be null.
	 * @return The message that informs the user that he should calibrate the device. Is never null.
	 */
	private static String getMessage(Context context) {
		String message = (String) context.getText(R.string.calibration_dialog_message);
		
		return message;
	}
	
	/**
	 * Returns the title of the calibration dialog.
	 * @param context The context in which the dialog will run. Cannot be null.
	 * @return The title of the calibration dialog. Is never null.
	 */
	private static String getTitle(Context context) {
		return (String) context.getText(R.string.calibration_dialog_title);
	}
}
