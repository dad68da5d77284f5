/*
 * Checks the reflective equals and hashCode of LongVersion, whose tokens are a short array. The
 * equality and hash-code testers take objects from a creator. A hand-made class whose equals is
 * not transitive must fail the equality tester. Clones must hold their own token arrays.
 */
package com.gn.common.utility.equality;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gn.common.utility.junit.EqualityObjectCreator;
import com.gn.common.utility.junit.EqualityTester;
import com.gn.common.utility.junit.HashCodeObjectCreator;
import com.gn.common.utility.junit.HashCodeTester;
import com.gn.common.utility.versioning.LongVersion;
import com.gn.common.utility.versioning.Version;

import java.util.HashSet;

import org.junit.Test;

/**
 * The reflective equals and hashCode (Comparer, HashCodeCalculator) of a class with an array field.
 */
public class ContractTest {

	/**
	 * Versions built here differ only in their last token.
	 */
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
			// The equal object gets a cloned array, a separate array with the same values, so
			// equality must compare arrays by content.
			return new LongVersion(a.getTokens().clone());
		}

		@Override
		public LongVersion createObjectNotEqualTo(LongVersion a) {
			// Raising the last token by one gives a version that must not be equal.
			return version(a.build() + 1);
		}

		@Override
		public LongVersion modifyObject(LongVersion a) {
			// Modifying gives an equal copy, so the object is still equal to the original
			// afterwards.
			return createObjectEqualTo(a);
		}
	}

	@Test
	public void equalObjectsAreEqualAndHashAlike() {
		assertTrue(new EqualityTester().test(new VersionCreator()));
		assertTrue(new HashCodeTester().test(new VersionCreator()));

		HashSet<LongVersion> versions = new HashSet<LongVersion>();
		versions.add(version(5));
		// A new but equal version is only found in the set if it has the same hash code.
		assertTrue(versions.contains(version(5)));
		assertFalse(versions.contains(version(6)));
		assertFalse(version(5).equals(version(6)));
	}

	/** Equal when the values differ by at most one: 0 equals 1 and 1 equals 2, but 0 does not equal 2. */
	private static class Near {
		private final int value;

		Near(int value) {
			this.value = value;
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof Near && Math.abs(((Near) obj).value - value) <= 1;
		}

		@Override
		public int hashCode() {
			// A constant hash keeps hashCode consistent with equals, so only the missing
			// transitivity fails the tester.
			return 0;
		}
	}

	@Test
	public void equalsThatIsNotTransitiveFailsTheTester() {
		// The tester must return false for a class whose equals is not transitive.
		assertFalse(new EqualityTester().test(new EqualityObjectCreator<Near>() {
			@Override
			public Near createObject() {
				return new Near(0);
			}

			@Override
			public Near createObjectEqualTo(Near a) {
				// 0 and 1 are equal.
				return new Near(a.value + 1);
			}

			@Override
			public Near createObjectNotEqualTo(Near a) {
				// A gap of 5 is never within 1, so these are never equal.
				return new Near(a.value + 5);
			}
		}));
	}

	@Test
	public void cloneHoldsItsOwnTokens() {
		LongVersion original = new LongVersion((short) 1, (short) 2, (short) 0, (short) 3, (short) 4);
		LongVersion clone = original.createClone();
		Version plain = new Version((short) 1, (short) 7);
		Version plainClone = plain.createClone();
		// The token arrays of the originals are changed after cloning.
		original.getTokens()[0] = 9;
		plain.getTokens()[0] = 9;
		// The clones keep their old values, so each clone holds its own copy of the array.
		assertArrayEquals(new short[] { 1, 2, 0, 3, 4 }, clone.getTokens());
		assertArrayEquals(new short[] { 1, 7 }, plainClone.getTokens());
	}
}
