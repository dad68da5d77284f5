package com.gn.common.control.console;

/**
 * Thrown when a console argument does not have the expected syntax or value.
 */
public class SyntaxException extends IllegalArgumentException
{
	private static final long serialVersionUID = -2389431720765811503L;

	/**
	 * Unchecked, and caught by any handler for IllegalArgumentException.
	 */
	public SyntaxException(final String message)
	{
		super(message);
	}
}
