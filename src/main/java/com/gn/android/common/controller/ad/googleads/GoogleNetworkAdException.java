package com.gn.android.common.controller.ad.googleads;

/**
 * A extended exception for displaying any network errors which have been occurred while displaying an Google AdMob banner ad.
 */
public class GoogleNetworkAdException extends GoogleAdException {

	/**
	 * Instantiates a new google network ad exception.
	 */
	public GoogleNetworkAdException() {
		// Created for AdRequest.ERROR_CODE_NETWORK_ERROR; it is a GoogleAdException, so handlers
		// catching the base type also receive it.
		super();
	}

	/**
	 * Instantiates a new google network ad exception.
	 * @param detailMessage
	 * 			The detail message.
	 */
	public GoogleNetworkAdException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * Instantiates a new google network ad exception.
	 * @param detailMessage
	 * 			The detail message.
	 * @param throwable
	 * 			The throwable.
	 */
	public GoogleNetworkAdException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	/**
	 * Instantiates a new google network ad exception.
	 * @param throwable
	 * 			The throwable.
	 */
	public GoogleNetworkAdException(Throwable throwable) {
		super(throwable);
	}

}
