package com.gn.android.compass.model.sensor;

import com.gn.android.compass.model.sensor.value.SensorValue;

/**
 * Listener which is notified, if encoded sensor values are available. These values were extracted from the Android sensor instance. 
 * <br>The raw measuring sensor data is encoded into a readable format, which is represented by {@link SensorValue}.
 *
 */
public interface SensorListener {
	
	/**
	 * Called when a new sensor value from the listener's sensor was received.
	 * 
	 * @param newValue The new sensor value. Never null. 
	 */
	public void onSensorValueReceived(final SensorValue newValue);

}
