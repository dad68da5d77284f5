/*
 * Robolectric tests of the ad banner on the information screen. The first test checks that the
 * scheduler banner fills the visible container, lets the main looper run so the developer-apps
 * banner takes over, and then clicks its teaser under two default locales. Under GERMANY the click
 * opens the store page of the current app; under US, with a pro app set as current, it shows the
 * availability dialog instead. The second test stores the pro-version flag before the screen is
 * built and expects no visible banner at all.
 */
package com.gn.android.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gn.android.common.controller.proversion.ProVersionAvailabilityDialog;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.marketing.controller.advertisement.DeveloperAppsAdBannerView;
import com.gn.android.marketing.controller.app.DeveloperApp;
import com.gn.android.marketing.controller.information.InformationActivity;
import com.gn.android.marketing.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The ad banner of a BaseAdActivity screen (here the information screen). */
@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {

	@Test
	public void googleAnswersNoFillSoTheDeveloperAppsTeaserShowsAndOpensItsStorePageOrTheAvailabilityDialog() {
		// setup() drives the activity through create, start and resume, so the banner already
		// exists and sits in its container.
		InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
		ViewGroup container = activity.findViewById(R.id.activity_information_ad_banner_container);
		SchedulerAdBannerView banner = (SchedulerAdBannerView) activity.adView;
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(banner, container.getChildAt(0));
		// The Google banner is asked first; the stand-in answers "no fill" on the main looper, so the
		// scheduler falls back to the offline developer-apps banner.
		shadowOf(Looper.getMainLooper()).idle();

		DeveloperAppsAdBannerView offline = (DeveloperAppsAdBannerView) banner.getContainedBannerView();
		ImageView teaser = findImageView(offline);
		assertNotNull(teaser.getDrawable());
		// In a country where the pro version is sold every teaser, the pro one too, opens a store page.
		Locale locale = Locale.getDefault();
		// The default locale is process-wide state, so it is set only around the click and
		// restored in finally, even if the click throws.
		Locale.setDefault(Locale.GERMANY);
		try {
			teaser.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			Locale.setDefault(locale);
		}
		// getNextStartedActivity also removes the intent from the shadow's list, so the assertNull
		// at the end sees only activities started by the second click.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + offline.getCurrentApp().packageName, intent.getDataString());

		// The pro entry outside the listed countries shows the availability dialog instead.
		offline.setCurrentApp(new DeveloperApp(activity, "com.gn.android.compass.pro", R.drawable.developer_apps_teaser_current_app_pro, R.drawable.developer_apps_banner_current_app_pro, 0, true, true));
		// The current app was just replaced by the pro package, so this click takes the pro path,
		// and the US locale leads it to the dialog instead of the store.
		Locale.setDefault(Locale.US);
		try {
			teaser.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			Locale.setDefault(locale);
		}
		// getLatestDialog returns the dialog shown most recently, which must be the availability
		// dialog opened by the click above.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProVersionAvailabilityDialog);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theProVersionHasNoBanner() {
		// The flag is written before the activity is built, so it is already stored when the
		// screen creates its banner.
		new Settings(RuntimeEnvironment.getApplication()).getIsProVersion().write(true);
		InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
		ViewGroup container = activity.findViewById(R.id.activity_information_ad_banner_container);
		assertEquals(View.GONE, container.getVisibility());
		assertTrue(activity.adView instanceof MockAdBannerView);
		assertEquals(View.GONE, activity.adView.getVisibility());
	}

	/**
	 * Only direct children are searched, and the first ImageView found is taken as the teaser.
	 */
	private static ImageView findImageView(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof ImageView) {
				return (ImageView) group.getChildAt(i);
			}
		}
		// Throwing AssertionError fails the test with a readable reason instead of a later
		// NullPointerException.
		throw new AssertionError("no teaser");
	}
}
