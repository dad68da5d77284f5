/*
 * Unchecked exception for compass failures; its constructors forward message and cause unchanged
 * to RuntimeException.
 */
package com.gn.android.compass.model.compass;

public class CompassException extends RuntimeException
{
	private static final long serialVersionUID = 5753701622829721378L;
	
	public CompassException()
	{
		super();
	}
	
	public CompassException(String detailMessage)
	{
		super(detailMessage);
	}
	
	public CompassException(Throwable throwable)
	{
		super(throwable);
	}
	
	public CompassException(String detailMessage, Throwable throwable)
	{
		super(detailMessage, throwable);
	}
}
