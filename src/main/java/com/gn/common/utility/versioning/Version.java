/*
 * Holds a version as an array of short tokens and renders it dot-joined, so tokens {1, 2, 0} print
 * as 1.2.0.
 */
package com.gn.common.utility.versioning;

import com.gn.common.exception.ArgumentNullException;

public class Version {

    private static final String DELIMETER = ".";

    private final short[] tokens;

    public Version(short... tokens){
        if (tokens == null) {
            throw new ArgumentNullException();
        }
        // The caller's array is stored as is and getTokens returns that same array, so changes to
        // it change this version; createClone copies it instead.
        this.tokens = tokens;
    }

    public short[] getTokens() {
        return tokens;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < getTokens().length; i++) {
            builder.append(getTokens()[i]);
            if (i < getTokens().length - 1) {
                builder.append(DELIMETER);
            }
        }
        return builder.toString();
    }

    public Version createClone() {
        return new Version(getTokens().clone());
    }
}
