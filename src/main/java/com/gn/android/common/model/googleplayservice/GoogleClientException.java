/*
 * Unchecked exception for Google Play services client failures; GoogleServiceManager builds one to
 * carry a readable message into its log call.
 */
package com.gn.android.common.model.googleplayservice;

public class GoogleClientException extends RuntimeException {
	
	public GoogleClientException() {
		super();
	}

	public GoogleClientException(String detailMessage) {
		super(detailMessage);
	}

	public GoogleClientException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public GoogleClientException(Throwable throwable) {
		super(throwable);
	}
	
}
