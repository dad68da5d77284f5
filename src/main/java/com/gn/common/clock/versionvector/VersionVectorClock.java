/*
 * A logical clock backed by one VersionVector. tick advances the own counter, and currentTime and
 * setTime hand out timestamps that hold copies of a vector. update merges a timestamp of the same
 * clock id by taking the maximum of each counter. fork keeps a copy of the clock id but gives the
 * new clock a different own counter.
 */
package com.gn.common.clock.versionvector;

import com.gn.common.clock.Clock;
import com.gn.common.clock.ClockID;
import com.gn.common.clock.CounterID;
import com.gn.common.clock.Timestamp;
import com.gn.common.clock.logical.LogicalClock;
import com.gn.common.exception.ArgumentNullException;

import java.util.Map;

public class VersionVectorClock extends
		LogicalClock<VersionVectorTimestamp> implements Cloneable {

	/**
	 * The two-argument constructor stores the given vector as is, while the three-argument one
	 * works on copies.
	 */
	private final VersionVector versionVector;

	public VersionVectorClock() {
		this(new ClockID(), new VersionVector(new VersionVectorCounterID()));
	}

	public VersionVectorClock(ClockID id, VersionVector versionVector) {
		super(id);

		if (versionVector == null) {
			throw new ArgumentNullException();
		}
		this.versionVector = versionVector;

	}

	public VersionVectorClock(ClockID id,
			VersionVectorCounterID counterID, VersionVector versionVector) {
		super(id);
		VersionVectorCounterID clonedID = counterID.createClone();
		VersionVector clonedVector = versionVector.createClone();
		// Makes counterID the own counter of the copied vector, keeping its value if the id is
		// present and otherwise starting at zero.
		VersionVector newVector = new VersionVector(clonedID, clonedVector);
		this.versionVector = newVector;
	}

	private VersionVector getVersionVector() {
		return versionVector;
	}

	@Override
	public VersionVectorTimestamp currentTime() {
		// The timestamp gets a copy, so later ticks and merges do not alter timestamps already
		// handed out.
		VersionVector vectorClone = getVersionVector().createClone();
		VersionVectorTimestamp timestamp = new VersionVectorTimestamp(this,
				vectorClone);
		return timestamp;
	}

	/**
	 * This is a special method that isn't part of the interface of a clock. It
	 * creates a timestamp of this clock carrying a copy of the given version
	 * vector; the clock itself is not changed.
	 * 
	 * @param versionVector
	 *            The version vector of the new timestamp
	 */
	VersionVectorTimestamp setTime(VersionVector versionVector) {
		if (versionVector == null) {
			throw new ArgumentNullException();
		}
		return new VersionVectorTimestamp(this, versionVector.createClone());
	}

	@Override
	public void update(VersionVectorTimestamp timestamp) {

		if (timestamp == null) {
			throw new ArgumentNullException();
		}

		VersionVectorClock stampClock = (VersionVectorClock) timestamp
				.getClock();
		// Timestamps whose clock fails isClockIDEqual against this clock are refused.
		if (!this.isClockIDEqual(stampClock)) {
			throw new IllegalArgumentException(
					"Die Uhr konnte nicht aktualisiert werden, da der übergebene Zeitstempel nicht von dieser Uhr stammt.");
		}

		VersionVector thisVector = this.getVersionVector();
		// Ids that are missing here are added with the stamp's value, and ids already present take
		// the larger value. For example, {A:3,B:1} merged with {A:2,C:5} gives {A:3,B:1,C:5}. The
		// own counter is not ticked.
		for (Map.Entry<VersionVectorCounterID, Counter> entry : timestamp
				.cloneVersionVector()) {
			Counter stampCounter = entry.getValue();
			VersionVectorCounterID stampID = stampCounter.getId();
			Counter thisCounter = thisVector.getCounter(stampID);

			if (thisCounter == null) {
				VersionVectorCounterID clonedID = stampID.createClone();
				thisVector.putCounterID(clonedID,
						stampCounter.getValue());

			} else {
				thisCounter.setCounter(stampCounter.max(thisCounter)
						.getValue());

			}
		}
	}

	@Override
	public void updateWith(Timestamp timestamp) {
		// A timestamp of another type fails with ClassCastException.
		update((VersionVectorTimestamp) timestamp);
	}

	/**
	 * Increment the clock
	 */
	@Override
	public void tick() {
		// The own counter is the vector's map entry, so the increment shows up in the vector and
		// in later currentTime results.
		this.getVersionVector().getOwnCounter().increment();
	}

	@Override
	public VersionVectorClock createClone() {

		ClockID clonedID = this.getId().createClone();
		VersionVector clonedVector = this.getVersionVector().createClone();
		VersionVectorClock clock = new VersionVectorClock(clonedID,
				clonedVector);
		return clock;
	}

	@Override
	public VersionVectorClock fork(CounterID copyID) {
		if (copyID == null) {
			throw new ArgumentNullException();
		}

		// The fork keeps an equal clock id and differs in its own counter, which is taken from
		// copyID.
		ClockID clonedClockID = this.getId().createClone();
		VersionVector clonedVector = this.getVersionVector().createClone();
		VersionVectorCounterID clonedCounterID = ((VersionVectorCounterID) copyID)
				.createClone();

		VersionVectorClock clonedClock = new VersionVectorClock(clonedClockID,
				clonedCounterID, clonedVector);
		return clonedClock;

	}

	@Override
	public VersionVectorCounterID counterID() {
		return this.getVersionVector().getOwnCounter()
				.getId().createClone();
	}

	@Override
	public boolean equals(Object obj) {
		boolean equal = false;

		// True only when obj is a VersionVectorClock, super.equals holds, and both vectors are
		// equal, own counters included.
		equal = obj != null && obj instanceof VersionVectorClock
				&& super.equals(obj) &&
				((VersionVectorClock) obj).getVersionVector().equals(getVersionVector()) ? super.equals(obj)
				: false;

		return equal;
	}

	@Override
	public int hashCode() {
		// Combines the clock id hash with the own counter id hash.
		int hash = getId().hashCode() % Integer.MAX_VALUE;
		return (hash + counterID().hashCode()) % Integer.MAX_VALUE;
	}

	@Override
	public void updateWith(Clock<?> remoteClock) {
		// Merges the remote clock's current timestamp, which must pass the same type and clock id
		// checks as update.
		updateWith(remoteClock.currentTime());
	}

}
