package com.gn.android.compass.model.sensor.value;

import android.hardware.SensorEvent;

import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.common.exception.ArgumentNullException;

/**
 * Allows to store a sensor value together with a double array in order to prevent request overhead, when
 * converting values from float to double and than later again from double to float.
 * 
 */
public class DoubleSensorValue extends SensorValue {

	// ---------- FIELDS ----------

	private final double[] doubleValues;

	// ---------- CONSTRUCTORS ----------

	public DoubleSensorValue(final SensorValue sensorValue) {
		// The float array is shared with the source value, while the double array is a fresh copy,
		// so later edits to one are not seen in the other.
		super(sensorValue.getValues(), sensorValue.getSensor(), sensorValue.getAccuracy(), sensorValue.getTimestamp());
		this.doubleValues = convertFloatsToDoubles(sensorValue.getValues());
	}

	/**
	 * @throws ArgumentNullException
	 *             if the passed values or sensor is null
	 */
	public DoubleSensorValue(final double[] values, final SensorInterface sensor, final int accuracy,
			final long timestamp) {
		// Null values reach convertDoublesToFloats first, which throws ArgumentNullException
		// before the check below is reached.
		super(convertDoublesToFloats(values), sensor, accuracy, timestamp);
		if (values == null) {
			throw new ArgumentNullException();
		}
		// The caller's array is kept, not copied, so later changes to it alter getDoubleValues but
		// not the float values made at construction.
		this.doubleValues = values;
	}

	/**
	 * @throws ArgumentNullException
	 *             if the passed sensor or sensorEvent is null
	 */
	public DoubleSensorValue(final SensorInterface sensor, final SensorEvent sensorEvent) {
		super(sensor, sensorEvent);
		if (sensorEvent == null) {
			throw new ArgumentNullException();
		}
		// The super constructor has already thrown on a null event, so the check above only guards
		// the field read here.
		this.doubleValues = convertFloatsToDoubles(sensorEvent.values);
	}

	// ---------- PUBLIC METHODS ----------

	public double[] getDoubleValues() {
		return this.doubleValues;
	}

	// ---------- HELPER METHODS ----------

	/**
	 * @throws ArgumentNullException
	 *             if the passed values is null
	 */
	public static float[] convertDoublesToFloats(final double[] values) {
		if (values == null) {
			throw new ArgumentNullException();
		}

		final float[] result = new float[values.length];
		for (int i = 0; i < values.length; i++) {
			// Narrowing can lose precision and turns magnitudes beyond the float range into
			// infinity.
			result[i] = (float) values[i];
		}
		return result;
	}

	/**
	 * @throws ArgumentNullException
	 *             if the passed values is null
	 */
	public static double[] convertFloatsToDoubles(final float[] values) {
		if (values == null) {
			throw new ArgumentNullException();
		}

		final double[] result = new double[values.length];
		for (int i = 0; i < values.length; i++) {
			// Widening is exact, so converting back to float returns the same values.
			result[i] = values[i];
		}
		return result;
	}

}
