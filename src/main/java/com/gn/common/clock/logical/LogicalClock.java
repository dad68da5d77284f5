/*
 * Abstract base for clocks whose timestamps are LogicalTimestamps; both constructors pass through
 * to Clock.
 */
package com.gn.common.clock.logical;

import com.gn.common.clock.Clock;
import com.gn.common.clock.ClockID;

public abstract class LogicalClock<Timestamp extends LogicalTimestamp> extends Clock<Timestamp>
{
	public LogicalClock()
	{
		super();
	}
	
	public LogicalClock(ClockID id)
	{
		super(id);
	}
}
