/*
 * Wraps a Float as a Token; its toString text, for example "0.1" for 0.1f, is parsed back by
 * Float.valueOf in PrimitiveTokenMarshaller.
 */
package com.gn.common.key.token;

import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

public class FloatToken extends Token<Float> {
    public FloatToken(Float p_value) {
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
    public FloatToken createClone() {
        // The clone shares the same immutable Float.
        FloatToken result = new FloatToken(this.getValue());
        return result;
    }

    @Override
    public String toString() {
        // Requires a non-null value, else NullPointerException.
        String result = this.getValue().toString();
        return result;
    }
}
