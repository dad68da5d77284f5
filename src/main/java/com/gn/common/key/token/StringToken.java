/*
 * Wraps a String as a Token and, unlike the other kinds, may hold null; TokenType pairs it with
 * StringTokenMarshaller, which records null in an isNull attribute instead of writing the text
 * "null".
 */
package com.gn.common.key.token;

import com.gn.common.utility.equality.Comparer;
import com.gn.common.utility.hashcode.HashCodeCalculator;

public class StringToken extends Token<String> {
    public StringToken(String p_value) {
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
    public StringToken createClone() {
        // The clone shares the same immutable String, or null.
        StringToken result = new StringToken(this.getValue());
        return result;
    }

    @Override
    public String toString() {
        // Yields "null" when the token holds a null string.
        String result = String.valueOf(this.getValue());
        return result;
    }
}
