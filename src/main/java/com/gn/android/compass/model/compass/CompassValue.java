/*
 * Sensor value that carries a computed magnetic-north heading, true-north heading and declination
 * in final fields. An empty raw array is passed to SensorValue, since these numbers are derived
 * rather than read from hardware, so readers use the dedicated getters.
 */
package com.gn.android.compass.model.compass;

import com.gn.android.compass.model.sensor.SensorInterface;
import com.gn.android.compass.model.sensor.value.SensorValue;

public class CompassValue extends SensorValue {
	private final double magneticNorthDegree;
	private final double trueNorthDegree;
	private final float geomagneticDeclination;

	public CompassValue(double magneticNorthDegree, double trueNorthDegree,
			float geomagneticDeclination, SensorInterface sensor, int accuracy,
			long timestamp) {
		super(new float[] {}, sensor, accuracy, timestamp);

		this.magneticNorthDegree = magneticNorthDegree;
		this.trueNorthDegree = trueNorthDegree;
		this.geomagneticDeclination = geomagneticDeclination;
	}

	public double getMagneticNorthDegree() {
		return this.magneticNorthDegree;
	}

	public double getTrueNorthDegree() {
		return this.trueNorthDegree;
	}

	public float getGeomagneticDeclination() {
		return this.geomagneticDeclination;
	}
}
