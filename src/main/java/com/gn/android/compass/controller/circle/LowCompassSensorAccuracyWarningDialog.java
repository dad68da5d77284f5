/*
 * Warns that the compass sensors deliver low-accuracy data and offers calibration. The constructor
 * supplies a fixed title and message to MessageDialog. onCreate then reconfigures the base
 * dialog's buttons so only OK and Calibrate show. A Calibrate click opens a CalibrationDialog and
 * closes this warning.
 */
package com.gn.android.compass.controller.circle;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gn.android.common.controller.dialog.BaseDialog;
import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.compass.controller.calibration.CalibrationDialog;

public final class LowCompassSensorAccuracyWarningDialog extends MessageDialog {

	public LowCompassSensorAccuracyWarningDialog(Context context) {
		super("Low Sensor Accuracy", "The sensors on your device currently deliver sensor data with low accuracy. There are a lot of possible reasons for this problem. Usually this problem can be solved by calibrating your device.", context);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*
		 * Negative button
		 */
		Button b = getButton(DialogInterface.BUTTON_NEGATIVE);
		// The negative button is emptied and set GONE, so it takes no space in the button row.
		b.setText("");
		b.setVisibility(View.GONE);

		/*
		 * Positive button
		 */
		b = getButton(DialogInterface.BUTTON_POSITIVE);
		// The positive button only gets its text here; what a click does comes from MessageDialog.
		b.setText("OK");
		b.setVisibility(View.VISIBLE);

		/*
		 * Neutral button
		 */
		b = getButton(DialogInterface.BUTTON_NEUTRAL);
		b.setText("Calibrate");
		b.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onDialogNeutralButtonClicked(BaseDialog dialog) {
		// The calibration dialog is built on originalContext and shown before this dialog is
		// dismissed.
		new CalibrationDialog(originalContext).show();
		dismiss();
	}
}
