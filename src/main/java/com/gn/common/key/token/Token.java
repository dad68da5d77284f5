package com.gn.common.key.token;

/**
 * A typed part of a key. The value is kept in this class, so that the reflective equals and hash
 * code of the subclasses (superclass fields included) take it into account.
 *
 * @param <T> the type of the value
 */
public abstract class Token<T>
{
	private final T value;

	public Token(T p_value)
	{
		// Null is accepted, so getValue() and subclass equality must allow a null value.
		this.value = p_value;
	}

	public T getValue()
	{
		return this.value;
	}

	public abstract Token<T> createClone();
}
