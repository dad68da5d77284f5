/*
 * Checks that UniqueIDs parsed from text compare in the order of their UUIDs and that a clone
 * compares equal.
 */
package com.gn.common.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UniqueIDTest {

	@Test
	public void uniqueIDsAreOrderedByTheirUUID() {
		// These two IDs differ only in their last digit, 1 against 2.
		UniqueID low = UniqueID.parse("00000000-0000-0000-0000-000000000001");
		UniqueID high = UniqueID.parse("00000000-0000-0000-0000-000000000002");
		assertTrue(low.compareTo(high) < 0);
		assertTrue(high.compareTo(low) > 0);
		assertEquals(0, low.compareTo(low.createClone()));
	}
}
