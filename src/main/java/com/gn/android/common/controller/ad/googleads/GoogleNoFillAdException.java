package com.gn.android.common.controller.ad.googleads;

/**
 * A extended exception for the case that no Google AdMob banner ad was available (no fill).
 */
public class GoogleNoFillAdException extends GoogleAdException {

	/**
	 * Instantiates a new google no fill ad exception.
	 */
	public GoogleNoFillAdException() {
		// Created for AdRequest.ERROR_CODE_NO_FILL, meaning the request worked but no banner was
		// available to serve.
		super();
	}

	/**
	 * Instantiates a new google no fill ad exception.
	 * @param detailMessage
	 * 			The detail message.
	 */
	public GoogleNoFillAdException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * Instantiates a new google no fill ad exception.
	 * @param detailMessage
	 * 			The detail message.
	 * @param throwable
	 * 			The throwable.
	 */
	public GoogleNoFillAdException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	/**
	 * Instantiates a new google no fill ad exception.
	 * @param throwable
	 * 			The throwable.
	 */
	public GoogleNoFillAdException(Throwable throwable) {
		super(throwable);
	}
}
