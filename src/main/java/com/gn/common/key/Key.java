/*
 * Holds an ordered, non-empty sequence of tokens forming a composite key. The constructor keeps
 * the caller's array as is and allows null entries. getTokens exposes that array directly, while
 * tokens and createClone return deep copies made by cloning each token. equals and hashCode
 * delegate to the shared Comparer and HashCodeCalculator helpers, and both string forms join the
 * tokens with a dot.
 */
package com.gn.common.key;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.key.token.Token;
import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

public class Key
{
	/**
	 * Separator used by both string forms; for example, tokens a and b join to "a.b".
	 */
	private final String TOKEN_DELIMETER = ".";

	private final Token<?>[] tokens;

	public Key(Token<?>... tokens)
	{
		if (tokens == null)
			throw new ArgumentNullException();

		if (tokens.length == 0)
			throw new IllegalArgumentException("Der key konnte nicht erstellt werden, da kein token übergeben wurde.");

		// The array is not copied, so later changes the caller makes to it show through this key.
		this.tokens = tokens;
	}

	/**
	 * Gibt das Token-Array dieses Keys zurück (ohne Kopie).
	 */
	public Token<?>[] getTokens()
	{
		return tokens;		
	}

	/**
	 * Gibt ein neues Token-Array der Token dieses Keys zurück.
	 * 
	 * Die Tokens werden geklont, d.h. es wird eine tiefe Kopie erstellt
	 */
	public Token<?>[] tokens()
	{
		Token<?>[] thisTokens = getTokens();
		return deepCopyTokens(thisTokens);
	}

	protected Token<?>[] deepCopyTokens(Token<?>[] tokens)
	{
		if (tokens == null)
			throw new ArgumentNullException();

		Token[] clonedTokens = new Token[tokens.length];
		for (int i = 0; i < tokens.length; i++)
		{
			// Null entries stay null at the same index, so the copy keeps the length and positions
			// of the source.
			if (tokens[i] == null)
				clonedTokens[i] = null;
			else
				clonedTokens[i] = tokens[i].createClone();
		}
		return clonedTokens;
	}

	public Key createClone()
	{
		Token<?>[] clonedTokens = deepCopyTokens(getTokens());		
		// The copy has the same non-zero length as this key's tokens, so the constructor checks
		// pass.
		Key clone = new Key(clonedTokens);
		return clone;
	}

	@Override
	public boolean equals(Object obj)
	{
		return Comparer.equals(this, obj, true);
	}

	@Override
	public int hashCode()
	{
		return HashCodeCalculator.calcHashcode(this, true);
	}

	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append("Key(");
		builder.append("hashcode=");
		builder.append(hashCode());		
		builder.append(", tokens(");
		// Uses the same join as toTokenSequence, wrapped; tokens x and y give "Key(hashcode=<n>,
		// tokens(x.y))".
		for (int i = 0; i < getTokens().length; i++)
		{
			builder.append(getTokens()[i] == null ? "null" : getTokens()[i].toString());

			if (i < getTokens().length - 1)
				builder.append(TOKEN_DELIMETER);
		}
		builder.append(")");		
		builder.append(")");

		return builder.toString();
	}

	/**
	 * Returns only the joined token texts, such as "x.y"; a null entry is written as "null".
	 */
	public String toTokenSequence()
	{
		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < getTokens().length; i++)
		{
			builder.append(getTokens()[i] == null ? "null" : getTokens()[i].toString());
			
			if (i < getTokens().length - 1)
				builder.append(TOKEN_DELIMETER);
		}

		return builder.toString();
	}
}
