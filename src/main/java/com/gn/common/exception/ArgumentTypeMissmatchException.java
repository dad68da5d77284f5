package com.gn.common.exception;

/**
 *
 * <img align="top" src="doc-files/ArgumentTypeMissmatchException.png">
 * <p >Definition:</p>
 * <p >
 * Geeignet um eine {@link IllegalArgumentException} zu werfen, wenn ein Argument, bzw. ein An&shy;schei&shy;nend
 * falscher Argument&shy;typ, übergeben wurde.
 * </p>
 * <p class="fLeft">Hinweis:</p>
 * <ul class="fLeft">
 * <li>Leitet direkt von {@link IllegalArgumentException} ab</li>
 * </ul>
 *
 */
public class ArgumentTypeMissmatchException extends IllegalArgumentException
{
	/**
	 * Fixed so that serialized instances stay compatible as long as the class shape does not
	 * change.
	 */
	private static final long serialVersionUID = -6345682317502619185L;

	/**
	 * Because the class extends IllegalArgumentException, existing catch blocks for that type also
	 * catch it.
	 */
	public ArgumentTypeMissmatchException()
	{
		super();
	}

	public ArgumentTypeMissmatchException(final String s)
	{
		super(s);
	}

	public ArgumentTypeMissmatchException(final Throwable cause)
	{
		super(cause);
	}

	public ArgumentTypeMissmatchException(final String message, final Throwable cause)
	{
		super(message, cause);
	}

}
