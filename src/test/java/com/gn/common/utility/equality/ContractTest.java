package com.gn.common.utility.equality;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gn.common.utility.junit.EqualityObjectCreator;
import com.gn.common.utility.junit.EqualityTester;
import com.gn.common.utility.junit.HashCodeObjectCreator;
import com.gn.common.utility.junit.HashCodeTester;
import com.gn.common.utility.versioning.LongVersion;

import java.util.HashSet;

import org.junit.Test;

/**
 * The reflective equals and hashCode (Comparer, HashCodeCalculator) of a class with an array field.
 */
public class ContractTest {

	private static LongVersion version(int build) {
		return new LongVersion((short) 1, (short) 2, (short) 3, (short) 4, (short) build);
	}

	private static class VersionCreator implements EqualityObjectCreator<LongVersion>, HashCodeObjectCreator<LongVersion> {
		@Override
		public LongVersion createObject() {
			return version(5);
		}

		@Override
		public LongVersion createObjectEqualTo(LongVersion a) {
			return new LongVersion(a.getTokens().clone());
		}

		@Override
		public LongVersion createObjectNotEqualTo(LongVersion a) {
			return version(a.build() + 1);
		}

		@Override
		public LongVersion modifyObject(LongVersion a) {
			return createObjectEqualTo(a);
		}
	}

	@Test
	public void equalObjectsAreEqualAndHashAlike() {
		assertTrue(new EqualityTester().test(new VersionCreator()));
		assertTrue(new HashCodeTester().test(new VersionCreator()));

		HashSet<LongVersion> versions = new HashSet<LongVersion>();
		versions.add(version(5));
		assertTrue(versions.contains(version(5)));
		assertFalse(versions.contains(version(6)));
		assertFalse(version(5).equals(version(6)));
	}
}
