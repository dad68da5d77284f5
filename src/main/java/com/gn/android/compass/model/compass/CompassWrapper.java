/*
 * Chooses and builds a compass implementation for the device from the stored context and sensor
 * delay. createBestCompass tries the candidates in a fixed order of preference and returns the
 * first whose support check passes, throwing CompassNotSupportedException if none does. The stored
 * declination is only exposed through its getter and is not handed to the created compass.
 */
package com.gn.android.compass.model.compass;

import android.content.Context;

import com.gn.android.compass.model.compass.accelerometer.WeightSmoothedAccelerometerCompass;
import com.gn.android.compass.model.compass.gravity.WeightSmoothedGravityCompass;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.common.exception.ArgumentNullException;

public class CompassWrapper {
	private final Context context;
	private final SensorDelay sensorDelay;
	private final float geomagneticDeclination;

	public CompassWrapper(Context context, SensorDelay sensorDelay,
			float geomagneticDeclination) {
		if (context == null) {
			throw new ArgumentNullException();
		}
		if (sensorDelay == null) {
			throw new ArgumentNullException();
		}

		this.context = context;
		this.sensorDelay = sensorDelay;
		this.geomagneticDeclination = geomagneticDeclination;
	}

	private Context getContext() {
		return this.context;
	}

	public SensorDelay getSensorDelay() {
		return this.sensorDelay;
	}

	public float getGeomagneticDeclination() {
		return this.geomagneticDeclination;
	}

	public Compass createBestCompass() {
		final SensorDelay delay = getSensorDelay();
		final Context context = getContext();
		Compass compass;

		// create best compass, that the current device can handle
		if (RotationVectorCompass.isSupported(context)) {
			compass = new RotationVectorCompass(delay, context);
		} else if (WeightSmoothedGravityCompass.isSupported(context)) {
			compass = new WeightSmoothedGravityCompass(delay, context);
		} else if (WeightSmoothedAccelerometerCompass.isSupported(getContext())) {
			compass = new WeightSmoothedAccelerometerCompass(delay, context);
		} else if (OrientationCompass.isSupported(getContext())) {
			compass = new OrientationCompass(this.context, delay);
		} else {
			throw new CompassNotSupportedException(
					"The compass could not been created, because this device does not fulfill all needed requirements.");
		}

		return compass;
	}
}
