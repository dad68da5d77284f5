/*
 * Unchecked camera error, since ExtendedCamera throws it without declaring it, raised when an
 * operation needs an open camera; only the no-argument form supplies its own default message.
 */
package com.gn.android.model.camera;

public class CameraIsNotOpenException extends CameraException {
	private static final long serialVersionUID = 2109310490561788239L;
	
	public CameraIsNotOpenException() {
		this("An error occurred because the camera is not open.");
	}

	public CameraIsNotOpenException(String detailMessage) {
		super(detailMessage);
	}
	
	public CameraIsNotOpenException(Throwable throwable) {
		super(throwable);
	}
	
	public CameraIsNotOpenException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
