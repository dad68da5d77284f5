/*
 * Compass fed by the rotation vector sensor: each reading is turned into a 3x3 rotation matrix
 * with SensorManager.getRotationMatrixFromVector and passed to the inherited heading pipeline. If
 * that call rejects the vector with IllegalArgumentException, workarroundEnabled is switched on
 * and the reading is dropped. From then on only the first four values are copied into a four-slot
 * buffer before conversion. After construction this class only ever sets the flag to true.
 */
package com.gn.android.compass.model.sensor.compass;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.SensorManager;

import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.implementation.RotationVectorSensor;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.android.compass.model.sensor.value.UniversalSensorValue;
import com.gn.common.exception.ArgumentNullException;

import java.util.Arrays;

public class RotationVectorCompass extends RotationMatrixCompass {

	private final RotationVectorSensor sensor;
	
	private float[] rotationMatrix;

	private final float[] rotationVector;

	private boolean workarroundEnabled;

	public RotationVectorCompass(final SensorDelay sensorDelay, final Context context) {
		super("Rotation Vector Compass", sensorDelay, context);

		if(context == null) throw new ArgumentNullException();
		if(sensorDelay == null) throw new ArgumentNullException();

		this.sensor = new RotationVectorSensor(context, sensorDelay);
		this.sensor.addListener(this);

		// These four slots hold the truncated vector used once workarroundEnabled is on.
		this.rotationVector = new float[4];
		this.setRotationMatrix(new float[9]);

		this.setWorkarroundEnabled(false);
		
		this.setResolution(this.sensor.getResolution());
		this.setPower(this.sensor.getPower());
		this.setMaximumRange(360.0f);
		this.setVersion(1);
		this.setMinDelay(this.sensor.getMinDelay());
	}

	private RotationVectorSensor getSensor() {
		return this.sensor;
	}

	public float[] getRotationMatrix() {
		return this.rotationMatrix;
	}

	public void setRotationMatrix(float[] rotationMatrix) {
		if(rotationMatrix == null) throw new ArgumentNullException();
		
		this.rotationMatrix = rotationMatrix;
	}

	public float[] getRotationVector() {
		return this.rotationVector;
	}

	public boolean isWorkarroundEnabled() {
		return this.workarroundEnabled;
	}

	public void setWorkarroundEnabled(final boolean workarroundEnabled) {
		this.workarroundEnabled = workarroundEnabled;
	}

	@Override
	@TargetApi(9)
	public void onSensorValueReceived(final SensorValue value) {
		if(value == null) throw new ArgumentNullException();
		
		final float[] rotationMatrix = this.getRotationMatrix();
		
		// The reused matrix is zeroed before each conversion, so a failed conversion leaves zeros
		// rather than the previous reading's values.
		java.util.Arrays.fill(rotationMatrix, 0.0f);
		
		final UniversalSensorValue sensorValue = (UniversalSensorValue) value;
		
		final float[] sensorValues = sensorValue.getFloatValues();

		// workarround: use only the first four values of the rotation vector
		final float[] rotationVector;
		if(this.isWorkarroundEnabled() == true) {
			rotationVector = this.getRotationVector();

			// Copies exactly four values, so a reading with fewer than four floats throws
			// IndexOutOfBoundsException here.
			System.arraycopy(sensorValues, 0, rotationVector, 0, rotationVector.length);
		}
		else {
			// Without the flag, the sensor's array is passed as is, whatever its length.
			rotationVector = sensorValues;
		}

		try {
			SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);
		}
		catch(final IllegalArgumentException e) {
			// The rejected reading raises no event; the next reading takes the truncated path.
			this.setWorkarroundEnabled(true);
			return;
		}

		this.raiseOnRotationMatrixChanged(rotationMatrix);
	}

	@Override
	public void startMeasuring() {
		super.startMeasuring();
		this.getSensor().startMeasuring();
	}

	@Override
	public void stopMeasuring() {
		super.stopMeasuring();
		this.getSensor().stopMeasuring();
	}

	public static boolean isSupported(final Context context) {
		return RotationVectorSensor.isSupported(context);
	}

}
