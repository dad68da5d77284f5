/*
 * Maps each participant's VersionVectorCounterID to its Counter and singles out one own counter,
 * the one the owner advances. The own counter is the same object as the map entry under its id, so
 * incrementing it through getOwnCounter changes the vector; the constructors and putCounterID keep
 * that link. Ids stored in the map are cloned, and copies rebuild the whole map from cloned ids
 * and counters, so two vectors never share a Counter. Lookups work with copied ids because
 * VersionVectorCounterID equality and hashing go by UUID.
 */
package com.gn.common.clock.versionvector;

import com.gn.common.exception.ArgumentNullException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VersionVector implements
		Iterable<Map.Entry<VersionVectorCounterID, Counter>>, Cloneable {

	private final HashMap<VersionVectorCounterID, Counter> versionVectorMap;
	private final Counter ownCounter;

	public VersionVector(VersionVectorCounterID ownCounterID) {

		if (ownCounterID == null) {
			throw new ArgumentNullException();
		}

		VersionVectorCounterID clonedID = ownCounterID.createClone();
		// The vector starts with one entry: the own counter at value zero.
		ownCounter = new Counter(clonedID);
		versionVectorMap = new HashMap<VersionVectorCounterID, Counter>();
		versionVectorMap.put(clonedID, ownCounter);

	}

	public VersionVector(VersionVector versionVector) {
		if (versionVector == null) {
			throw new ArgumentNullException();
		}

		versionVectorMap = versionVector.cloneVersionVectorMap();
		// Looks up the own counter in the freshly cloned map by an equal id, so the field points
		// at the copy's map entry and not at the source's counter.
		ownCounter = versionVectorMap.get(versionVector.getOwnCounter()
				.getId().createClone());

	}

	public VersionVector(VersionVectorCounterID id, VersionVector versionVector) {
		if (id == null) {
			throw new ArgumentNullException();
		}

		if (versionVector == null) {
			throw new ArgumentNullException();
		}

		HashMap<VersionVectorCounterID, Counter> clonedVectorMap = versionVector
				.cloneVersionVectorMap();
		VersionVectorCounterID clonedID = id.createClone();
		// If the id is already present, its counter and value become the own one; otherwise a new
		// counter at zero is added. For example, forking {A:3,B:1} with B keeps B at 1, while
		// forking with C adds C:0.
		Counter counter = clonedVectorMap.get(clonedID);

		if (counter == null) {
			counter = new Counter(clonedID);
			clonedVectorMap.put(clonedID, counter);
		}
		this.ownCounter = counter;
		this.versionVectorMap = clonedVectorMap;
	}

	public Counter getOwnCounter() {
		return ownCounter;
	}

	private HashMap<VersionVectorCounterID, Counter> getVersionVectorMap() {
		return versionVectorMap;
	}

	public void putCounterID(VersionVectorCounterID id, long counterValue) {

		if (id == null) {
			throw new ArgumentNullException();
		}

		if (counterValue < 0)
			throw new IllegalArgumentException(
					"Die counter id konnte nicht zum version vector hinzugefügt werden, da der übergebene counter kleiner 0 ist.");

		VersionVectorCounterID clonedID = id.createClone();
		Counter counter;

		// Updating the existing counter in place, instead of replacing it, keeps the own counter
		// field and the map entry the same object.
		if (containsCounter(clonedID)) {
			counter = versionVectorMap.get(clonedID);
			counter.setCounter(counterValue);
		} else {
			counter = new Counter(clonedID, counterValue);
		}

		versionVectorMap.put(clonedID, counter);

	}

	public Counter getCounter(VersionVectorCounterID id) {
		return getVersionVectorMap().get(id);
	}

	public boolean containsCounter(VersionVectorCounterID id) {
		boolean contains = id != null && getCounter(id) != null;
		return contains;
	}

	public int getCounterCount() {
		return getVersionVectorMap().size();
	}

	public Counter removeCounterID(VersionVectorCounterID id) {
		if (id == null) {
			throw new ArgumentNullException();
		}

		Counter counter = getCounter(id);
		// An absent id yields null, which never matches the non-null own counter, so remove simply
		// returns null.
		if (counter == getOwnCounter()) {
			throw new IllegalArgumentException(
					"Die counter id konnte nicht aus dem version vector entfernt werden, da es sich dabei um den veränderbaren eigenen counter handelt.");
		}

		return versionVectorMap.remove(id);
	}

	@Override
	public Iterator<Map.Entry<VersionVectorCounterID, Counter>> iterator() {
		return getVersionVectorMap().entrySet().iterator();
	}

	/**
	 * Copies this vector, then makes copyID the copy's own counter as the three-argument
	 * constructor does; this vector is unchanged.
	 */
	public VersionVector fork(VersionVectorCounterID copyID) {
		if (copyID == null) {
			throw new ArgumentNullException();
		}

		VersionVectorCounterID clonedID = copyID.createClone();
		VersionVector versionVector = createClone();
		VersionVector copy = new VersionVector(clonedID, versionVector);
		return copy;
	}

	public VersionVector createClone() {
		return new VersionVector(this);
	}

	/**
	 * Deep copy used by the copy constructors and the marshaller: both the keys and the counters
	 * are cloned.
	 */
	HashMap<VersionVectorCounterID, Counter> cloneVersionVectorMap() {
		HashMap<VersionVectorCounterID, Counter> clonedMap = new HashMap<VersionVectorCounterID, Counter>();
		for (Map.Entry<VersionVectorCounterID, Counter> entry : getVersionVectorMap()
				.entrySet()) {
			VersionVectorCounterID clonedKey = entry.getKey().createClone();
			Counter clonedValue = (Counter) entry.getValue().createClone();
			clonedMap.put(clonedKey, clonedValue);
		}

		return clonedMap;
	}

	public boolean hasEqualCounters(VersionVector vector) {

		if (vector == null) {
			throw new ArgumentNullException();
		}

		boolean equal = false;
		// Vectors of different size are never equal. With equal size it is enough that every
		// counter here has an equal counter, same id and value, in the other. Own counters are not
		// compared here.
		if (getCounterCount() == vector.getCounterCount()) {
			equal = true;
			for (Map.Entry<VersionVectorCounterID, Counter> entry : this) {
				Counter thisCounter = entry.getValue();
				Counter otherCounter = vector.getCounter(thisCounter.getId());
				if (otherCounter == null || !thisCounter.equals(otherCounter)) {
					equal = false;
					break;
				}
			}
		}

		return equal;
	}

	@Override
	public boolean equals(Object obj) {
		boolean equal = false;
		if (obj != null) {
			if (obj == this) {
				equal = true;
			} else if (obj instanceof VersionVector) {
				VersionVector otherVector = (VersionVector) obj;
				// Also requires the own counters to match, so two vectors with identical entries
				// but different own ids are unequal.
				equal = getOwnCounter().equals(otherVector.getOwnCounter())
						&& hasEqualCounters(otherVector);
			}
		}

		return equal;
	}

	@Override
	public int hashCode() {
		// Hashing the own counter, which hashes by id only, gives equal vectors equal hashes.
		return getOwnCounter().hashCode();
	}

	@Override
	public String toString() {

		String comma = ", ";

		ArrayList<Counter> sortedCounter = new ArrayList<Counter>();
		for (Counter counter : getVersionVectorMap().values()) {
			sortedCounter.add(counter);
		}
		Collections.sort(sortedCounter, new CouterComparator());

		StringBuilder output = new StringBuilder();

		for (Counter entry : sortedCounter) {
			// Prints only the first three characters of each UUID plus an asterisk, so two
			// counters print like "0a1*:4, f3c*:0".
			output.append(entry.getId().getId().toString().subSequence(0, 3));
			output.append("*");
			output.append(":");
			output.append(entry.getValue());
			output.append(comma);
		}

		if (sortedCounter.size() > 0) {
			output.delete(output.length() - comma.length(), output.length());
		}

		return output.toString();
	}

	public String toDetailString() {

		String comma = ", ";

		ArrayList<Counter> sortedCounter = new ArrayList<Counter>();
		for (Counter counter : getVersionVectorMap().values()) {
			sortedCounter.add(counter);
		}
		Collections.sort(sortedCounter, new CouterComparator());

		StringBuilder output = new StringBuilder();

		output.append("(");

		for (Counter counter : sortedCounter) {
			output.append(counter.getId());
			output.append(":");
			output.append(counter.getValue());
			output.append(comma);
		}

		if (sortedCounter.size() > 0) {
			output.delete(output.length() - comma.length(), output.length());
		}

		output.append(")");

		return output.toString();

	}
}
