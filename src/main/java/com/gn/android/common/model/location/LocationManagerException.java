package com.gn.android.common.model.location;

/** Is thrown if a exceptional state occurres regarding a location manager */
public class LocationManagerException extends RuntimeException
{
	/**
	 * @see RuntimeException#RuntimeException()
	 */
	public LocationManagerException()
	{
		super();
	}

	/**
	 * @see RuntimeException#RuntimeException(String)
	 */
	public LocationManagerException(final String detailMessage)
	{
		super(detailMessage);
	}

	/**
	 * @see RuntimeException#RuntimeException(String, Throwable)
	 */
	public LocationManagerException(String detailMessage, final Throwable throwable)
	{
		super(detailMessage, throwable);
	}

	/**
	 * @see RuntimeException#RuntimeException(Throwable)
	 */
	public LocationManagerException(final Throwable throwable)
	{
		super(throwable);
	}
}
