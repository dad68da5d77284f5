/*
 * Shows the calibration dialog as soon as this activity is created, and finishes the activity when
 * the dialog is dismissed, or at once if the dialog reports that the user disabled it; no content
 * view is set here. Each lifecycle override wraps its super call in try/catch. Failures in create,
 * resume, restart and start are logged, set the fatal-error flag from BaseActivity and show an
 * error dialog. Failures in pause and stop set the flag and are rethrown as RuntimeException, and
 * destroy does the same only if the flag was not already set. Once the flag is set, later
 * callbacks skip their debug logging.
 */
package com.gn.android.compass.controller.activities;

import android.content.DialogInterface;
import android.os.Bundle;

import com.gn.android.compass.R;
import com.gn.android.compass.controller.dialog.CalibrationNeverShowAgainDialog;
import com.gn.android.controller.BaseActivity;
import com.gn.android.model.Log;
import com.gn.android.model.image.ImageManager;
import com.gn.android.model.image.MockImageManager;

/**
 * Used to start a dialog.
 */
public class CalibrationDialogStarterActivity extends BaseActivity {

	@Override
	protected ImageManager createDrawableManager() {
		// Builds the image manager that BaseActivity asks for from this activity's resources and
		// window manager.
		return new MockImageManager(getResources(), getWindowManager());
	}
	
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			Log.debug(getClass().getName(), "Calling onCreate");

			// Runs after super.onCreate so the activity is fully set up before it is passed to the
			// dialog as its context.
			showCalibrationDialog();
		} catch (Exception e) {
			Log.error(getClass().getName(), "Activity create failed", e);
			setFatalErrorOccurred(true);
			showErrorDialog((String) getText(R.string.activity_message001), e);
		}
	}
	
	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			Log.debug(getClass().getName(), "Calling onDestroy");
		} catch (Exception e) {
			// A destroy failure is rethrown only when no fatal error was recorded earlier, so an
			// activity already in an error state is torn down without a second crash.
			if (!isFatalErrorOccurred()) {
				setFatalErrorOccurred(true);
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onResume");
			}
		} catch (Exception e) {
			Log.error(getClass().getName(), "Activity resume failed", e);
			setFatalErrorOccurred(true);
			showErrorDialog((String) getText(R.string.activity_message004), e);
		}
	}
	
	@Override
	protected void onPause() {
		try {
			super.onPause();
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onPause");
			}
		} catch (Exception e) {
			setFatalErrorOccurred(true);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	protected void onRestart() {
		try {
			super.onRestart();
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onRestart");
			}
		} catch (Exception e) {
			Log.error(getClass().getName(), "Activity restart failed", e);
			setFatalErrorOccurred(true);
			showErrorDialog((String) getText(R.string.activity_message002), e);
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onStart");
			}
		} catch (Exception e) {
			Log.error(getClass().getName(), "Activity start (onStart) failed", e);
			setFatalErrorOccurred(true);
			showErrorDialog((String) getText(R.string.activity_message003), e);
		}
	}
	
	@Override
	protected void onStop() {
		try {
			super.onStop();
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onStop");
			}
		} catch (Exception e) {
			setFatalErrorOccurred(true);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	private void showCalibrationDialog() {
		final CalibrationNeverShowAgainDialog calibrationDialog = new CalibrationNeverShowAgainDialog(this);
		// When the user has chosen never to see the dialog again, nothing is shown and the
		// activity closes straight away.
		if (calibrationDialog.isDisabledByUser()) {
			finish();
		}
		else {
			// Finishing on dismiss ends this activity together with the dialog, so whatever
			// activity started it comes back into view once the dialog closes.
			calibrationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					finish();
				}
				
			});
			calibrationDialog.show();
		}
	}
}
