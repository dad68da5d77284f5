/*
 * Gravity Sensor: the constructor fixes SensorType.GRAVITY and forwards context and delay, while
 * isSupported requires both hasSensor for that type and SDK level 9 or higher.
 */
package com.gn.android.compass.model.sensor.implementation;

import android.content.Context;
import android.hardware.SensorEvent;

import com.gn.android.compass.model.sensor.Sensor;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

public class GravitySensor extends Sensor {

	public GravitySensor(Context context, SensorDelay delay) {
		super(context, SensorType.GRAVITY, delay);
	}

	public static boolean isSupported(Context context) {
		if (context == null)
			throw new ArgumentNullException();

		boolean hasSensor = hasSensor(SensorType.GRAVITY, context);
		// With an SDK level of 8, for example, the result is false whatever hasSensor reports.
		boolean supportsSdk = AndroidVersionManager.getCurrentSdkVersion() >= 9;
		return hasSensor && supportsSdk;
	}

	/**
	 * Pure delegation to the base handler, with no extra processing.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		super.onSensorChanged(event);
	}
}
