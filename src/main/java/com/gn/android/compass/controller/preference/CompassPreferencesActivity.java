/*
 * Shows the Compass preferences screen in an activity that hosts an ad banner. The layout is set
 * first, then the base activity setup runs, and the banner it asks for is a sequential banner
 * built from the default banner list and a developer-apps banner, placed in the layout's ad
 * container.
 */
package com.gn.android.compass.controller.preference;

import android.os.Bundle;
import android.view.ViewGroup;

import com.gn.android.advertisement.AdBannerView;
import com.gn.android.advertisement.BaseAdActivity;
import com.gn.android.advertisement.SequentialAdBannerView;
import com.gn.android.compass.controller.advertisement.DefaultAdBannerList;
import com.gn.android.marketing.controller.advertisement.DeveloperAppsAdBannerView;

import software.gn.android.compass.lib.R;

/**
 * The preference activity for the Compass.
 * 
 */
public class CompassPreferencesActivity extends BaseAdActivity {

	@Override
	protected final void onCreateDelegate(final Bundle savedInstanceState) {
		// The ad container that createAdContainerView finds by id lives in this layout, so the
		// layout is set before the base setup runs.
		setContentView(R.layout.activity_preferences);

		super.onCreateDelegate(savedInstanceState);
	}

	@Override
	protected final AdBannerView createAdBannerView() {
		DeveloperAppsAdBannerView developerAppsAdBannerView = new DeveloperAppsAdBannerView(this);
		DefaultAdBannerList adBannerList = new DefaultAdBannerList(this, true);
		return new SequentialAdBannerView(this, adBannerList, developerAppsAdBannerView);
	}

	@Override
	protected final ViewGroup createAdContainerView() {
		return (ViewGroup) findViewById(R.id.activity_preferences_ad_banner_container);
	}
}
