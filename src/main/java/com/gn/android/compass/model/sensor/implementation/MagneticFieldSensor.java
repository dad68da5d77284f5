/*
 * Magnetic-field Sensor: the constructor fixes SensorType.MAGNETIC_FIELD and forwards context and
 * delay, and isSupported returns hasSensor for that type after rejecting a null context.
 */
package com.gn.android.compass.model.sensor.implementation;

import android.content.Context;
import android.hardware.SensorEvent;

import com.gn.android.compass.model.sensor.Sensor;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.common.exception.ArgumentNullException;

public class MagneticFieldSensor extends Sensor {

	public MagneticFieldSensor(Context context, SensorDelay delay) {
		super(context, SensorType.MAGNETIC_FIELD, delay);
	}

	public static boolean isSupported(Context context) {
		if (context == null)
			throw new ArgumentNullException();

		boolean hasSensor = hasSensor(SensorType.MAGNETIC_FIELD, context);
		return hasSensor;
	}

	/**
	 * The override only calls the base implementation, so event handling stays the same.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		super.onSensorChanged(event);
	};
}
