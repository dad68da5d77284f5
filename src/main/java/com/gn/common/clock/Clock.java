package com.gn.common.clock;

import com.gn.common.exception.ArgumentNullException;

/**
 * Represents a clock or time stamp implicitly, uniquely identified by an ID. Clocks are used to determine the ordering of the happened events of a system.
 * */
public abstract class Clock<T extends Timestamp> {
	
	// ********************************** Constructor ***********************************
	
	/**
	 * Creates an instance of the <code>Clock</code> class.
	 * */
	public Clock() {
		// A fresh random ID keeps this clock distinct from every other clock, which equality
		// depends on.
		this.id = new ClockID();
	}
	
	/**
	 * Creates an instance of the <code>Clock</code> class.
	 * @param id	The ID to use.
	 * @precondition {@code id != null}
	 * @problem When it is allowed to use same IDs in the system, clocks can not be compared, because only the clock ID is compared, which causes the problem, that every clock appears to be the same clock.
	 * */
	public Clock(ClockID id) {
		if(id == null)
			throw new ArgumentNullException();
		
		this.id = id;
	}

	// *************************************** Getting ***************************************
	
	/** The internal ID. */
	private final ClockID id;
	
	/**
	 * @return	Returns the ID.
	 * */
	public ClockID getId() {
		return this.id;
	}
	
	/**
	 * Checks whether two clocks are the same. This is the case if their clock IDs are equal.
	 * @param clock	The other clock.
	 * @return		True if both clocks are same, otherwise false.
	 * @precondition {@code clock != null}
	 * */
	public boolean isClockIDEqual(Clock<?> clock) {
		if(clock == null)
			throw new ArgumentNullException();

		// Only the IDs are compared, so two clocks with different counters but the same ID count
		// as the same clock.
		boolean equal = this.getId().equals(clock.getId());
		return equal;
	}
	
	// ********************************** Equality ********************************
	
	@Override
	public boolean equals(Object object) {
		// Equality rests on the ID alone and ignores the counter state, so a clock and its later
		// ticked state are equal.
		boolean equal = object != null && object instanceof Clock && ((Clock<?>)object).getId().equals(this.getId());
		return equal;
	}
	
	@Override
	public int hashCode() {
		// The hash follows the ID alone to stay consistent with equals.
		int hashCode = this.getId().hashCode();
		return hashCode;
	}

	// ************************************* Methods *******************************
	
	/**
	 * Updates the counter, i.e., the local timestamp, according to the rules of the clock system. Using this method avoids the creation of a timestamp, in case the local timestamp is not needed.
	 * */
	public abstract void tick();
		
	/**
	 * @return	The local time stamp.
	 * */
	public abstract T currentTime();

	/**
	 * Updates this clock, so that it represents the past of this and the past of the other clock. This operation is used when a remote clock is received. This clock was generated remotely
	 * and send to the receiver system of this clock in order to update it (to do so, the {@link #update(Timestamp)} method can be used)
	 * @param remoteClock	The remote version vector clock.
	 * @precondition {@code remoteClock != null}
	 * */
	public abstract void updateWith(Clock<?> remoteClock);

	/**
	 * Updates this clock defined by the received time stamp. This operation is used when an event is causally dependent on an external received time stamp. This causal dependency is required because of the happened-before relation.
	 * This means, a time stamp is generated internally to the receiver system, whose clock captures the event. In order to update this clock (and to ensure causal consistency), the {@link #updateWith(Clock)} method can be used).
	 * @param receivedTime	The received time stamp by which the receiver-system should be updated.
	 * */
	public abstract void updateWith(Timestamp receivedTime);

	/**
	 * Combines the current received timestamp and the local timestamp. This is required if an event is dependent of two causal dependent events.
	 * @param timestamp	The timestamp.
	 * */
	public abstract void update(T timestamp);
	
	/**
	 * If a process wants to spawn a new process, the {@code fork()} operation must be invoked on the local clock in order split the pure state and return a modified local clock (replacement)
	 * and a new clock. Of course, the new clock requires a new clock id. This new clock will not have any knowledge about other processes and is ready to be used.
	 * */
	public abstract Clock<?> fork(CounterID counterID);
	
	/**
	 * @return	The counter ID of this clock.
	 * */
	public abstract CounterID counterID();
	
	/**
	 * Creates a copy of this clock.
	 * */
	public abstract Clock<?> createClone();
}
