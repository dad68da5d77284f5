/*
 * Smooths each component of a sensor's values with its own exponential filter, all sharing one
 * alpha chosen from the wrapped sensor's delay at construction time. Filtered values keep the
 * incoming sensor, accuracy and timestamp, so only the numbers change.
 */
package com.gn.android.compass.model.sensor.filter;

import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.sensor.value.DoubleSensorValue;
import com.gn.common.exception.ArgumentNullException;

public class WeightSmoothingSensorFilter extends SensorFilter {
	/**
	 * One filter per array index, so each component keeps a separate history; the count is fixed
	 * for the life of the object.
	 */
	private final WeightSmoothingFilter[] filters;
	private final int sensorValueArrayItemCount;

	public WeightSmoothingSensorFilter(SensorInterface sensor,
			int sensorValueArrayItemCount) {
		super(sensor);

		double smoothingAlpha = getSmoothingAlpha(sensor.getDelay());
		WeightSmoothingFilter[] filters = new WeightSmoothingFilter[sensorValueArrayItemCount];
		for (int i = 0; i < filters.length; i++)
			filters[i] = new WeightSmoothingFilter(smoothingAlpha);

		this.filters = filters;
		this.sensorValueArrayItemCount = sensorValueArrayItemCount;
	}

	private WeightSmoothingFilter[] getFilters() {
		return filters;
	}

	private int getSensorValueArrayItemCount() {
		return sensorValueArrayItemCount;
	}

	@Override
	protected DoubleSensorValue filter(DoubleSensorValue currentSensorValue) {
		if (currentSensorValue == null)
			throw new ArgumentNullException();

		int length = getSensorValueArrayItemCount();

		double[] currentValues = currentSensorValue.getDoubleValues();
		double[] filteredValues = new double[length];

		// Reads exactly the first length components: a shorter incoming array throws
		// ArrayIndexOutOfBoundsException, and extra components are dropped from the output.
		for (int i = 0; i < length; i++)
			filteredValues[i] = getFilters()[i].filter(currentValues[i]);

		SensorInterface sensor = currentSensorValue.getSensor();
		int accuracy = currentSensorValue.getAccuracy();
		long timestamp = currentSensorValue.getTimestamp();

		DoubleSensorValue filteredSensorValue = new DoubleSensorValue(
				filteredValues, sensor, accuracy, timestamp);
		return filteredSensorValue;
	}

	public static double getSmoothingAlpha(SensorDelay delay) {
		if (delay == null)
			throw new ArgumentNullException();

		double alpha;
		// FASTEST and UNKNOWN fall to the default 0.045, the smallest weight and so the heaviest
		// smoothing; SLOW's 0.25 follows new readings most closely.
		switch (delay) {
		case FAST:
			alpha = 0.1f;
			break;
		case NORMAL:
			alpha = 0.2f;
			break;
		case SLOW:
			alpha = 0.25f;
			break;
		default:
			alpha = 0.045;
		}

		return alpha;
	}
}
