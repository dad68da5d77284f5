/*
 * Unchecked exception with the four standard RuntimeException constructors, for failures related
 * to the ringer mode. Because it is unchecked, methods that throw it need not declare it.
 */
package com.gn.android.common.model.sound.volume;

public class VolumeRingerModeException extends RuntimeException {

	private static final long serialVersionUID = -2926116986446039824L;

	public VolumeRingerModeException() {
		super();
	}

	public VolumeRingerModeException(String detailMessage) {
		super(detailMessage);
	}

	public VolumeRingerModeException(Throwable throwable) {
		super(throwable);
	}

	public VolumeRingerModeException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
}
