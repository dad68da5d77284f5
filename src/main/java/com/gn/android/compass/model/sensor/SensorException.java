/*
 * Unchecked base exception for sensor errors; the four constructors pass message and cause
 * straight to RuntimeException, so callers of startMeasuring need not catch or declare it.
 */
package com.gn.android.compass.model.sensor;

/**
 * Indicates that a sensor specific exception occurred. 
 *
 */
public class SensorException extends RuntimeException {

	private static final long serialVersionUID = -4024758975847261307L;

	public SensorException() {
		super();
	}
	
	public SensorException(final String message) {
		super(message);
	}
	
	public SensorException(final String message, final Throwable throwable) {
		super(message, throwable);
	}
	
	public SensorException(final Throwable throwable) {
		super(throwable);
	}
	
}
