package com.gn.android.sensor;

import android.hardware.SensorManager;

/**
 * The accuracy of a sensor value. 
 */
public enum SensorAccuracy {

	/**
	 * UNKNOWN and INVALID use -100 and -101 as their platform codes, which no platform status uses.
	 */
	UNKNOWN(-3, -100), 
	INVALID(-2, -101), 
	NO_CONTACT(-1, SensorManager.SENSOR_STATUS_NO_CONTACT), 
	UNRELIABLE(0, SensorManager.SENSOR_STATUS_UNRELIABLE), 
	LOW(1, SensorManager.SENSOR_STATUS_ACCURACY_LOW), 
	MEDIUM(2, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM), 
	HIGH(3, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
	
	/**
	 * The platform status code, used for the lookup in getByAndroidId.
	 */
	private final int androidAccuracy;
	/**
	 * The level is ordered from the worst (-3, unknown) to the best (3, high).
	 */
	public final int levelId;
	
	private SensorAccuracy(final int accuracyLevel, final int androidAccuracy) {
		this.levelId = accuracyLevel;
		this.androidAccuracy = androidAccuracy;
	}

	public int getAndroidAccuracy() {
		return androidAccuracy;
	}

	public int getAccuracyLevel() {
		return levelId;
	}
	
	/**
	 * Never returns null; any code not listed maps to UNKNOWN.
	 */
	public static SensorAccuracy getByAndroidId(final int androidAccuracy) {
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
