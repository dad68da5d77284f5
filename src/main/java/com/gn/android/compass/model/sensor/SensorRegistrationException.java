/*
 * Thrown by Sensor.registerSensor, and so by startMeasuring, when SensorManager.registerListener
 * returns false; as a SensorException subtype it is also caught by handlers for that base type.
 */
package com.gn.android.compass.model.sensor;

/**
 * Indicates that the sensor could not been registered to the system. 
 *
 */
public class SensorRegistrationException extends SensorException {

	private static final long serialVersionUID = -1896869661175296576L;

	public SensorRegistrationException() {
		super();
	}
	
	public SensorRegistrationException(final String message, final Throwable throwable) {
		super(message, throwable);
	}
	
	public SensorRegistrationException(final String message) {
		super(message);
	}
	
	public SensorRegistrationException(final Throwable throwable) {
		super(throwable);
	}
	
}
