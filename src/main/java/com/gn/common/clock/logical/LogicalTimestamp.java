/*
 * Abstract timestamp bound to a LogicalClock that adds an abstract isConcurrent check.
 */
package com.gn.common.clock.logical;

import com.gn.common.clock.Timestamp;

public abstract class LogicalTimestamp extends Timestamp
{
	public LogicalTimestamp(LogicalClock<?> clock)
	{
		super(clock);
	}

	public abstract boolean isConcurrent(Timestamp timestamp);
}
