package com.gn.android.location.provider;

/**
 * Exceptions which are related to the location manager will thrown using this class.
 * 
 */
public final class LocationManagerException extends RuntimeException {
	/**
	 * Both constructors are unchecked, so callers are not forced to catch this exception.
	 */
	public LocationManagerException() {
		//nothing to do
	}
	
	public LocationManagerException(String detailMessage) {
		super(detailMessage);
	}
}
