/*
 * Ambient-temperature Sensor: the constructor fixes SensorType.AMBIENT_TEMPERATURE, and
 * isSupported combines the inherited hasSensor check with an SDK-level test.
 */
package com.gn.android.compass.model.sensor.implementation;

import android.content.Context;

import com.gn.android.compass.model.sensor.Sensor;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

public class AmbientTemperatureSensor extends Sensor {

	public AmbientTemperatureSensor(Context context, SensorDelay delay) {
		super(context, SensorType.AMBIENT_TEMPERATURE, delay);
	}

	public static boolean isSupported(Context context) {
		if (context == null)
			throw new ArgumentNullException();

		boolean hasSensor = hasSensor(SensorType.AMBIENT_TEMPERATURE, context);
		// Both must hold: on an SDK level below 14 the result is false even when hasSensor
		// returned true.
		boolean supportsSdk = AndroidVersionManager.getCurrentSdkVersion() >= 14;
		return hasSensor && supportsSdk;
	}
}
