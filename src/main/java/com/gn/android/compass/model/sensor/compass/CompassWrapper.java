/*
 * Picks the compass implementation for the device from a context and a sampling delay.
 * isCompassSupported ORs the four static support checks, and createBestCompass tries the same
 * checks in a fixed order of preference: rotation vector, weight-smoothed gravity, weight-smoothed
 * accelerometer, then orientation. It returns the first variant the device supports. The
 * declination passed in is only stored and exposed; no compass created here receives it.
 */
package com.gn.android.compass.model.sensor.compass;

import android.content.Context;

import com.gn.android.compass.model.sensor.compass.accelerometer.WeightSmoothedAccelerometerCompass;
import com.gn.android.compass.model.sensor.compass.gravity.WeightSmoothedGravityCompass;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.common.exception.ArgumentNullException;

public class CompassWrapper {
	
	private final Context context;
	private final SensorDelay sensorDelay;
	private final float geomagneticDeclination;

	/**
	 * The declination is a primitive float with no validation; context and delay must be non-null.
	 */
	public CompassWrapper(final Context context, final SensorDelay sensorDelay, final float geomagneticDeclination) {
		super();
		
		if(context == null) throw new ArgumentNullException();
		if(sensorDelay == null) throw new ArgumentNullException();
		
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
	
	/**
	 * Support is rechecked per variant against the stored context, while isCompassSupported checks
	 * against the application context; if no variant matches, control falls through to the
	 * exception.
	 */
	public Compass createBestCompass() {
		if(isCompassSupported()) {
			final SensorDelay delay = this.getSensorDelay();
			final Context context = this.getContext();
			
			if(RotationVectorCompass.isSupported(context)) {
				final Compass compass = new RotationVectorCompass(delay, context);
				return compass;
			}
			
			if(WeightSmoothedGravityCompass.isSupported(context)) {
				final Compass compass = new WeightSmoothedGravityCompass(delay, context);
				return compass;
			}
			
			if(WeightSmoothedAccelerometerCompass.isSupported(context)) {
				final Compass compass = new WeightSmoothedAccelerometerCompass(delay, context);
				return compass;
			}
			
			if(OrientationCompass.isSupported(context)) {
				final Compass compass = new OrientationCompass(delay, this.context);
				return compass;
			}
		}
		
		throw new CompassNotSupportedException("The compass could not been created, because this device does not fulfill all needed requirements.");
	}
	
	public boolean isCompassSupported() {
		final Context context = this.getContext().getApplicationContext();
		
		// All four checks run even after one has succeeded; the result is true if at least one
		// variant's sensors exist.
		final boolean supportsRotationVectorCompass = RotationVectorCompass.isSupported(context);
		final boolean supportsGravityCompass = WeightSmoothedGravityCompass.isSupported(context);
		final boolean supportsAccelerometerCompass = WeightSmoothedAccelerometerCompass.isSupported(context);
		final boolean supportsOrientationCompass = OrientationCompass.isSupported(context);
		
		final boolean result = supportsRotationVectorCompass || supportsGravityCompass || supportsAccelerometerCompass || supportsOrientationCompass;
		return result;
	}

}
