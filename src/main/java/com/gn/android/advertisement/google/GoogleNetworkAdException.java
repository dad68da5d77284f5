package com.gn.android.advertisement.google;

/**
 * An {@link GoogleAdException}, which signals that there was a network problem
 * within the Google ad operation.
 *
 */
public final class GoogleNetworkAdException extends GoogleAdException {

	/**
	 * Raised for network errors, which are not logged.
	 */
	public GoogleNetworkAdException() {
		super();
	}

	public GoogleNetworkAdException(String message) {
		super(message);
	}
}
