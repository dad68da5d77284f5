/*
 * Drives the marketing activity through Robolectric and checks its layout, its ad banner choice
 * and the rate button. The shared start helper builds the activity through its full lifecycle,
 * drains the main looper and asserts that no fatal error occurred, so each test begins from a
 * settled screen. The first test checks the toolbar, the two tabs, the visible banner container
 * and the store link that the rate button opens. The second test writes the ads flag and the pro
 * flag into settings before each start, so every new activity is built with them.
 */
package com.gn.android.marketing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.gn.android.advertisement.MockAdBannerView;
import com.gn.android.advertisement.SequentialAdBannerView;
import com.gn.android.advertisement.setting.AdvertisingSettings;
import com.gn.android.advertisement.setting.IsAdsEnabledSettingsEntry;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.marketing.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The marketing screen at the end of the launch sequence. */
@RunWith(RobolectricTestRunner.class)
public class MarketingActivityTest {

	private static MarketingActivity start() {
		MarketingActivity activity = Robolectric.buildActivity(MarketingActivity.class).setup().get();
		// Runs the tasks posted to the main looper during setup, so views filled in asynchronously
		// are in place before any check.
		shadowOf(Looper.getMainLooper()).idle();
		// Fails early if setup flagged a fatal error, so later assertions do not fail for an
		// unrelated reason.
		assertFalse(activity.isFatalErrorOccurred());
		return activity;
	}

	@Test
	public void showsTheRatingAndDeveloperAppsTabsAndTheRateButtonOpensTheStorePage() {
		MarketingActivity activity = start();
		assertTrue(activity.findViewById(R.id.activity_marketing_toolbar) instanceof Toolbar);
		TabLayout tabs = activity.findViewById(R.id.activity_marketing_tablayout);
		assertEquals(2, tabs.getTabCount());
		assertEquals("Rating", tabs.getTabAt(0).getText().toString());
		assertEquals("Developers Apps", tabs.getTabAt(1).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_marketing_ad_view_container).getVisibility());
		// A visible container goes with the sequential banner view; the second test pairs a hidden
		// one with the mock view.
		assertTrue(activity.adView instanceof SequentialAdBannerView);

		activity.findViewById(R.id.activity_rate_button).performClick();
		// The click's start request may be posted, so the looper is drained before the next
		// started activity is read from the application shadow.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.gn.android.compass", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void theBannerIsGoneWhenAdsAreOffOrForThePro() {
		// Turns ads off through the typed settings entry, looked up by the advertisement library's
		// key resource.
		AdvertisingSettings advertising = new AdvertisingSettings(RuntimeEnvironment.getApplication());
		((IsAdsEnabledSettingsEntry) advertising.get(com.gn.com.advertisement.lib.R.string.preferences_is_ads_enabled_key)).write(false);
		MarketingActivity activity = start();
		assertEquals(View.GONE, activity.findViewById(R.id.activity_marketing_ad_view_container).getVisibility());
		assertTrue(activity.adView instanceof MockAdBannerView);

		((IsAdsEnabledSettingsEntry) advertising.get(com.gn.com.advertisement.lib.R.string.preferences_is_ads_enabled_key)).write(true);
		// With ads back on, the pro flag alone must still hide the banner; the second start builds
		// a new activity that reads both flags.
		new Settings(RuntimeEnvironment.getApplication()).getIsProVersion().write(true);
		activity = start();
		assertEquals(View.GONE, activity.findViewById(R.id.activity_marketing_ad_view_container).getVisibility());
	}
}
