package com.gn.android.sensor.raw.filter;

import com.gn.android.sensor.raw.RawSensorValue;

/**
 * Interface for objects which can filter sensor values.
 * 
 */
public interface RawSensorFilter {

	
	/**
	 * Filters the passed sensor value.
	 * 
	 * @param sensorValue
	 * 			The sensor value which should be filtered.
	 * 
	 * @throws ArgumentNullException
	 * 			Thrown, if the passed sensor value is <code>null</code>.
	 * @throws IllegalArgumentException
	 * 			Thrown, if the number of contained sensor value entries does not match the expected number.
	 */
	void filter(RawSensorValue sensorValue);
	
	/**
	 * Fills the passed sensor value with the raw filtered sensor values.
	 * 
	 * @param destinationSensorValue
	 * 			The destination value which should be filled.
	 * 
	 * @throws ArgumentNullException
	 * 			Thrown, if the passed destination sensor value is <code>null</code>.
	 */
	void fill(RawSensorValue destinationSensorValue);
	
}
