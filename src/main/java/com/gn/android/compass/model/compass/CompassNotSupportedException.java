/*
 * Subtype of CompassException that signals a device lacks what any offered compass needs.
 * CompassWrapper throws it when no implementation passes its support check, and its constructors
 * only forward to the parent.
 */
package com.gn.android.compass.model.compass;

public class CompassNotSupportedException extends CompassException
{
	private static final long serialVersionUID = 5753701622829721378L;
	
	public CompassNotSupportedException()
	{
		super();
	}
	
	public CompassNotSupportedException(String detailMessage)
	{
		super(detailMessage);
	}
	
	public CompassNotSupportedException(Throwable throwable)
	{
		super(throwable);
	}
	
	public CompassNotSupportedException(String detailMessage, Throwable throwable)
	{
		super(detailMessage, throwable);
	}
}
