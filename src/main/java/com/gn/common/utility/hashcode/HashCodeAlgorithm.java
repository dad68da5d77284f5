/*
 * Strategy that folds the per-field hash codes collected by HashCodeCalculator into one int.
 */
package com.gn.common.utility.hashcode;

public interface HashCodeAlgorithm
{
    public int calc(int[] values);
}
