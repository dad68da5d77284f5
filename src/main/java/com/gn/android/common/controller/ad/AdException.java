/*
 * Unchecked exception for ad failures; the four constructors pass message and cause straight to
 * RuntimeException.
 */
package com.gn.android.common.controller.ad;

/**
 * An ad wrapper exception.
 */
public class AdException extends RuntimeException {

	public AdException() {
		super();
		}

	public AdException(String message) {
		super(message);
		}

	public AdException(String message, Throwable cause) {
		super(message, cause);
		}

	public AdException(Throwable cause) {
		super(cause);
		}

}
