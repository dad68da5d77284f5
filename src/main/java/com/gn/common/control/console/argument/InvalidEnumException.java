package com.gn.common.control.console.argument;

/**
 * Thrown when a given class is not an enum type.
 */
public class InvalidEnumException extends IllegalArgumentException
{
	private static final long serialVersionUID = 7719802519664284357L;

	/**
	 * As an IllegalArgumentException it is unchecked and caught along with that type.
	 */
	public InvalidEnumException(final String message)
	{
		super(message);
	}
}
