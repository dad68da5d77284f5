/*
 * Subclass of SensorException that adds no state; its four constructors pass the message and cause
 * unchanged to the parent.
 */
package com.gn.android.compass.model.sensor.delay;

import com.gn.android.compass.model.sensor.SensorException;

public class SensorDelayException extends SensorException {
	private static final long serialVersionUID = 5500859513442367521L;

	public SensorDelayException() {
		super();
	}

	public SensorDelayException(String detailMessage) {
		super(detailMessage);
	}

	public SensorDelayException(Throwable throwable) {
		super(throwable);
	}

	public SensorDelayException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
