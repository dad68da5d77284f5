/*
 * Wraps a Boolean as a Token; equality and hashing both go to shared helpers with the flag true,
 * and PrimitiveTokenMarshaller rebuilds it from XML with Boolean.valueOf.
 */
package com.gn.common.key.token;

import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

public class BooleanToken extends Token<Boolean> {
    public BooleanToken(Boolean p_value) {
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
    public BooleanToken createClone() {
        // The clone shares the same immutable Boolean.
        BooleanToken result = new BooleanToken(this.getValue());
        return result;
    }

    @Override
    public String toString() {
        // Requires a non-null value, else NullPointerException.
        String result = this.getValue().toString();
        return result;
    }
}
