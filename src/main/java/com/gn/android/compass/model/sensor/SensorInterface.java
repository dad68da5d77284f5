package com.gn.android.compass.model.sensor;

import com.gn.android.compass.model.sensor.delay.SensorDelay;

/**
 * Represents a physical sensor hardware e.g. gyroscope or accelerometer. The sensor wraps the sensor in Android, and adds some little bit behavior.
 * 
 */
public interface SensorInterface {
	
	/**
	 * Name reported by the platform sensor.
	 */
	public String getName();
	
	public String getVendor();
	
	public float getResolution();
	
	public float getPower();
	
	public float getMaximumRange();
	
	public int getVersion();
	
	/**
	 * Delay fixed at construction; it does not change while measuring.
	 */
	public SensorDelay getDelay();
	
	/** 
	 * The min. delay of this sensor in microseconds. 
	 * <p>Supported since API level 9.</p>
	 * 
	 * @return The value of this sensor's min. delay.
	 */
	public int getMinDelay();
	
	/**
	 * Returns OTHER for platform types this enum does not list.
	 */
	public SensorType getType();
	
	/**
	 * The sensor accuracy. 
	 */
	public SensorAccuracy getAccuracy();
	
	/**
	 * Starts measuring the sensor. 
	 * <br><br>
	 * Sensors, for which this method has <b>not</b> been called, deliver no new values.
	 * 
	 * @throws SensorException if an error occurs while registering the sensor. 
	 */
	public void startMeasuring() throws SensorException;
	
	/**
	 * Stops value delivery; listeners stay attached, so a later startMeasuring resumes notifying
	 * them.
	 */
	public void stopMeasuring();
	
	/**
	 * Listeners are called for every value received while measuring; null is rejected.
	 */
	public void addListener(final SensorListener listener);
	
	public void removeListener(final SensorListener listener);
	
}
