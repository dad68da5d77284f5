package com.gn.android.common.controller.ad.googleads;

import com.gn.android.common.controller.ad.AdException;

/**
 * A extended exception class for displaying any errors which have been occurred while displaying an Google AdMob banner ad.
 */
public class GoogleAdException extends AdException {

	/**
	 * Instantiates a new google ad exception.
	 */
	public GoogleAdException() {
		// This class and its subclasses are created, not thrown, by the banner view, which passes
		// them to raiseOnAdReceiveFailedEvent.
		super();
	}

	/**
	 * Instantiates a new google ad exception.
	 * @param detailMessage
	 * 			The detail message.
	 */
	public GoogleAdException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * Instantiates a new google ad exception.
	 * @param detailMessage
	 * 			The detail message.
	 * @param throwable
	 * 			The throwable.
	 */
	public GoogleAdException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	/**
	 * Instantiates a new google ad exception.
	 * @param throwable
	 * 			The throwable.
	 */
	public GoogleAdException(Throwable throwable) {
		super(throwable);
	}
}
