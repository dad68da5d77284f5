/*
 * Linear-acceleration Sensor: the constructor fixes SensorType.LINEAR_ACCELERATION, and
 * isSupported rejects a null context and then requires both hasSensor for that type and an SDK
 * level of at least 9.
 */
package com.gn.android.compass.model.sensor.implementation;

import android.content.Context;

import com.gn.android.compass.model.sensor.Sensor;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

public class LinearAccelerationSensor extends Sensor {

	public LinearAccelerationSensor(Context context, SensorDelay delay) {
		super(context, SensorType.LINEAR_ACCELERATION, delay);
	}

	public static boolean isSupported(Context context) {
		if (context == null)
			throw new ArgumentNullException();

		boolean hasSensor = hasSensor(SensorType.LINEAR_ACCELERATION, context);
		// Below SDK level 9 the result is false even when hasSensor is true.
		boolean supportsSdk = AndroidVersionManager.getCurrentSdkVersion() >= 9;
		return hasSensor && supportsSdk;
	}
}
