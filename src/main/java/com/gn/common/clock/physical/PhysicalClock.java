/*
 * Clock backed by system time: currentTime and time(Date) wrap a Date in a PhysicalTimestamp of
 * this clock. Update, updateWith and tick change nothing, since no counter is stored.
 */
package com.gn.common.clock.physical;

import com.gn.common.clock.Clock;
import com.gn.common.clock.ClockID;
import com.gn.common.clock.CounterID;
import com.gn.common.clock.Timestamp;

import java.util.Date;
import java.util.UUID;

public class PhysicalClock extends Clock<PhysicalTimestamp>
{
    /**
     * Every clock made with this constructor gets a ClockID built from the same fixed UUID
     * literal.
     */
    public PhysicalClock()
    {
    	super(new ClockID(UUID.fromString("e6b80f92-18d3-413c-8f71-a072028ec4a7")));
    }

    public PhysicalClock(ClockID id)
    {
    	super(id);
    }

	@Override
	public PhysicalTimestamp currentTime()
	{
		return new PhysicalTimestamp(this);
	}

	@Override
	public void update(PhysicalTimestamp timestamp)
	{
		return;
	}

	@Override
	public void updateWith(Timestamp timestamp)
	{
		return;
	}
	
    @Override
    public void tick()
    {
    	return;
    }
	
	PhysicalTimestamp time(Date date)
	{
		return new PhysicalTimestamp(this, date);
	}

	@Override
	public PhysicalClock createClone()
	{
		return new PhysicalClock(this.getId().createClone());
	}

	@Override
	public PhysicalCounterID counterID()
	{
		return new PhysicalCounterID((long)0);
	}

	@Override
	public PhysicalClock fork(CounterID id)
	{
		return createClone();
	}
	
	@Override
	public void updateWith(Clock<?> remoteClock)
	{
		// currentTime() is a Timestamp, so this resolves to updateWith(Timestamp) above and does
		// not recurse into this method.
		updateWith(currentTime());
	}
}
