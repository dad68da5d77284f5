package com.gn.common.clock;

import com.gn.common.exception.ArgumentNullException;
import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

/**
 * Represents a time stamp which can be used to determine the ordering of the happened events of a system.
 * */
public abstract class Timestamp {
	
	// ********************************** Constructor ***********************************
	
	/**
	 * Creates an instance of the <code>Timestamp</code> class.
	 * @param localClock The clock of the local replica (this clock is needed to increment the system clock in case of an event).
	 * @precondition {@code localClock != null}
	 * */
	public Timestamp(Clock<?> localClock) {
		// The owning clock is required because events counted on this timestamp advance that
		// clock.
		if(localClock == null)
			throw new ArgumentNullException();
		
		this.clock = localClock;
	}

	// *************************************** Getting ***************************************
	
	/** The clock corresponding to this timestamp. */
	private final Clock<?> clock;
	
	/**
	 * @return	Returns the clock corresponding to this timestamp.
	 * */	
	public Clock<?> getClock() {
		return this.clock;
	}
	
	/**
	 * Checks whether the given timestamp contains the same {@link ClockID}.
	 * @param timestamp	The time stamp to compare to.
	 * @return		True if both time stamp clocks are equal, otherwise false.
	 * @precondition {@code timestamp != null}
	 * */
	public boolean isClockIDEqual(Timestamp timestamp) {
		if(timestamp == null)
			throw new ArgumentNullException();
		
		Clock<?> otherClock = timestamp.getClock();
		// This compares clock IDs only, not the time values, so two timestamps from the same clock
		// at different moments pass.
		boolean equal = this.getClock().isClockIDEqual(otherClock);
		return equal;
	}

	// ***************************** Equality **********************************************
	
	@Override
	public boolean equals(Object object) {
		// Equality and hashing go through the generic helpers, so subclasses get them without
		// overriding and must keep their fields compatible with those helpers.
		boolean equal = Comparer.equals(this, object, false);
		return equal;
	}
	
	@Override
	public int hashCode() {
		// Must stay consistent with equals above; both are computed from this instance by the
		// helpers.
		int hashCode = HashCodeCalculator.calcHashcode(this);
		return hashCode;
	}
	
	// **************************************** Cloning *******************************
	
	/**
	 * Creates a clone of this instance.
	 * @return The clone of this instance.
	 * */
	public abstract Timestamp createClone();

	// **************************************** Convertable ****************************
	
	/**
	 * Returns a printable string.
	 * @return		The printable string.
	 * */
	public abstract String toPrintableString();
	
	// ************************************* Methods *******************************
	
	/**
	 * Checks whether this instance represents the same moment as the specified. 
	 * @return	True if both instances represents the same point in time, otherwise false.
	 * @precondition	{@code receivedTimestamp != null}
	 * */
	public abstract boolean isTimeEqual(Timestamp receivedTimestamp);

	/**
	 * Checks whether this instance represents a time that is before the moment of the specified.
	 * @param receivedTimestamp	The timestamp to compare to.
	 * @return	True if this instance represents a timestamp that is before the specified, otherwise false.
	 * @precondition	{@code receivedTimestamp != null}
	 * */
	public abstract boolean isBefore(Timestamp receivedTimestamp);
	
	/**
	 * Checks whether this instance represents a time that is after the moment of the specified.
	 * @param receivedTimestamp	The timestamp to compare to.
	 * @return	True if this instance represents a timestamp that is after the specified, otherwise false.
	 * @precondition	{@code receivedTimestamp != null}
	 * */
	public abstract boolean isAfter(Timestamp receivedTimestamp);
	
	/**
	 * The fork operation creates a new stamp with detached id and an event value.
	 * @param id	The counter ID.
	 * */
	public abstract Timestamp fork(CounterID id);
}
