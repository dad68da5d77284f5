package com.gn.android.compass.model.sensor.value;

import android.hardware.SensorEvent;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.common.exception.ArgumentNullException;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Sensor value with any number of dimensions, kept as float and double values.
 */
public class UniversalSensorValue implements SensorValue {

	/** The sensor which has created this value. */
	private final SensorInterface sensor;

	/** The accuracy. */
	private final SensorAccuracy accuracy;

	/** The float values. */
	private final float[] floatValues;

	/** The double values. */
	private final double[] doubleValues;

	/** The measurement timestamp. */
	private long timestamp;

	/** The lock to synchronize the reading and writing operation on this value. */
	private final ReentrantReadWriteLock lock;

	/**
	 * Initializes a new instance.
	 * 
	 * @param sensor The sensor.
	 * @param sensorEvent The new event.
	 */
	public UniversalSensorValue(final SensorInterface sensor,
			final SensorEvent sensorEvent) {
		if (sensor == null) {
			throw new ArgumentNullException();
		}

		if (sensorEvent == null) {
			throw new ArgumentNullException();
		}

		// The lock has to exist before setTimestamp and setValues run below, because both acquire
		// it.
		this.lock = new ReentrantReadWriteLock();

		this.sensor = sensor;
		this.accuracy = SensorAccuracy.getFromAndroidAccuracy(sensorEvent.accuracy);
		// The array sizes come from the event, so later setValues calls must pass exactly this
		// many entries.
		this.floatValues = new float[sensorEvent.values.length];
		this.doubleValues = new double[sensorEvent.values.length];

		// The timestamp is taken from the event's own measurement timestamp.
		setTimestamp(sensorEvent.timestamp);
		setValues(sensorEvent.values);
	}

	/**
	 * Initializes the instance.
	 * 
	 * @param sensor The sensor.
	 * @param valueLength The number of values.
	 * @param accuracy The accuracy.
	 */
	public UniversalSensorValue(final SensorInterface sensor,
			final int valueLength, final SensorAccuracy accuracy) {
		if (sensor == null) {
			throw new ArgumentNullException();
		}

		this.lock = new ReentrantReadWriteLock();

		this.sensor = sensor;
		this.accuracy = accuracy;
		// A negative length throws NegativeArraySizeException. The accuracy may be null here, and
		// the timestamp stays at its default of 0.
		this.floatValues = new float[valueLength];
		this.doubleValues = new double[valueLength];
	}

	/**
	 * Applies the new values to the sensor value object.
	 * 
	 * @param values
	 *            The new values.
	 */
	public void setValues(final float[] values) {
		if (values == null) {
			throw new ArgumentNullException();
		}

		getLock().writeLock().lock();

		try {
			float[] targetValues = getFloatValues();
			double[] doubleTargetValues = getDoubleValues();

			// A length mismatch is rejected inside the lock, so neither array is changed. For
			// example, passing 3 values to a 1-slot object throws and leaves the old values.
			if (values.length != targetValues.length) {
				throw new IllegalArgumentException(
						String.format(
								"The values could not been set, "
										+ "because the passed array does contain %s entries, "
										+ "but the values array field does "
										+ "contain %s entries.",
								values.length, targetValues.length));
			}

			System.arraycopy(values, 0, targetValues, 0, values.length);

			// Keeps the double array in step with the float array, so both views always hold the
			// same reading.
			for (int i = 0; i < values.length; i++) {
				doubleTargetValues[i] = values[i];
			}
		} finally {
			getLock().writeLock().unlock();
		}
	}

	/**
	 * Applies the new values to the sensor value object.
	 * 
	 * @param values
	 *            The new values.
	 */
	public void setValues(final double[] values) {
		if (values == null) {
			throw new ArgumentNullException();
		}

		getLock().writeLock().lock();

		try {
			float[] floatTargetValues = getFloatValues();
			double[] targetValues = getDoubleValues();

			if (values.length != floatTargetValues.length) {
				throw new IllegalArgumentException(
						String.format(
								"The values could not been set, "
										+ "because the passed array does contain %s entries, "
										+ "but the values array field does "
										+ "contain %s entries.",
								values.length, floatTargetValues.length));
			}

			System.arraycopy(values, 0, targetValues, 0, values.length);

			for (int i = 0; i < values.length; i++) {
				// Narrowing to float can lose precision or become infinity for large doubles, so
				// the two arrays may differ slightly after this overload.
				floatTargetValues[i] = (float) values[i];
			}
		} finally {
			getLock().writeLock().unlock();
		}
	}

	/**
	 * Gets the float values of this sensor value.
	 * 
	 * @return The value.
	 */
	public float[] getFloatValues() {
		// Returns the live array without taking a read lock, so readers can see a write that is
		// still in progress.
		return this.floatValues;
	}

	/**
	 * Gets the double values of this sensor value.
	 * 
	 * @return The value.
	 */
	public double[] getDoubleValues() {
		return this.doubleValues;
	}

	/**
	 * Gets the sensor which was used to measure this event.
	 * 
	 * @return The sensor.
	 */
	@Override
	public SensorInterface getSensor() {
		return this.sensor;
	}

	/**
	 * Gets the accuracy of the measured values.
	 * 
	 * @return The accuracy.
	 */
	@Override
	public SensorAccuracy getAccuracy() {
		return this.accuracy;
	}

	/**
	 * Gets the measurement time.
	 * 
	 * @return The timestamp.
	 */
	@Override
	public long getTimestamp() {
		return this.timestamp;
	}

	/**
	 * Sets the timestamp value.
	 * 
	 * @param timestamp The new timestamp value.
	 */
	public void setTimestamp(final long timestamp) {
		getLock().writeLock().lock();

		try {
			this.timestamp = timestamp;
		} finally {
			getLock().writeLock().unlock();
		}
	}

	/**
	 * Gets the internally used lock to ensure thread safe read and write
	 * operations on this instance.
	 * 
	 * @return The lock.
	 */
	private ReentrantReadWriteLock getLock() {
		return this.lock;
	}
}
