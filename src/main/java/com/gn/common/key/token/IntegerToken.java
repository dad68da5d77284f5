/*
 * Wraps an Integer as a Token; it can be read back by PrimitiveTokenMarshaller or by
 * IntegerTokenMarshaller, and both parse the value attribute with Integer.valueOf.
 */
package com.gn.common.key.token;

import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

public class IntegerToken extends Token<Integer> {
    public IntegerToken(Integer p_value) {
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
    public IntegerToken createClone() {
        // The clone shares the same immutable Integer.
        IntegerToken result = new IntegerToken(this.getValue());
        return result;
    }

    @Override
    public String toString() {
        // Requires a non-null value, else NullPointerException.
        String result = this.getValue().toString();
        return result;
    }
}
