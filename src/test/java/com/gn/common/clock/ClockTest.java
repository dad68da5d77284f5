package com.gn.common.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.gn.common.clock.physical.PhysicalClock;
import com.gn.common.clock.physical.PhysicalTimestamp;
import com.gn.common.clock.versionvector.VersionVectorClock;
import com.gn.common.clock.versionvector.VersionVectorCounterID;
import com.gn.common.clock.versionvector.VersionVectorTimestamp;

import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class ClockTest {

	private static Document newDocument() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	@Test
	public void versionVectorClockTicksForksUpdatesAndCompares() {
		VersionVectorClock a = new VersionVectorClock();
		VersionVectorTimestamp start = a.currentTime();
		a.tick();
		VersionVectorTimestamp afterTick = a.currentTime();
		assertTrue(start.isBefore(afterTick));
		assertTrue(afterTick.isAfter(start));
		assertTrue(start.isTimeEqual(start.createClone()));

		VersionVectorClock b = a.fork(new VersionVectorCounterID());
		a.tick();
		b.tick();
		VersionVectorTimestamp aTime = a.currentTime();
		VersionVectorTimestamp bTime = b.currentTime();
		assertTrue(aTime.isConcurrent(bTime));
		assertFalse(aTime.isBefore(bTime) || aTime.isAfter(bTime) || aTime.isTimeEqual(bTime));

		// the merge takes the element-wise maximum: a then knows b's tick
		a.update(bTime);
		VersionVectorTimestamp merged = a.currentTime();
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

		Clock<?> clockCopy = new TypedClockMarshaller().unmarshall(new TypedClockMarshaller().marshall(clock, document));
		assertEquals(clock, clockCopy);
		assertNotSame(clock, clockCopy);

		VersionVectorTimestamp stamp = clock.currentTime();
		Timestamp stampCopy = new TypedTimestampMarshaller().unmarshall(new TypedTimestampMarshaller().marshall(stamp, document));
		assertTrue(stampCopy instanceof VersionVectorTimestamp);
		assertTrue(stamp.isTimeEqual(stampCopy));

		PhysicalClock physicalClock = new PhysicalClock();
		PhysicalTimestamp physical = new PhysicalTimestamp(physicalClock, new Date(123456789L));
		PhysicalTimestamp physicalCopy = (PhysicalTimestamp) new TypedTimestampMarshaller()
				.unmarshall(new TypedTimestampMarshaller().marshall(physical, document));
		assertEquals(123456789L, physicalCopy.time().getTime());
		assertTrue(physical.isTimeEqual(physicalCopy));
	}

	@Test
	public void physicalTimestampsCompareByTime() {
		PhysicalClock clock = new PhysicalClock();
		PhysicalTimestamp early = new PhysicalTimestamp(clock, new Date(1000L));
		PhysicalTimestamp late = new PhysicalTimestamp(clock, new Date(2000L));
		assertTrue(early.isBefore(late));
		assertTrue(late.isAfter(early));
		assertFalse(late.isBefore(early));
		assertTrue(early.isTimeEqual(new PhysicalTimestamp(clock, new Date(1000L))));
		assertFalse(early.isTimeEqual(late));

		try {
			early.isBefore(new PhysicalTimestamp(new PhysicalClock(new ClockID()), new Date(3000L)));
			throw new AssertionError("stamps of another clock must not compare");
		} catch (IllegalArgumentException expected) {
		}
	}
}
