/*
 * Follows a throwable's getCause chain recursively to its deepest cause; a throwable without a
 * cause is returned itself, and null input gives null.
 */
package com.gn.common.exception;

public class ExceptionUtilities
{
	public Throwable findFirstCauseThrowable(Throwable throwable)
	{
		Throwable result;
		if (throwable == null)
		{
			result = null;
		} else
		{
			Throwable cause = throwable.getCause();
			if (cause == throwable)
			{
				result = cause;
			} else
			{
				result = findFirstCauseThrowable(cause);
			}
			if (result == null)
			{
				result = throwable;
			}
		}
		return result;
	}
}
