package com.gn.android.common.controller.preference;

import android.support.v7.preference.Preference;

/**
 * The basic listener for preference events of a {@link BasePreferenceFragment}.
 *
 */
@SuppressWarnings("unused")
public interface BasePreferenceFragmentListener {
    // #####
    // Public Methods
    // #####
    /**
     * Called when an preference was clicked.
     * @param preference The preference.
     */
    void onBasePreferenceFragmentPreferenceClicked(Preference preference);
}
