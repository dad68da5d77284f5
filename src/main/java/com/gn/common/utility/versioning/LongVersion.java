/*
 * Gives a Version read as five fixed positions (major, minor, stage, stage version, build) in the
 * inherited token array; cloning copies the array, and equality and hashing go to Comparer and
 * HashCodeCalculator.
 */
package com.gn.common.utility.versioning;

import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

public class LongVersion extends Version {

    public LongVersion(short... tokens) {
        super(tokens);
    }

    public LongVersion(short major, short minor, short stage, short stageVersion, short build) {
        super(major, minor, stage, stageVersion, build);
    }

    /**
     * The varargs constructor does not check the length, so each accessor throws
     * ArrayIndexOutOfBoundsException when fewer tokens were given than its index needs.
     */
    public short major() {
        return getTokens()[0];
    }

    public short minor() {
        return getTokens()[1];
    }

    public short stage() {
        return getTokens()[2];
    }

    public short stageVersion() {
        return getTokens()[3];
    }

    public short build() {
        return getTokens()[4];
    }

    @Override
    public LongVersion createClone() {
        return new LongVersion(getTokens().clone());
    }

    @Override
    public boolean equals(Object obj) {
        return Comparer.equals(this, obj, true);
    }

    @Override
    public int hashCode() {
        return HashCodeCalculator.calcHashcode(this, true);
    }
}
