/*
 * Accelerometer-typed Sensor: the constructor fixes SensorType.ACCELEROMETER and passes context
 * and delay to the base class, and isSupported returns the inherited hasSensor result for that
 * type after rejecting a null context.
 */
package com.gn.android.compass.model.sensor.implementation;

import android.content.Context;
import android.hardware.SensorEvent;

import com.gn.android.compass.model.sensor.Sensor;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.common.exception.ArgumentNullException;

public class AccelerometerSensor extends Sensor {

	public AccelerometerSensor(Context context, SensorDelay delay) {
		super(context, SensorType.ACCELEROMETER, delay);
	}

	public static boolean isSupported(Context context) {
		if (context == null)
			throw new ArgumentNullException();

		boolean hasSensor = hasSensor(SensorType.ACCELEROMETER, context);
		return hasSensor;
	}

	/**
	 * The override only delegates to the base class, so event handling is unchanged.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		super.onSensorChanged(event);
	};
}
