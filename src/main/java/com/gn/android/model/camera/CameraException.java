package com.gn.android.model.camera;

/**
 * Base of the camera failures; unchecked, because the camera wrapper throws it from methods without a throws clause (e.g. open and close).
 */
public class CameraException extends RuntimeException {
	/**
	 * Fixed serial version for serialized instances.
	 */
	private static final long serialVersionUID = -2930781536414587425L;

	public CameraException() {
		super();
	}

	public CameraException(String detailMessage) {
		super(detailMessage);
	}
	
	/**
	 * The message becomes the cause's toString(), or null for a null cause.
	 */
	public CameraException(Throwable throwable) {
		super(throwable);
	}
	
	public CameraException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
