/*
 * Wraps a Long as a Token; PrimitiveTokenMarshaller reads it back with Long.valueOf, so
 * "9000000000", too large for an int, still round-trips.
 */
package com.gn.common.key.token;

import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

public class LongToken extends Token<Long> {
    public LongToken(Long p_value) {
        super(p_value);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = Comparer.equals(this, obj, true);
        return result;
    }

    @Override
    public int hashCode() {
        int result = HashCodeCalculator.calcHashcode(this, true);
        return result;
    }

    @Override
    public LongToken createClone() {
        // The clone shares the same immutable Long.
        LongToken result = new LongToken(this.getValue());
        return result;
    }

    @Override
    public String toString() {
        // Requires a non-null value, else NullPointerException.
        String result = this.getValue().toString();
        return result;
    }
}
