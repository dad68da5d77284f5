/*
 * A non-negative long counter tied to a fixed VersionVectorCounterID, serving as one participant's
 * entry in a version vector. Every write goes through setCounter, so the constructors, increment
 * and merges all reject values below zero.
 */
package com.gn.common.clock.versionvector;

import com.gn.common.exception.ArgumentNullException;

public class Counter implements Cloneable {

	/**
	 * Mutable, and never below zero once construction succeeds.
	 */
	private long counter;
	private final VersionVectorCounterID id;

	public Counter() {
		this(new VersionVectorCounterID());
	}

	public Counter(VersionVectorCounterID id) {
		this(id, 0);
	}

	public Counter(VersionVectorCounterID id, long counter) {
		if (id == null) {
			throw new ArgumentNullException();
		}
		this.id = id;
		setCounter(counter);
	}

	public VersionVectorCounterID getId() {
		return id;
	}

	public long getValue() {
		return counter;
	}

	public void setCounter(long counter) {
		if (counter < 0)
			throw new IllegalArgumentException(
					"Der counter konnte nicht gesetzt werden, da er kleiner 0 ist.");
		this.counter = counter;
	}

	/**
	 * Returns the counter with the larger value, and this on a tie: 5 vs 3 gives this, 3 vs 5
	 * gives the argument, 4 vs 4 gives this. The ids are not compared.
	 */
	public Counter max(Counter counter) {
		return (getValue() > counter.getValue()) ? this : (getValue() < counter
				.getValue()) ? counter : this;
	}

	public void increment() {
		setCounter(getValue() + 1);
	}

	public Object createClone() {
		VersionVectorCounterID clonedID = getId().createClone();
		Counter clone = new Counter(clonedID, getValue());
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		boolean equal = false;
		if (obj != null) {
			if (obj == this) {
				equal = true;
			} else if (obj instanceof Counter) {
				Counter otherCounter = (Counter) obj;
				equal = (getId().equals(otherCounter.getId()))
						&& getValue() == otherCounter.getValue();

			}
		}
		return equal;
	}

	/**
	 * Hashes only the id, which stays consistent with equals because equal counters share an id.
	 */
	@Override
	public int hashCode() {
		return getId().hashCode();
	}

	@Override
	public String toString() {
		return getId() + ":" + getValue();
	}

}
