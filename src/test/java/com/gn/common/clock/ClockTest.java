/*
 * Checks the clock package. Version-vector clocks tick, fork, merge and compare as before, after
 * or concurrent, and physical timestamps compare by their dates. Typed marshallers turn clocks and
 * timestamps into DOM elements and back into equal objects of the same concrete class. Clocks are
 * told apart by their IDs, and timestamps by the clock that made them.
 */
package com.gn.common.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.gn.common.clock.physical.PhysicalClock;
import com.gn.common.clock.physical.PhysicalTimestamp;
import com.gn.common.clock.versionvector.VersionVector;
import com.gn.common.clock.versionvector.VersionVectorClock;
import com.gn.common.clock.versionvector.VersionVectorCounterID;
import com.gn.common.clock.versionvector.VersionVectorTimestamp;

import java.util.Date;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class ClockTest {

	/**
	 * The empty document only serves as a factory for elements; nothing is appended to it.
	 */
	private static Document newDocument() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	@Test
	public void versionVectorClockTicksForksUpdatesAndCompares() {
		VersionVectorClock a = new VersionVectorClock();
		// The snapshot is taken before the tick so that it can be compared with the later time.
		VersionVectorTimestamp start = a.currentTime();
		a.tick();
		VersionVectorTimestamp afterTick = a.currentTime();
		assertTrue(start.isBefore(afterTick));
		assertTrue(afterTick.isAfter(start));
		assertTrue(start.isTimeEqual(start.createClone()));

		// The fork gets a new counter ID and starts from a's current history; each clock then
		// ticks its own counter.
		VersionVectorClock b = a.fork(new VersionVectorCounterID());
		a.tick();
		b.tick();
		VersionVectorTimestamp aTime = a.currentTime();
		VersionVectorTimestamp bTime = b.currentTime();
		// Each clock has a tick the other has not seen, so neither dominates and the two times are
		// concurrent.
		assertTrue(aTime.isConcurrent(bTime));
		// Before, after, equal and concurrent exclude each other, so none of the other three may
		// hold.
		assertFalse(aTime.isBefore(bTime) || aTime.isAfter(bTime) || aTime.isTimeEqual(bTime));

		// the merge takes the element-wise maximum: a then knows b's tick
		a.update(bTime);
		VersionVectorTimestamp merged = a.currentTime();
		// The merged vector includes both ticks, so it follows each of the two earlier times.
		assertTrue(bTime.isBefore(merged));
		assertTrue(aTime.isBefore(merged));
		assertFalse(merged.isConcurrent(bTime));
	}

	@Test
	public void typedClockAndTimestampSurviveDomRoundTrip() throws Exception {
		VersionVectorClock clock = new VersionVectorClock();
		clock.tick();
		clock.tick();
		Document document = newDocument();

		// The element is unmarshalled at once. The copy must be equal to the clock yet a different
		// object.
		Clock<?> clockCopy = new TypedClockMarshaller().unmarshall(new TypedClockMarshaller().marshall(clock, document));
		assertEquals(clock, clockCopy);
		assertNotSame(clock, clockCopy);

		VersionVectorTimestamp stamp = clock.currentTime();
		Timestamp stampCopy = new TypedTimestampMarshaller().unmarshall(new TypedTimestampMarshaller().marshall(stamp, document));
		// The typed marshaller gives back the concrete timestamp class, not just a Timestamp.
		assertTrue(stampCopy instanceof VersionVectorTimestamp);
		assertTrue(stamp.isTimeEqual(stampCopy));

		PhysicalClock physicalClock = new PhysicalClock();
		// The stamp is given a fixed date of 123456789 ms, so the round trip can be checked to the
		// millisecond.
		PhysicalTimestamp physical = new PhysicalTimestamp(physicalClock, new Date(123456789L));
		PhysicalTimestamp physicalCopy = (PhysicalTimestamp) new TypedTimestampMarshaller()
				.unmarshall(new TypedTimestampMarshaller().marshall(physical, document));
		assertEquals(123456789L, physicalCopy.time().getTime());
		assertTrue(physical.isTimeEqual(physicalCopy));
	}

	@Test
	public void physicalTimestampsCompareByTime() {
		PhysicalClock clock = new PhysicalClock();
		// Both stamps come from the same clock, which comparison requires.
		PhysicalTimestamp early = new PhysicalTimestamp(clock, new Date(1000L));
		PhysicalTimestamp late = new PhysicalTimestamp(clock, new Date(2000L));
		assertTrue(early.isBefore(late));
		assertTrue(late.isAfter(early));
		assertFalse(late.isBefore(early));
		assertTrue(early.isTimeEqual(new PhysicalTimestamp(clock, new Date(1000L))));
		assertFalse(early.isTimeEqual(late));

		try {
			// The stamp of a clock with a new ID must not be compared; the AssertionError below is
			// reached only if no IllegalArgumentException was thrown.
			early.isBefore(new PhysicalTimestamp(new PhysicalClock(new ClockID()), new Date(3000L)));
			throw new AssertionError("stamps of another clock must not compare");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void clocksTimestampsAndCounterIDsAreToldApart() {
		PhysicalClock physical = new PhysicalClock(new ClockID());
		// Two clocks that differ only in their new IDs are not equal. A clone is equal and hashes
		// alike.
		assertNotEquals(physical, new PhysicalClock(new ClockID()));
		assertEquals(physical, physical.createClone());
		assertEquals(physical.hashCode(), physical.createClone().hashCode());

		// two clocks whose vectors are equal
		VersionVector vector = new VersionVector(new VersionVectorCounterID());
		// Both clocks get copies of one vector, so only their clock IDs differ.
		VersionVectorClock clock = new VersionVectorClock(new ClockID(), vector.createClone());
		VersionVectorTimestamp stamp = clock.currentTime();
		// Equal vectors are not enough for equal stamps: a stamp also carries the identity of its
		// clock.
		assertNotEquals(stamp, new VersionVectorClock(new ClockID(), vector.createClone()).currentTime());
		// Reading the same unchanged clock twice gives stamps that are equal and hash alike.
		assertEquals(stamp, clock.currentTime());
		assertEquals(stamp.hashCode(), clock.currentTime().hashCode());

		// The two UUIDs differ only in their low bits, 1 against 2, so the counter IDs order the
		// same way.
		VersionVectorCounterID low = new VersionVectorCounterID(new UUID(0, 1));
		VersionVectorCounterID high = new VersionVectorCounterID(new UUID(0, 2));
		assertTrue(low.compareTo(high) < 0);
		assertTrue(high.compareTo(low) > 0);
		assertEquals(0, low.compareTo(new VersionVectorCounterID(new UUID(0, 1))));
	}
}
