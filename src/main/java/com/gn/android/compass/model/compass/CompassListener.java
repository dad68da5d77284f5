/*
 * Callback for compass readings; it adds magnetic heading, true-north heading and declination to
 * the sensor callback.
 */
package com.gn.android.compass.model.compass;

import com.gn.android.compass.model.sensor.SensorListener;

public interface CompassListener extends SensorListener
{
	void onCompassChanged(double magneticNorthDegree, double trueNorthDegree, double geomagneticDeclination);
}
