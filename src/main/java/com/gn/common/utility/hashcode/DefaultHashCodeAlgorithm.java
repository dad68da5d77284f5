package com.gn.common.utility.hashcode;

import com.gn.common.exception.ArgumentNullException;

/**
 * Folds an array of ints into one hash by repeated multiply-by-31-and-add, in array order. For [2,
 * 3] the result is (1*31+2)*31+3 = 1026.
 */
public class DefaultHashCodeAlgorithm implements HashCodeAlgorithm
{
    @Override
    public int calc(final int[] values)
    {
        // Starting at 1 rather than 0 means an empty array yields 1, and leading zero entries
        // still change the result.
        int result = 1;

        if(values == null)
        {
            throw new ArgumentNullException();
        }

        for(int i = 0; i < values.length; i++)
        {
            /*
             * HINWEIS:
             * Bei der Berechnung des Hashcode wird die Primzahl 31 als Faktor verwendet.
             */
            result = result * 31 + values[i];
        }

        return result;
    }
}
