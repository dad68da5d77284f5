/*
 * Abstract compass that combines a magnetic-field sensor with an accelerometer or gravity sensor.
 * startMeasuring attaches to and starts both sensors. Each reading from either one replaces the
 * stored array for its kind, and then a rotation matrix is built, remapped to the screen and
 * turned into a heading raised to listeners. Sensor properties combine both inputs: the larger
 * resolution and minimum delay, the lower accuracy level and the summed power.
 */
package com.gn.android.compass.model.compass;

import android.content.Context;
import android.hardware.SensorManager;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.SensorException;
import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.android.compass.model.sensor.SensorListener;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.implementation.AccelerometerSensor;
import com.gn.android.compass.model.sensor.implementation.GravitySensor;
import com.gn.android.compass.model.sensor.implementation.MagneticFieldSensor;
import com.gn.android.compass.model.sensor.value.SensorValue;
import com.gn.common.exception.ArgumentNullException;

public abstract class DynamicCompass extends Compass implements SensorInterface,
		SensorListener {
	private final SensorInterface magneticFieldSensor;
	private final SensorInterface accelerometerSensor;
	private float[] magneticFieldValues;
	private float[] accelerometerValues;

	public DynamicCompass(Context context, SensorDelay delay,
			SensorInterface magneticSensor, SensorInterface accelerometerSensor) {
		super(context, delay);

		if (context == null) {
			throw new ArgumentNullException();
		}
		if (delay == null) {
			throw new ArgumentNullException();
		}
		if (accelerometerSensor == null) {
			throw new ArgumentNullException();
		}

		this.magneticFieldSensor = magneticSensor;
		this.accelerometerSensor = accelerometerSensor;
		// Both arrays start zero-filled, so getRotationMatrix reports failure until real vectors
		// are stored.
		setMagneticFieldValues(new float[3]);
		setAccelerometerValues(new float[3]);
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

	private void setMagneticFieldValues(float[] magneticFieldValues) {
		if (magneticFieldValues == null) {
			throw new ArgumentNullException();
		}

		this.magneticFieldValues = magneticFieldValues;
	}

	private float[] getAccelerometerValues() {
		return this.accelerometerValues;
	}

	private void setAccelerometerValues(float[] values) {
		if (values == null) {
			throw new ArgumentNullException();
		}

		this.accelerometerValues = values;
	}

	/**
	 * The inherited start runs first so the declination manager is active; each sensor gets this
	 * listener before it starts, so readings emitted right after start reach
	 * onSensorValueReceived.
	 */
	@Override
	public void startMeasuring() {
		super.startMeasuring();

		getMagneticFieldSensor().addListener(this);
		getMagneticFieldSensor().startMeasuring();

		getAccelerometerSensor().addListener(this);
		getAccelerometerSensor().startMeasuring();
	}

	/**
	 * Mirrors start: each sensor is stopped before this listener is removed from it.
	 */
	@Override
	public void stopMeasuring() {
		super.stopMeasuring();

		getMagneticFieldSensor().stopMeasuring();
		getMagneticFieldSensor().removeListener(this);

		getAccelerometerSensor().stopMeasuring();
		getAccelerometerSensor().removeListener(this);
	}

	/**
	 * A failed calculation, such as getRotationMatrix returning false on a zero-filled initial
	 * array, throws CompassException, which is caught so that the reading is skipped without an
	 * event. RuntimeException from remapRotationMatrix is not a CompassException and propagates.
	 */
	@Override
	public void onSensorValueReceived(SensorValue value) {
		try {
			float[] acclerometerValues = getAccelerometerValues();
			float[] magneticValues = getMagneticFieldValues();

			// The sensor's type decides which array the values replace; gravity and accelerometer
			// readings share the accelerometer slot.
			SensorType sensorType = value.getSensor().getType();
			float[] values = value.getValues();
			if (sensorType == SensorType.MAGNETIC_FIELD) {
				setMagneticFieldValues(values);
			} else if (sensorType == SensorType.GRAVITY
					|| sensorType == SensorType.ACCELEROMETER) {
				setAccelerometerValues(values);
			} else {
				throw new SensorException(
						"The sensor value received could not been processed, because the passed value does not belong any expected registered sensor.");
			}

			// getRotationMatrix fills a 3x3 matrix; the inclination matrix argument is null
			// because only the rotation is needed.
			float[] rotationMatrix = new float[9];
			boolean result = SensorManager.getRotationMatrix(rotationMatrix,
					null, acclerometerValues, magneticValues);
			if (!result) {
				throw new CompassException(
						"The magnetic north could not be calculated, because the rotation matrix could not been retrieved");
			}

			double magneticNorth = calcMagneticNorthDegree(rotationMatrix);
			this.raiseOnCompassChangedEvent(magneticNorth);
		} catch (CompassException e) {

		}
	}

	/**
	 * Requires a magnetic-field sensor plus at least one of accelerometer or gravity sensor.
	 */
	public static boolean isSupported(Context context) {
		if (context == null) {
			throw new ArgumentNullException();
		}

		return MagneticFieldSensor.isSupported(context)
				&& (AccelerometerSensor.isSupported(context) || GravitySensor
						.isSupported(context));
	}

	@Override
	public String getName() {
		return "Dynamic Compass";
	}

	/**
	 * A heading derived from both sensors can be no finer than its coarser input, so the larger
	 * resolution is reported.
	 */
	@Override
	public float getResolution() {
		return Math.max(getMagneticFieldSensor().getResolution(),
				getAccelerometerSensor().getResolution());
	}

	/**
	 * Both sensors run at once, so their power draws add up.
	 */
	@Override
	public float getPower() {
		return getMagneticFieldSensor().getPower()
				+ getAccelerometerSensor().getPower();
	}

	/**
	 * Headings span a full circle, so 360 is reported instead of a hardware range.
	 */
	@Override
	public float getMaximumRange() {
		// maximum range is 360°
		return 360;
	}

	@Override
	public int getVersion() {
		return 1;
	}

	/**
	 * Events are bounded by the slower of the two sensors, so the larger minimum delay is
	 * reported.
	 */
	@Override
	public int getMinDelay() {
		return Math.max(getMagneticFieldSensor().getMinDelay(),
				getAccelerometerSensor().getMinDelay());
	}

	/**
	 * Rates the heading by its less accurate input. Example: levels 3 and 1 give the accuracy for
	 * level 1.
	 */
	@Override
	public SensorAccuracy getAccuracy() {
		SensorAccuracy magneticAccuracy = getMagneticFieldSensor()
				.getAccuracy();
		int magneticLevel = magneticAccuracy.getAccuracyLevel();

		SensorAccuracy accelerometerAccuracy = getAccelerometerSensor()
				.getAccuracy();
		int accelerometerLevel = accelerometerAccuracy.getAccuracyLevel();

		return SensorAccuracy.getFromAndroidAccuracy(Math.min(magneticLevel,
				accelerometerLevel));
	}
}
