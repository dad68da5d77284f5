/*
 * Warns that magnetometer readings have low accuracy and lists interference sources, such as
 * magnets, metal, electrical devices, the body and heat, next to calibration. The constructor
 * passes the fixed title and message to MessageDialog. onCreate hides the negative button and
 * shows OK and Calibrate. A Calibrate click replaces this warning with a CalibrationDialog.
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

public final class LowMagnetometerSensorAccuracyWarningDialog extends MessageDialog {

	public LowMagnetometerSensorAccuracyWarningDialog(Context context) {
		super("Low Sensor Accuracy", "The magnetometer sensor in your device currently delivers sensor data with low accuracy. This could be due to magnetic field interferences near your device. Here are some possible solutions:\n\nCalibrate your device.\n\nKeep your device away from magnets. Note some smartphone cases have a magnetic clip.\n\nDon't hold your device to close to other electrical devices.\n\nDon't hold your device to close to objects made of metal.\n\nDon't hold your device to close to your body, because your body has a magnetic field, too.\n\nMake sure your device is not too hot, because heat can interfere with the sensors.", context);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*
		 * Negative button
		 */
		Button b = getButton(DialogInterface.BUTTON_NEGATIVE);
		// The negative button is emptied and set GONE, so only two buttons remain in the row.
		b.setText("");
		b.setVisibility(View.GONE);

		/*
		 * Positive button
		 */
		b = getButton(DialogInterface.BUTTON_POSITIVE);
		// The positive button only gets its text here; its click behavior comes from
		// MessageDialog.
		b.setText("OK");
		b.setVisibility(View.VISIBLE);

		/*
		 * Neutral button
		 */
		b = getButton(DialogInterface.BUTTON_NEUTRAL);
		// The neutral slot carries the Calibrate action, handled by onDialogNeutralButtonClicked
		// below.
		b.setText("Calibrate");
		b.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onDialogNeutralButtonClicked(BaseDialog dialog) {
		// Opens the calibration dialog on originalContext first, then dismisses this warning.
		new CalibrationDialog(originalContext).show();
		dismiss();
	}
}
