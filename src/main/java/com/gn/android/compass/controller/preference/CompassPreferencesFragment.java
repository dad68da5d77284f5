/*
 * Builds the Compass preference screen from its XML resource, then hands over to the marketing
 * base fragment, whose own setup runs after the compass entries are loaded.
 */
package com.gn.android.compass.controller.preference;

import android.os.Bundle;

import com.gn.android.marketing.controller.preference.MarketingPreferenceFragment;

import software.gn.android.compass.lib.R;

/**
 * The preferences fragment for the Compass.
 */
public class CompassPreferencesFragment extends MarketingPreferenceFragment {

	@Override
	public final void onCreatePreferencesFix(final Bundle savedInstanceState, final String rootKey) {
		addPreferencesFromResource(R.xml.preferences_compass);

		super.onCreatePreferencesFix(savedInstanceState, rootKey);
	}
}
