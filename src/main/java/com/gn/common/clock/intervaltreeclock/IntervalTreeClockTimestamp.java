/*
 * Timestamp of an interval tree clock, tied to its clock through the LogicalTimestamp constructor.
 * Comparison, cloning, forking and printing all throw UnsupportedOperationException, so
 * construction is the only operation declared here that completes.
 */
package com.gn.common.clock.intervaltreeclock;

import com.gn.common.clock.CounterID;
import com.gn.common.clock.Timestamp;
import com.gn.common.clock.logical.LogicalClock;
import com.gn.common.clock.logical.LogicalTimestamp;

public class IntervalTreeClockTimestamp extends LogicalTimestamp
{
	/**
	 * Any LogicalClock is accepted, not only an IntervalTreeClock; the clock goes straight to the
	 * base constructor.
	 */
	public IntervalTreeClockTimestamp(LogicalClock<?> clock)
	{
		super(clock);
	}
	
	@Override
	public boolean isConcurrent(Timestamp timestamp)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isBefore(Timestamp timestamp)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isAfter(Timestamp timestamp)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean isTimeEqual(Timestamp timestamp)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Timestamp createClone()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Timestamp fork(CounterID copyID)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public String toPrintableString()
	{
		throw new UnsupportedOperationException();
	}
}
