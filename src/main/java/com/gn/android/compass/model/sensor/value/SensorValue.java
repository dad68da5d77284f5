/*
 * Holds one sensor reading as an immutable set of references: the float values, the sensor, the
 * accuracy and the timestamp, built either from a platform SensorEvent or from explicit parts.
 * Both constructors reject a null sensor and a null value source with ArgumentNullException before
 * any field is set.
 */
package com.gn.android.compass.model.sensor.value;

import android.hardware.SensorEvent;

import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.common.exception.ArgumentNullException;

public class SensorValue {

	// ---------- FIELDS ----------

	private final float[] values;
	private final SensorInterface sensor;
	private final int accuracy;
	private final long timestamp;

	// ---------- CONSTRUCTORS ----------

	/**
	 * @throws ArgumentNullException
	 *             if the passed sensor or sensorEvent is null
	 */
	public SensorValue(final SensorInterface sensor, final SensorEvent sensorEvent) {
		if (sensor == null) {
			throw new ArgumentNullException();
		}
		if (sensorEvent == null) {
			throw new ArgumentNullException();
		}

		// The event's values array is kept by reference, not copied, so getValues returns that
		// same array and later writes to it show through here.
		this.values = sensorEvent.values;
		this.sensor = sensor;
		this.accuracy = sensorEvent.accuracy;
		this.timestamp = sensorEvent.timestamp;
	}

	/**
	 * @throws ArgumentNullException
	 *             if the passed values or sensor is null
	 */
	public SensorValue(final float[] values, final SensorInterface sensor, final int accuracy, final long timestamp) {
		if (values == null) {
			throw new ArgumentNullException();
		}
		if (sensor == null) {
			throw new ArgumentNullException();
		}

		this.values = values;
		this.sensor = sensor;
		this.accuracy = accuracy;
		this.timestamp = timestamp;
	}

	// ---------- PUBLIC METHODS ----------

	public float[] getValues() {
		return this.values;
	}

	public SensorInterface getSensor() {
		return this.sensor;
	}

	public int getAccuracy() {
		return this.accuracy;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

}
