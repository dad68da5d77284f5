/*
 * Stand-in for com.takisoft.fix.support.v7.preference.PreferenceFragmentCompatDividers (Takisoft's
 * "preference-v7 fix" library, which no registry here serves): a UI helper over the support
 * library's PreferenceFragmentCompat. Only the members the built code calls: onCreatePreferences
 * is routed to onCreatePreferencesFix; the divider setting does nothing.
 */
package com.takisoft.fix.support.v7.preference;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public abstract class PreferenceFragmentCompatDividers extends PreferenceFragmentCompat {

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        onCreatePreferencesFix(savedInstanceState, rootKey);
    }

    public abstract void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey);

    public void setDividerPreferences(int flags) {
    }
}
