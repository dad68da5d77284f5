/*
 * Base for compasses that fuse a magnetic field sensor with an accelerometer-type sensor. Each
 * incoming reading is copied into the latest-values buffer for its kind.
 * SensorManager.getRotationMatrix then combines both buffers into a reused 3x3 rotation matrix,
 * which raiseOnRotationMatrixChanged turns into a heading. The compass registers itself as a
 * listener on both sensors in startMeasuring and unregisters in stopMeasuring, and its accuracy is
 * the lower of the two sensors' levels.
 */
package com.gn.android.compass.model.sensor.compass;

import android.content.Context;
import android.hardware.SensorManager;

import com.gn.android.compass.model.sensor.Sensor;
import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.SensorException;
import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.implementation.AccelerometerSensor;
import com.gn.android.compass.model.sensor.implementation.GeomagneticFieldSensor;
import com.gn.android.compass.model.sensor.implementation.GravitySensor;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.android.compass.model.sensor.value.UniversalSensorValue;
import com.gn.common.exception.ArgumentNullException;

import java.util.Arrays;

public abstract class MultiSensorCompass extends RotationMatrixCompass {

	private final SensorInterface magneticFieldSensor;
	private final SensorInterface accelerometerSensor;

	private final float[] rotationMatrix;

	private final float[] magneticFieldValues;
	private final float[] accelerometerValues;

	/**
	 * Metadata is derived from both sensors. A null magnetic field sensor is not checked directly,
	 * but it fails in getResolution with ArgumentNullException.
	 */
	protected MultiSensorCompass(final String name, final SensorDelay sensorDelay, final SensorInterface magneticFieldSensor, final SensorInterface accelerometerSensor, final Context context) {
		super(name, sensorDelay, context);

		if(context == null) throw new ArgumentNullException();
		if(sensorDelay == null) throw new ArgumentNullException();
		if(accelerometerSensor == null) throw new ArgumentNullException();

		this.magneticFieldSensor = magneticFieldSensor;
		this.accelerometerSensor = accelerometerSensor;

		this.rotationMatrix = new float[9];

		// These hold the latest reading per sensor and start at zero, so until both sensors have
		// reported, one buffer still holds zeros when the matrix is built.
		this.magneticFieldValues = new float[3];
		this.accelerometerValues = new float[3];

		this.setResolution(getResolution(magneticFieldSensor, accelerometerSensor));
		this.setPower(getPower(magneticFieldSensor, accelerometerSensor));
		this.setMaximumRange(360.0f);
		this.setVersion(1);
		this.setMinDelay(getMinDelay(magneticFieldSensor, accelerometerSensor));
	}

	public SensorInterface getMagneticFieldSensor() {
		return this.magneticFieldSensor;
	}

	public SensorInterface getAccelerometerSensor() {
		return this.accelerometerSensor;
	}

	private float[] getMagneticFieldValues() {
		return this.magneticFieldValues;
	}

	private float[] getAccelerometerValues() {
		return this.accelerometerValues;
	}

	public float[] getRotationMatrix() {
		return this.rotationMatrix;
	}

	@Override
	public void startMeasuring() {
		super.startMeasuring();

		// Registering before starting means any value produced as the sensor starts reaches this
		// compass.
		this.getMagneticFieldSensor().addListener(this);
		this.getMagneticFieldSensor().startMeasuring();

		this.getAccelerometerSensor().addListener(this);
		this.getAccelerometerSensor().startMeasuring();
	}

	@Override
	public void stopMeasuring() {
		super.stopMeasuring();

		this.getMagneticFieldSensor().stopMeasuring();
		this.getMagneticFieldSensor().removeListener(this);

		this.getAccelerometerSensor().stopMeasuring();
		this.getAccelerometerSensor().removeListener(this);
	}

