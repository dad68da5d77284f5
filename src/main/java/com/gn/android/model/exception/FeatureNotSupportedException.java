/*
 * Unchecked exception signalling that a device feature is absent. As a RuntimeException it needs
 * no throws clause, and all four constructors forward to the superclass.
 */
package com.gn.android.model.exception;

public class FeatureNotSupportedException extends RuntimeException {

	private static final long serialVersionUID = -8865481937165648464L;

	public FeatureNotSupportedException() {
		super();
	}

	public FeatureNotSupportedException(String message) {
		super(message);
	}

	public FeatureNotSupportedException(Throwable cause) {
		super(cause);
	}

	public FeatureNotSupportedException(String message, Throwable cause) {
		super(message, cause);
	}

}
