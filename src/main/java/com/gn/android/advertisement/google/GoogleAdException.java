/*
 * Base AdException for errors from the Google ad banner, with an optional message.
 */
package com.gn.android.advertisement.google;

import com.gn.android.advertisement.AdException;

public class GoogleAdException extends AdException {

	public GoogleAdException() {
		super();
	}

	public GoogleAdException(String message) {
		super(message);
	}
}
