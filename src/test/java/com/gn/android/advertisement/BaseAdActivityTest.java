package com.gn.android.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gn.android.advertisement.google.GoogleAdBannerView;
import com.gn.android.advertisement.google.GoogleAdException;
import com.gn.android.advertisement.google.GoogleNetworkAdException;
import com.gn.android.advertisement.google.GoogleNoFillAdException;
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

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The ad banner of a BaseAdActivity screen (here the information screen). */
@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {

	@Test
	public void googleAnswersNoFillSoTheDeveloperAppsTeaserShowsAndOpensItsStorePage() {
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
		Locale.setDefault(Locale.GERMANY);
		try {
			teaser.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			Locale.setDefault(locale);
		}
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + offline.getCurrentApp().packageName, intent.getDataString());
	}

	@Test
	public void theProEntryOutsideTheListedCountriesShowsTheAvailabilityDialog() {
		InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
		DeveloperAppsAdBannerView offline = new DeveloperAppsAdBannerView(activity);
		offline.load();
		offline.setCurrentApp(new DeveloperApp(activity, "com.gn.android.compass.pro", R.drawable.developer_apps_teaser_current_app_pro, R.drawable.developer_apps_banner_current_app_pro, 0, true, true));
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.US);
		try {
			findImageView(offline).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			Locale.setDefault(locale);
		}
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProVersionAvailabilityDialog);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theProVersionHasNoBanner() {
		new Settings(RuntimeEnvironment.getApplication()).getIsProVersion().write(true);
		InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
		ViewGroup container = activity.findViewById(R.id.activity_information_ad_banner_container);
		assertEquals(View.GONE, container.getVisibility());
		assertTrue(activity.adView instanceof MockAdBannerView);
		assertEquals(View.GONE, activity.adView.getVisibility());
	}

	@Test
	public void googleFailuresAreTypedByTheirErrorCode() {
		GoogleAdBannerView google = new GoogleAdBannerView(RuntimeEnvironment.getApplication(), "unit", true);
		final List<Throwable> failures = new ArrayList<Throwable>();
		((AdBannerView) google).getListeners().add(new AdBannerViewListener() {
			public void onAdClicked() {}
			public void onAdReceived(Object bannerView) {}
			public void onAdReceiveFailed(Throwable exception) { failures.add(exception); }
		});
		int[] codes = {AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST, AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_NO_FILL, 99};
		for (int code : codes) {
			google.onAdFailedToLoad(code);
		}
		Class<?>[] expected = {GoogleAdException.class, GoogleAdException.class, GoogleNetworkAdException.class, GoogleNoFillAdException.class, GoogleAdException.class};
		for (int i = 0; i < codes.length; i++) {
			assertEquals(expected[i], failures.get(i).getClass());
		}
		assertFalse(google.isLoaded());
	}

	private static ImageView findImageView(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof ImageView) {
				return (ImageView) group.getChildAt(i);
			}
		}
		throw new AssertionError("no teaser");
	}
}
