/*
 * Unchecked exception for advertisement errors that needs no throws clause and can carry an
 * optional detail message.
 */
package com.gn.android.advertisement;

public class AdException extends RuntimeException
{
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	public AdException()
	{
		super();
	}


	public AdException(String detailMessage)
	{
		super(detailMessage);
	}

}