	@Override
	public void onSensorValueReceived(final SensorValue value) {
		try {
			// Arrays
			final float[] acclerometerValues = this.getAccelerometerValues();
			final float[] magneticValues = this.getMagneticFieldValues();

			// process value
			final SensorType sensorType = value.getSensor().getType();
			// The cast assumes both sensors deliver UniversalSensorValue; any other SensorValue
			// type throws ClassCastException, which the CompassException catch does not cover.
			final UniversalSensorValue sensorValue = (UniversalSensorValue) value;

			final float[] sensorValues = sensorValue.getFloatValues();
			if(sensorType == SensorType.MAGNETIC_FIELD) {
				// The copy length comes from the reading, so the buffer expects at most three
				// values; a longer array makes arraycopy throw IndexOutOfBoundsException.
				System.arraycopy(sensorValues, 0, magneticValues, 0, sensorValues.length);
			}
			else if((sensorType == SensorType.GRAVITY) || (sensorType == SensorType.ACCELEROMETER)) {
				System.arraycopy(sensorValues, 0, acclerometerValues, 0, sensorValues.length);
			}
			else throw new SensorException(
					"The sensor value received could not been processed, because the passed value does not belong to any expected registered sensor."
			);
			
			final float[] rotationMatrix = this.getRotationMatrix();
			
			// Clearing first keeps stale entries out of the matrix; it is forwarded only when
			// getRotationMatrix reports success, and the null argument skips the inclination
			// matrix.
			java.util.Arrays.fill(rotationMatrix, 0.0f);

			final boolean result = SensorManager.getRotationMatrix(
					rotationMatrix,
					null,
					acclerometerValues,
					magneticValues
			);
			
			if(result) {
				this.raiseOnRotationMatrixChanged(rotationMatrix);
			}
		}
		catch(final CompassException e) {

		}
	}

	@Override
	public void onAccuracyChanged(final Sensor sensor, final SensorAccuracy accuracy) {
		// allocate accuracies
		final int magneticFieldAccuracyLevel = this.getMagneticFieldSensor().getAccuracy().getLevelId();
		// Both levels are read from the sensors themselves, not from the argument, so the passed
		// accuracy only triggers the recomputation.
		final int accelerometerAccuracyLevel = this.getAccelerometerSensor().getAccuracy().getLevelId();

		// calculate accuracy of compass
		final int compassAccuracyLevel = Math.min(magneticFieldAccuracyLevel, accelerometerAccuracyLevel);

		// The compass is only as accurate as its weaker sensor: a magnetic level of 1 and an
		// accelerometer level of 3 give min 1, which is mapped back to a SensorAccuracy.
		final SensorAccuracy compassAccuracy = SensorAccuracy.getFromAndroidAccuracy(compassAccuracyLevel);

		super.onAccuracyChanged(sensor, compassAccuracy);
	}

	public static boolean isSupported(final Context context) {
		if(context == null) throw new ArgumentNullException();

		// The condition mirrors the two buffers filled in onSensorValueReceived: one magnetic
		// source plus one gravity or acceleration source.
		final boolean result = GeomagneticFieldSensor.isSupported(context) && (AccelerometerSensor.isSupported(context) || GravitySensor.isSupported(context));
		return result;
	}

	protected static float getResolution(final SensorInterface magneticFieldSensor, final SensorInterface accelerometerSensor) {
		if(magneticFieldSensor == null) throw new ArgumentNullException();
		if(accelerometerSensor == null) throw new ArgumentNullException();

		// Takes the larger resolution value of the two, e.g. 0.5 and 0.01 give 0.5.
		return Math.max(magneticFieldSensor.getResolution(), accelerometerSensor.getResolution());
	}

	protected static float getPower(final SensorInterface magneticFieldSensor, final SensorInterface accelerometerSensor) {
		if(magneticFieldSensor == null) throw new ArgumentNullException();
		if(accelerometerSensor == null) throw new ArgumentNullException();

		// Both sensors run together, so their power draws add, e.g. 6 and 0.25 give 6.25.
		return magneticFieldSensor.getPower() + accelerometerSensor.getPower();
	}

	protected static int getMinDelay(final SensorInterface magneticFieldSensor, final SensorInterface accelerometerSensor) {
		if(magneticFieldSensor == null) throw new ArgumentNullException();
		if(accelerometerSensor == null) throw new ArgumentNullException();

		// The compass can't update faster than its slower sensor, so the larger minimum delay
		// wins: 10000 and 20000 give 20000.
		return Math.max(magneticFieldSensor.getMinDelay(), accelerometerSensor.getMinDelay());
	}

}
