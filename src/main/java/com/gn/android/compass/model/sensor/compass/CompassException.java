/*
 * Unchecked exception for compass failures; MultiSensorCompass, OrientationCompass and
 * RotationMatrixCompass catch it around their per-reading work, so a failing reading produces no
 * event.
 */
package com.gn.android.compass.model.sensor.compass;

public class CompassException extends RuntimeException {

	private static final long serialVersionUID = 5753701622829721378L;

	public CompassException() {
		super();
	}

	public CompassException(String detailMessage) {
		super(detailMessage);
	}

	public CompassException(Throwable throwable) {
		super(throwable);
	}

	public CompassException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
