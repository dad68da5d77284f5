package com.gn.android.compass.model.sensor;

import android.hardware.SensorManager;

/**
 * The accuracy of a sensor value. 
 */
public enum SensorAccuracy {

	/**
	 * UNKNOWN uses -1 as its platform code, so a reported -1 also maps to UNKNOWN.
	 */
	UNKNOWN(-1, -1), 
	UNRELIABLE(0, SensorManager.SENSOR_STATUS_UNRELIABLE), 
	LOW(1, SensorManager.SENSOR_STATUS_ACCURACY_LOW), 
	MEDIUM(2, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM), 
	HIGH(3, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
	
	/**
	 * The platform status code, used for the lookup in getFromAndroidAccuracy.
	 */
	private final int androidAccuracy;
	/**
	 * The level is ordered from 0 (unreliable) to 3 (high), with -1 for unknown.
	 */
	private final int accuracyLevel;
	
	private SensorAccuracy(final int accuracyLevel, final int androidAccuracy) {
		this.accuracyLevel = accuracyLevel;
		this.androidAccuracy = androidAccuracy;
	}

	public int getAndroidAccuracy() {
		return androidAccuracy;
	}

	public int getAccuracyLevel() {
		return accuracyLevel;
	}
	
	/**
	 * Never returns null; any code not listed maps to UNKNOWN.
	 */
	public static SensorAccuracy getFromAndroidAccuracy(final int androidAccuracy) {
		SensorAccuracy result = null;
		for(final SensorAccuracy curAccuracy : SensorAccuracy.values()) {
			if(curAccuracy.getAndroidAccuracy() == androidAccuracy) {
				result = curAccuracy;
				break;
			}
		}
		
		return result == null ? UNKNOWN : result;
	}
	
}
