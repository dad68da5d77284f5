package com.gn.common.clock.versionvector;

import com.gn.common.clock.CounterID;
import com.gn.common.clock.Timestamp;
import com.gn.common.clock.logical.LogicalTimestamp;
import com.gn.common.exception.ArgumentNullException;
import com.gn.common.exception.ArgumentTypeMissmatchException;

import java.util.Map.Entry;

public class VersionVectorTimestamp extends LogicalTimestamp implements
		Cloneable {

	private final VersionVector versionVector;

	/**
	 * The clock's counter ID must equal the vector's own counter ID, otherwise the constructor
	 * throws. The vector is stored as a clone, so later changes to the caller's vector do not
	 * affect this timestamp.
	 */
	public VersionVectorTimestamp(VersionVectorClock clock,
			VersionVector versionVector) {
		super(clock);

		if (versionVector == null)
			throw new ArgumentNullException();
		else if (!clock.counterID().equals(
				versionVector.getOwnCounter().getId()))
			throw new IllegalArgumentException(
					"Der Zeitstempel konnte nicht erstellt werden, da die übergebene Uhr und der übergebene version vector unterschiedliche counter id's haben.");

		this.versionVector = versionVector.createClone();
	}

	private VersionVector getVersionVector() {
		return (this.versionVector);
	}

	/**
	 * Returns a copy, so callers can iterate over or modify the result without changing this
	 * timestamp.
	 */
	public VersionVector cloneVersionVector() {
		return (this.getVersionVector().createClone());
	}

	/**
	 * Strictly before: equal times return false. A counter missing from the other vector counts as
	 * zero. For example, {A:2, B:1} is before {A:3, B:1}, but {A:2, B:1} is not before {A:3}
	 * because B is 1 against 0.
	 */
	@Override
	public boolean isBefore(Timestamp timestamp) {
		boolean result = false;

		if (timestamp == null)
			throw new ArgumentNullException();
		else if (!(timestamp instanceof VersionVectorTimestamp))
			throw new ArgumentTypeMissmatchException();
		else if (!this.isClockIDEqual(timestamp))
			throw new IllegalArgumentException(
					"Die Uhren der Zeistempel konnten nicht miteinander verglichen werden, da die Zeitstempel von unterschiedlichen Uhren stammen.");

		// Sind die Vector-Clock Zeiten nicht gleich.
		if (!this.isTimeEqual(timestamp)) {
			// VV Zeit von oberem Vektor.
			VersionVector otherVector = ((VersionVectorTimestamp) timestamp)
					.cloneVersionVector();

			// Für jeden Counter des unteren Vektors.
			Counter counter;
			Counter otherCounter;
			for (Entry<VersionVectorCounterID, Counter> entry : this
					.cloneVersionVector()) {
				// VV Counter extrahieren.
				counter = entry.getValue();

				// Entsprechenden Counter im oberen Vektor finden.
				otherCounter = otherVector.getCounter(counter.getId());

				// Sollte kein Counter mit gleicher ID im oberen Vektor
				// vorhanden sein, so setze einen willkürlichen Counter gleicher
				// ID und Wertwanzahl null.
				if (otherCounter == null)
					otherCounter = new Counter(counter.getId());

				// One larger own counter is enough to rule out "before", so the method returns
				// false at once.
				if (counter.getValue() > otherCounter.getValue())
					return (result);
			}

			// Kein Counter des unteren Vektors ist größer als der
			// entsprechende Counter des oberen Vektors - der untere Vektor
			// ist kleiner dem oberen Vektor.
			result = true;
		}

		return (result);
	}

	/**
	 * Delegates to isBefore with the roles swapped, so both methods share the same rules for
	 * missing counters.
	 */
	@Override
	public boolean isAfter(Timestamp timestamp) {
		if (timestamp == null)
			throw new ArgumentNullException();
		else if (!(timestamp instanceof VersionVectorTimestamp))
			throw new ArgumentTypeMissmatchException();
		else if (!this.isClockIDEqual(timestamp))
			throw new IllegalArgumentException(
					"Die Uhren der Zeistempel konnten nicht miteinander verglichen werden, da die Zeitstempel von unterschiedlichen Uhren stammen.");

		// Zeit dem anderen Vektor ist kleiner dem eigenen.
		return (((VersionVectorTimestamp) timestamp).isBefore(this));
	}

	/**
	 * Two vectors are equal when every counter matches. A counter that appears on only one side
	 * matches if its value is zero. For example, {A:1, B:0} equals {A:1}.
	 */
	@Override
	public boolean isTimeEqual(Timestamp timestamp) {
		boolean result = false;

		if (timestamp == null)
			throw new ArgumentNullException();
		else if (!(timestamp instanceof VersionVectorTimestamp))
			throw new ArgumentTypeMissmatchException();
		else if (!this.isClockIDEqual(timestamp))
			throw new IllegalArgumentException(
					"Die Uhren der Zeistempel konnten nicht miteinander verglichen werden, da die Zeitstempel von unterschiedlichen Uhren stammen.");

		// Version Vector des anderen Zeitstempels.
		VersionVector otherVector = ((VersionVectorTimestamp) timestamp)
				.cloneVersionVector();
		// Eigener Version Vector.
		VersionVector thisVector = this.cloneVersionVector();

		// Bricht ab, sobald ein ungleicher Counter entdeckt wird (false).
		// Counter des eigenen Vektors.
		Counter counter;
		// Counter des anderen Vektors.
		Counter otherCounter;
		// Own counters with value zero and no partner are skipped. Any other own counter must
		// equal its partner, and a missing partner is passed to equals as null.
		for (Entry<VersionVectorCounterID, Counter> entry : thisVector) {
			// VV Counter extrahieren.
			counter = entry.getValue();

			// Entsprechenden Counter im anderen Vektor finden.
			otherCounter = otherVector.getCounter(counter.getId());

			// Sollte kein Counter mit gleicher ID im anderen Vektor vorhanden
			// sein, so prüfe den Zähler des eigenen Counters.
			if (counter.getValue() != 0 || otherCounter != null) {

				// Vergleiche mit dem vermeintlich zugehörigen Counter.
				if (!counter.equals(otherCounter))
					// Counter sind ungleich... Zeiten demnach auch.
					return (result);
			}
		}

		// Countervergleich in die andere Richtung: Finde Counter im anderen
		// Vektor, welcher nicht im eigenen vorhanden ist ... für jeden anderen
		// Counter.
		// Eigener Counter (kann null sein).
		Counter thisCounter;
		// The reverse pass catches counters that exist only in the other vector. The first pass
		// cannot see these.
		for (Entry<VersionVectorCounterID, Counter> entry : otherVector) {
			// VV Counter extrahieren.
			otherCounter = entry.getValue();

			// Entsprechenden Counter im eigenen Vektor finden.
			thisCounter = thisVector.getCounter(otherCounter.getId());

			// Sollte kein Counter mit gleicher ID im eigenen Vektor vorhanden
			// sein, so prüfe den Zähler des anderen Counters.
			if (otherCounter.getValue() != 0 || thisCounter != null) {

				// Vergleiche mit dem vermeintlich zugehörigen Counter.
				if (!otherCounter.equals(thisCounter))
					// Counter sind ungleich... Zeiten demnach auch.
					return (result);
			}
		}

		// Keine ungleichen Counter entdeckt.
		result = true;

		return (result);
	}

	@Override
	public boolean isConcurrent(Timestamp timestamp) {
		if (timestamp == null)
			throw new ArgumentNullException();
		else if (!(timestamp instanceof VersionVectorTimestamp))
			throw new ArgumentTypeMissmatchException();
		else if (!this.isClockIDEqual(timestamp))
			throw new IllegalArgumentException(
					"Die Uhren der Zeistempel konnten nicht miteinander verglichen werden, da die Zeitstempel von unterschiedlichen Uhren stammen.");

		boolean result = false;

		VersionVectorTimestamp otherStamp = (VersionVectorTimestamp) timestamp;

		// Concurrent means none of the three relations holds. For example, {A:2, B:0} and {A:0,
		// B:1} are concurrent.
		result = ((!this.isBefore(otherStamp)) && (!this.isAfter(otherStamp)) && (!this
				.isTimeEqual(otherStamp)));

		return (result);
	}

	/**
	 * Equality requires super.equals, the same clock ID and an equal vector, as hashCode has it.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;

		if (obj != null) {
			if (obj == this)
				result = true;
			else if (super.equals(obj)) {
				// Zeitstempel.
				if (obj instanceof VersionVectorTimestamp) {
					// Version Vector des anderen Zeitstempels.
					VersionVector otherVector = ((VersionVectorTimestamp) obj)
							.getVersionVector();

					result = this.isClockIDEqual((VersionVectorTimestamp) obj)
							&& this.getVersionVector().equals(otherVector);
				}
			}
		}

		return (result);
	}

	@Override
	public int hashCode() {
		int hash = 0;
		VersionVector vector = this.cloneVersionVector();

		// Each step reduces the sum modulo Integer.MAX_VALUE to keep the running hash inside the
		// int range.
		int mod = Integer.MAX_VALUE;

		// Eigene Clock ID.
		hash += getClock().getId().hashCode();
		hash %= mod;

		// Hash-Code des Vectors.
		hash += vector.hashCode();
		hash %= mod;

		// Hash-Codes der Counters.
		int tempCode;
		// Adding the counter value in a long keeps the int hash plus the counter value from
		// overflowing before the modulo is applied.
		long key;
		for (Entry<VersionVectorCounterID, Counter> entry : vector) {
			tempCode = entry.getKey().hashCode() + hash;
			tempCode %= mod;

			// int auf long erweitern.
			key = tempCode;
			// Zähler des Counters.
			key += entry.getValue().getValue();
			// mod auf long.
			mod = Integer.MAX_VALUE;
			key %= mod;

			hash = (int) key;
		}

		return (hash % Integer.MAX_VALUE);
	}

	/**
	 * The clock and the vector are forked with the same copyID. This keeps their counter IDs
	 * matching, which the constructor requires.
	 */
	@Override
	public VersionVectorTimestamp fork(CounterID copyID) {
		if (copyID == null)
			throw new ArgumentNullException();

		// Aktualisiere eigene Uhr stellvertretend - eigenes Fork.
		VersionVectorClock copiedClock = (VersionVectorClock) this.getClock();
		copiedClock = copiedClock.fork(copyID);

		// Kopiere eigenen Vektor (Fork des eigenen Vektors).
		VersionVector copiedVector = this.cloneVersionVector().fork(
				(VersionVectorCounterID) copyID);

		// Resultat.
		VersionVectorTimestamp copy = new VersionVectorTimestamp(copiedClock,
				copiedVector);

		return (copy);
	}

	/**
	 * Both the clock and the vector are copied, so the clone shares neither of them with this
	 * timestamp.
	 */
	@Override
	public VersionVectorTimestamp createClone() {
		// Kopiere eigene Uhr.
		VersionVectorClock clonedClock = (VersionVectorClock) this.getClock();
		clonedClock = clonedClock.createClone();

		// Kopiere eigenen Vektor.
		VersionVector clonedVector = this.versionVector.createClone();

		// Resultat.
		VersionVectorTimestamp clone = new VersionVectorTimestamp(clonedClock,
				clonedVector);

		return (clone);
	}

	public boolean hasEqualCounters(VersionVectorTimestamp timestamp) {
		if (timestamp == null)
			throw new ArgumentNullException();

		// Works on copies of both vectors, so the comparison cannot change either timestamp.
		return (this.cloneVersionVector().hasEqualCounters(
				timestamp.cloneVersionVector()));
	}

	@Override
	public String toString() {
		return (this.getVersionVector().toString());
	}

	@Override
	public String toPrintableString() {
		return (this.getVersionVector().toString());
	}

	public String toDetailString() {
		return (this.getVersionVector().toDetailString());
	}
}
