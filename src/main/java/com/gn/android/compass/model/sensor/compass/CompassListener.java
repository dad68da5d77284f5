/*
 * Callback contract for compass readings, extending the generic sensor listener with one event
 * that carries the heading and its optional corrections.
 */
package com.gn.android.compass.model.sensor.compass;

import com.gn.android.compass.model.sensor.SensorAccuracy;
import com.gn.android.compass.model.sensor.SensorListener;

public interface CompassListener extends SensorListener  {

	/**
	 * The magnetic heading is a primitive and always supplied; true north and declination are
	 * boxed, so implementations must be ready for null.
	 */
	public void onCompassChanged(double magneticNorthDegree, Double trueNorthDegree, Float geomagneticDeclination, SensorAccuracy accuracy);
	
}
