package com.gn.common.exception;

/**
 * Thrown when an argument that must not be <tt>null</tt> points to <tt>null</tt>.
 * Leitet direkt von {@link IllegalArgumentException} ab, ist also unchecked.
 */
public class ArgumentNullException extends IllegalArgumentException
{
	private static final long serialVersionUID = 4153269710318745286L;

	/**
	 * The callers in these files use this form, so only the stack trace points at the null
	 * argument.
	 */
	public ArgumentNullException()
	{
		super();
	}

	public ArgumentNullException(final String s)
	{
		super(s);
	}
}
