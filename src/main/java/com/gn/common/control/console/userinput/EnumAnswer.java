/*
 * Answer wrapping an enum constant, shown and matched by its lower-cased name.
 */
package com.gn.common.control.console.userinput;

import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

public class EnumAnswer extends Answer
{
	public EnumAnswer(Enum<?> answer)
	{
		super(answer);
	}

	@Override
	public EnumAnswer createClone()
	{
		return new EnumAnswer((Enum<?>) this.getValue());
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
		// YES is displayed as "yes", and because Answers.parse compares toString, the user must
		// type "yes".
		return this.getValue().toString().toLowerCase();
	}
}
