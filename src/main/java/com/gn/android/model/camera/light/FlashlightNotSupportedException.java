/*
 * Flashlight failure that marks missing support: thrown when the device lacks a flash or the
 * camera reports no flash mode. Code that catches FlashlightException also receives it.
 */
package com.gn.android.model.camera.light;

public class FlashlightNotSupportedException extends FlashlightException {

	private static final long serialVersionUID = -3484849918279467005L;

	public FlashlightNotSupportedException() {
		super();
	}

	public FlashlightNotSupportedException(String message) {
		super(message);
	}

	public FlashlightNotSupportedException(Throwable cause) {
		super(cause);
	}

	public FlashlightNotSupportedException(String message, Throwable cause) {
		super(message, cause);
	}

}
