/*
 * Answer wrapping an int value, with cloning and value-based equality.
 */
package com.gn.common.control.console.userinput;

import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

public class IntegerAnswer extends Answer
{
	public IntegerAnswer(int answer)
	{
		super(answer);
	}

	@Override
	public IntegerAnswer createClone()
	{
		// The stored value is cast back to Integer and unboxed into the int constructor.
		return new IntegerAnswer((Integer)this.getValue());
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
}
