/*
 * Unchecked exception for a platform version the code cannot work with. It extends
 * RuntimeException directly, so it is unrelated to the camera exceptions, and its constructors
 * forward unchanged.
 */
package com.gn.android.model.exception;

public class UncompatibleAndroidVersionException extends RuntimeException {

	private static final long serialVersionUID = -6417714588610919126L;

	public UncompatibleAndroidVersionException() {
		super();
	}

	public UncompatibleAndroidVersionException(String message) {
		super(message);
	}

	public UncompatibleAndroidVersionException(Throwable cause) {
		super(cause);
	}

	public UncompatibleAndroidVersionException(String message, Throwable cause) {
		super(message, cause);
	}

}
