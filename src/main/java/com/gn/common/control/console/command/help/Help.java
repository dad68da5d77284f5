/*
 * Immutable pairing of a help text's name with its full content; both are required to be non-null.
 * Equality and hash codes are delegated to Comparer and HashCodeCalculator instead of being
 * written field by field.
 */
package com.gn.common.control.console.command.help;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

public class Help
{
	private final String name;
	private final String content;
	
	public Help(String name, String content)
	{
		if (name == null)
		{
			throw new ArgumentNullException();
		}
		
		if (content == null)
		{
			throw new ArgumentNullException();
		}
		
		this.name = name;
		this.content = content;
	}

	public String getName()
	{
		return this.name;
	}

	public String getContent()
	{
		return this.content;
	}

	@Override
	public boolean equals(Object obj)
	{
		return Comparer.equals(this, obj, false);
	}

	@Override
	public int hashCode()
	{
		return HashCodeCalculator.calcHashcode(this);
	}
}
