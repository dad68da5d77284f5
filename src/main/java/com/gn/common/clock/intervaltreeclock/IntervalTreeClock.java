/*
 * Logical clock whose timestamps are IntervalTreeClockTimestamps, built with or without a ClockID
 * that goes straight to LogicalClock. Every override except updateWith(Timestamp) throws
 * UnsupportedOperationException, and that one forwards to update, which throws as well.
 */
package com.gn.common.clock.intervaltreeclock;

import com.gn.common.clock.Clock;
import com.gn.common.clock.ClockID;
import com.gn.common.clock.CounterID;
import com.gn.common.clock.Timestamp;
import com.gn.common.clock.logical.LogicalClock;

public class IntervalTreeClock extends LogicalClock<IntervalTreeClockTimestamp> implements Cloneable
{
	public IntervalTreeClock()
	{
		super();
	}
	
	public IntervalTreeClock(ClockID id)
	{
		super(id);
	}

	@Override
	public IntervalTreeClockTimestamp currentTime()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void update(IntervalTreeClockTimestamp timestamp)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * The cast runs before update, so a Timestamp of any other class fails with ClassCastException
	 * instead of UnsupportedOperationException.
	 */
	@Override
	public void updateWith(Timestamp timestamp)
	{
		update((IntervalTreeClockTimestamp)timestamp);
	}
	
	@Override
	public void tick()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public IntervalTreeCounterID counterID()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public IntervalTreeClock fork(CounterID id)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void updateWith(Clock<?> remoteClock)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public Clock<?> createClone()
	{
		throw new UnsupportedOperationException();
	}
}
