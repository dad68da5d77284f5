/*
 * Camera error type whose four constructors all forward to CameraException; unlike
 * CameraIsNotOpenException, the no-argument constructor sets no message of its own.
 */
package com.gn.android.model.camera;

public class CameraNotSupportedException extends CameraException {
	private static final long serialVersionUID = 106390363653399067L;

	public CameraNotSupportedException() {}

	public CameraNotSupportedException(String detailMessage) {
		super(detailMessage);
	}
	
	public CameraNotSupportedException(Throwable throwable) {
		super(throwable);
	}
	
	public CameraNotSupportedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
