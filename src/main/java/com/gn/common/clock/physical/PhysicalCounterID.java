/*
 * Counter ID of a physical clock, holding a Long in the CounterID base. compareTo orders two such
 * IDs by that number, while equality and hashing go to the Comparer and HashCodeCalculator
 * utilities.
 */
package com.gn.common.clock.physical;

import com.gn.common.clock.CounterID;
import com.gn.common.id.ID;
import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

public class PhysicalCounterID extends CounterID
{
	public PhysicalCounterID(Long id)
	{
		super(id);
	}

	/**
	 * Only an ID of exactly this class is comparable, so subclasses are rejected too; a null o
	 * throws NullPointerException from getClass.
	 */
	@Override
	public int compareTo(ID o)
	{
		//Die ID muss vom gleichen Typ sein, ansonsten können diese nicht verglichen werden.
        if(!o.getClass().equals(this.getClass())) { throw new IllegalArgumentException("Die ID konnte nicht verglichen werden, da die übergebene ID vom falschen Typ ist."); } 
		
        PhysicalCounterID IDtoCompare = (PhysicalCounterID)o;
		// Compares the unboxed longs: 3 against 7 gives -1, 7 against 7 gives 0, 7 against 3 gives
		// 1.
		return getValue().longValue() < IDtoCompare.getValue().longValue() ? -1 : getValue().longValue() == IDtoCompare.getValue().longValue() ? 0 : 1;
	}

	@Override
	protected Long getValue()
	{
		return (Long)super.getValue();
	}
	
	@Override
	public Long value()
	{
		return getValue();
	}

	@Override
	public PhysicalCounterID createClone()
	{
		return new PhysicalCounterID(this.getValue());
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
		return getValue().toString();
	}
}
