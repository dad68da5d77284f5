/*
 * Subtype of CompassException signalling that the device has none of the sensors any compass
 * variant needs; CompassWrapper.createBestCompass throws it when every support check fails.
 */
package com.gn.android.compass.model.sensor.compass;

public class CompassNotSupportedException extends CompassException {

	private static final long serialVersionUID = 5753701622829721378L;

	public CompassNotSupportedException() {
		super();
	}

	public CompassNotSupportedException(String detailMessage) {
		super(detailMessage);
	}

	public CompassNotSupportedException(Throwable throwable) {
		super(throwable);
	}

	public CompassNotSupportedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
