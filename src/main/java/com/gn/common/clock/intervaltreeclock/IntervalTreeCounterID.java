package com.gn.common.clock.intervaltreeclock;

import com.gn.common.clock.CounterID;

/**
 * The counter ID of an {@link IntervalTreeClock}. Like the clock itself, a placeholder.
 */
public abstract class IntervalTreeCounterID extends CounterID
{
	public IntervalTreeCounterID(Object id)
	{
		// The id is handed to CounterID without a check in this class.
		super(id);
	}
}
