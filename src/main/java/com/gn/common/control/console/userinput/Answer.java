package com.gn.common.control.console.userinput;

/**
 * A possible answer to a {@link Question}. Its text ({@link #toString()}) is what the user types.
 */
public class Answer
{
	private final Object value;

	public Answer(Object value)
	{
		this.value = value;
	}

	public Object getValue()
	{
		return this.value;
	}

	public Answer createClone()
	{
		// Shallow copy: the clone shares the same value object.
		return new Answer(this.value);
	}

	@Override
	public String toString()
	{
		// A null value shows as "null".
		return String.valueOf(this.value);
	}
}
