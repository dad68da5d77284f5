/*
 * Timestamp holding a Date for a PhysicalClock, either the moment of construction or a supplied
 * date. Comparisons reject a null argument and one from a clock with a different ClockID. isBefore
 * also requires a PhysicalTimestamp, and isAfter and isTimeEqual are built on isBefore.
 */
package com.gn.common.clock.physical;

import com.gn.common.clock.CounterID;
import com.gn.common.clock.Timestamp;
import com.gn.common.exception.ArgumentNullException;
import com.gn.common.exception.ArgumentTypeMissmatchException;
import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PhysicalTimestamp extends Timestamp
{
	private final Date timestamp;
	
	public PhysicalTimestamp(PhysicalClock clock)
	{
		super(clock);
		timestamp = new Date();
	}
	
	public PhysicalTimestamp(PhysicalClock clock, Date date)
	{
		super(clock);
		
		if(date == null) { throw new ArgumentNullException(); }
		
		timestamp = date;
	}
	
	private Date getTimestamp()
	{
		return timestamp;
	}
	
	public Date time()
	{
		// Returns a copy, so a caller changing the returned Date cannot alter this timestamp's
		// stored time.
		return new Date(getTimestamp().getTime());
	}
	
	@Override
	public boolean isBefore(Timestamp timestamp)
	{
		if(timestamp == null) { throw new ArgumentNullException(); }
		if(!(timestamp instanceof PhysicalTimestamp)) { throw new ArgumentTypeMissmatchException(); }
		if(!this.getClock().isClockIDEqual(timestamp.getClock())) { throw new IllegalArgumentException("Die Zeitstempel konnten nicht verglichen werden, da sie von unterschiedlichen Uhren stammen."); }
		
		PhysicalTimestamp ts = (PhysicalTimestamp)timestamp;
		// Date.before is strict: 1000 ms against 2000 ms gives true, 2000 against 2000 gives
		// false.
		return getTimestamp().before(ts.getTimestamp());
	}

	@Override
	public boolean isAfter(Timestamp timestamp)
	{
		if(timestamp == null) { throw new ArgumentNullException(); }
		if(!this.getClock().isClockIDEqual(timestamp.getClock())) { throw new IllegalArgumentException("Die Zeitstempel konnten nicht verglichen werden, da sie von unterschiedlichen Uhren stammen."); }
		
		// Swaps the roles, so the argument's own isBefore performs the type check; 2000 against
		// 1000 becomes 1000 before 2000, hence true.
		return timestamp.isBefore(this);
	}
	
	@Override
	public boolean isTimeEqual(Timestamp timestamp)
	{
		if(timestamp == null) { throw new ArgumentNullException(); }
		if(!this.getClock().isClockIDEqual(timestamp.getClock())) { throw new IllegalArgumentException("Die Zeitstempel konnten nicht verglichen werden, da sie von unterschiedlichen Uhren stammen."); }
		
		// Equal milliseconds are the one case where neither isBefore nor isAfter holds, e.g. 1500
		// against 1500 gives true.
		return !isBefore(timestamp) && !isAfter(timestamp);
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
	public PhysicalTimestamp createClone()
	{
		PhysicalClock clock = (PhysicalClock)getClock();
		Date dateClone = new Date(getTimestamp().getTime());
		
		// Both the clock and the Date are new objects, so the copy shares neither with the
		// original.
		PhysicalTimestamp stamp = new PhysicalTimestamp(clock.createClone(), dateClone); 
		return stamp;
	}
	
	@Override
	public String toString()
	{
		return String.valueOf(getTimestamp().getTime());
	}

	@Override
	public Timestamp fork(CounterID copyID)
	{
		return createClone();
	}
	
	@Override
	public String toPrintableString()
	{
		// A fresh formatter per call keeps SimpleDateFormat state from being shared between
		// threads; the pattern drops milliseconds and uses the default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		return formatter.format(new Date(getTimestamp().getTime()));
	}
}
