/*
 * Proximity Sensor whose constructor fixes SensorType.PROXIMITY; isSupported throws
 * ArgumentNullException on a null context and otherwise returns hasSensor for that type, with no
 * SDK-level condition.
 */
package com.gn.android.compass.model.sensor.implementation;

import android.content.Context;

import com.gn.android.compass.model.sensor.Sensor;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.common.exception.ArgumentNullException;

public class ProximitySensor extends Sensor {

	public ProximitySensor(Context context, SensorDelay delay) {
		super(context, SensorType.PROXIMITY, delay);
	}

	public static boolean isSupported(Context context) {
		if (context == null)
			throw new ArgumentNullException();

		boolean hasSensor = hasSensor(SensorType.PROXIMITY, context);
		return hasSensor;
	}
}
