package com.gn.android.compass.controller.dialog;

import android.app.Activity;
import android.content.Context;

import com.gn.android.compass.R;
import com.gn.android.compass.model.compass.CompassNotSupportedException;
import com.gn.android.controller.dialog.BugReportDialog;
import com.gn.common.exception.ArgumentNullException;

import java.util.Date;

/**
 * A alert dialog that informs the user that the compass feature is unavailable
 * on his cellphone.
 */
public class CompassNotSupportedAlertDialog extends BugReportDialog {

	/**
	 * Creates a new instance.
	 * 
	 * @param exception
	 *            The exception that was caused because the compass is not
	 *            supported.
	 * @param activity
	 *            The parent activity of the dialog. Cannot be null.
	 * @param appStartDate
	 *            The start date of the app.
	 * @throws ArgumentNullException
	 *             If the activity is null.
	 */
	public CompassNotSupportedAlertDialog(CompassNotSupportedException exception, Activity activity, Date appStartDate) {
		// The last two boolean flags are passed unchanged to BugReportDialog, which decides what
		// they control.
		super(createTitle(activity), createMessage(activity), exception, activity, appStartDate, false, true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCloseButtonClicked() {
		// Every button finishes the parent activity after the default handling, because the app
		// cannot work without a compass.
		super.onCloseButtonClicked();

		getParentActivity().finish();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onContinueButtonClicked() {
		super.onContinueButtonClicked();

		getParentActivity().finish();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onSendReportButtonClicked() {
		super.onSendReportButtonClicked();

		getParentActivity().finish();
	}

	/**
	 * Creates the title of the dialog.
	 * 
	 * @param context
	 *            The parent context of the dialog. Cannot be null.
	 * @return The title of the dialog. Is never null.
	 */
	private static String createTitle(Context context) {

		// If the parameters are invalid
		if (context == null) {
			throw new ArgumentNullException();
		}

		// Create the title
		String title = (String) context.getText(R.string.compass_not_supported_alert_dialog_title);

		return title;
	}

	/**
	 * Creates the message of the dialog.
	 * 
	 * @param context
	 *            The parent context of the dialog. Cannot be null.
	 * @return The message of the dialog. Is never null.
	 */
	private static String createMessage(Context context) {

		// If the parameters are invalid
		if (context == null) {
			throw new ArgumentNullException();
		}

		// Create the message
		String message = (String) context.getText(R.string.compass_not_supported_alert_dialog_message);

		return message;
	}
}
