package com.gn.android.marketing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gn.android.advertisement.AdBannerView;
import com.gn.android.advertisement.MockAdBannerView;
import com.gn.android.common.controller.proversion.ProVersionAvailabilityDialog;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.marketing.controller.app.DeveloperAppsActivity;
import com.gn.android.marketing.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The marketing options menu of every BaseMarketingActivity screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseMarketingActivityTest {

	/** The smallest marketing screen: an ad container and nothing else. */
	public static class Screen extends BaseMarketingActivity {
		private FrameLayout container;

		@Override
		protected void onCreateDelegate(Bundle savedInstanceState) {
			super.onCreateDelegate(savedInstanceState);
			this.container = new FrameLayout(this);
			this.setContentView(this.container);
		}

		@Override
		protected AdBannerView createAdBannerView() {
			return new MockAdBannerView(this);
		}

		@Override
		protected ViewGroup createAdContainerView() {
			return this.container;
		}
	}

	private static Screen start() {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.isFatalErrorOccurred());
		return screen;
	}

	private static Intent click(Screen screen, int itemId) {
		assertTrue(shadowOf(screen).clickMenuItem(itemId));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void menuSharesOpensDeveloperAppsAndOffersRatingFromTheThirdStart() {
		Screen screen = start();
		Menu menu = shadowOf(screen).getOptionsMenu();
		assertNull(menu.findItem(R.id.menu_item_marketing_rate));
		assertNotNull(menu.findItem(R.id.menu_item_marketing_share));
		assertNotNull(menu.findItem(R.id.menu_item_marketing_developer_apps));
		assertNotNull(menu.findItem(R.id.menu_item_marketing_get_pro_version));

		Intent chooser = click(screen, R.id.menu_item_marketing_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Do you know the app "));
		assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.gn.android.compass"));
		assertTrue(text, text.contains("market://details?id=com.gn.android.compass"));

		Intent apps = click(screen, R.id.menu_item_marketing_developer_apps);
		assertEquals(DeveloperAppsActivity.class.getName(), apps.getComponent().getClassName());

		// The launch sequence counts the starts; from the third one on, rating is offered.
		new Settings(screen).getAppStartCount().write(3);
		screen = start();
		assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.menu_item_marketing_rate));
		assertEquals("market://details?id=com.gn.android.compass", click(screen, R.id.menu_item_marketing_rate).getDataString());
	}

	@Test
	public void getProVersionOpensTheStorePageOnlyWhereTheProVersionIsSold() {
		Screen screen = start();
		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(Locale.US);
			assertNull(click(screen, R.id.menu_item_marketing_get_pro_version));
			assertTrue(ShadowDialog.getLatestDialog() instanceof ProVersionAvailabilityDialog);

			Locale.setDefault(Locale.GERMANY);
			assertEquals("market://details?id=com.gn.android.compass.pro", click(screen, R.id.menu_item_marketing_get_pro_version).getDataString());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void theProVersionHasNoMarketingMenu() {
		new Settings(RuntimeEnvironment.getApplication()).getIsProVersion().write(true);
		Screen screen = start();
		Menu menu = shadowOf(screen).getOptionsMenu();
		assertTrue(menu == null || menu.findItem(R.id.menu_item_marketing_share) == null);
	}
}
