package com.gn.android.compass.model.sensor.implementation;

import android.content.Context;

import com.gn.android.compass.model.sensor.Sensor;
import com.gn.android.compass.model.sensor.SensorType;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.common.exception.ArgumentNullException;

/**
 * A sensor which measures the geomagnetic field value. Since this is a sensor
 * which is directly related to the Android framework the listener has to be add
 * or removed before or after using the sensor, otherwise no values will be
 * passed into it.
 */
public class GeomagneticFieldSensor extends Sensor {

	/**
	 * Initializes the instance.
	 * 
	 * @param context The context, which was passed into this method must be valid until this object
	 * is no longer used.
	 * @param delay The desired sensor delay.
	 */
	public GeomagneticFieldSensor(final Context context, final SensorDelay delay) {
		// The type is fixed to MAGNETIC_FIELD here, so callers only choose the delay; no values
		// arrive until startMeasuring is called.
		super(context, SensorType.MAGNETIC_FIELD, delay);
	}

	/**
	 * Gets a value indicating whether the specified context based android
	 * device supports this sensor type.
	 * 
	 * @param context
	 *            The android context to use.
	 * @return The value indicating the support.
	 */
	public static boolean isSupported(final Context context) {
		// A null context is rejected up front instead of being passed to the lookup.
		if (context == null) {
			throw new ArgumentNullException();
		}

		// Checks the same sensor type the constructor uses, so a true result means this class can
		// be built on the device.
		return hasSensor(SensorType.MAGNETIC_FIELD, context);
	}
}
