package com.gn.android.advertisement.google;

/**
 * An {@link GoogleAdException}, which signals that there was no sufficient fill
 * for an Google ad block.
 */
public final class GoogleNoFillAdException extends GoogleAdException {

	/**
	 * Raised when no ad is available, which is not logged.
	 */
	public GoogleNoFillAdException() {
		super();
	}

	public GoogleNoFillAdException(String message) {
		super(message);
	}
}
