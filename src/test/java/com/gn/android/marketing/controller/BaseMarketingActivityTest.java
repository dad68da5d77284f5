/*
 * Covers the marketing items of the compass screen's toolbar menu: the share chooser and its text,
 * the developer apps screen, a rating item that appears once the stored start count is 3, the two
 * outcomes of get pro version by default locale, and the absence of marketing items when the pro
 * flag is set. start builds a new screen and dismisses its dialogs. click asserts the menu click
 * was handled, idles, and returns the next started activity, or null when none was started.
 */
package com.gn.android.marketing.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.gn.android.common.controller.proversion.ProVersionAvailabilityDialog;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.compass.controller.CompassScreen;
import com.gn.android.marketing.controller.app.DeveloperAppsActivity;
import com.gn.android.marketing.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The marketing options menu of a BaseMarketingActivity screen: the compass screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class BaseMarketingActivityTest {

	/**
	 * Each call builds a new screen, so settings written between calls take effect on the next
	 * one.
	 */
	private static CompassScreen start() {
		CompassScreen screen = new CompassScreen(true);
		CompassScreen.dismissDialogs();
		return screen;
	}

	private static Menu menu(CompassScreen screen) {
		return ((Toolbar) screen.activity.findViewById(software.gn.android.compass.lib.R.id.activity_compass_toolbar)).getMenu();
	}

	private static Intent click(CompassScreen screen, int itemId) {
		assertTrue(shadowOf(screen.activity).clickMenuItem(itemId));
		CompassScreen.idle();
		return shadowOf(screen.activity).getNextStartedActivity();
	}

	@Test
	public void menuSharesOpensDeveloperAppsAndOffersRatingFromTheThirdStart() {
		CompassScreen screen = start();
		// At the first start the rate item is not in the menu at all.
		assertNull(menu(screen).findItem(R.id.menu_item_marketing_rate));
		Intent chooser = click(screen, R.id.menu_item_marketing_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual share intent in EXTRA_INTENT; the text is read from that
		// inner intent.
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("Do you know the app "));
		assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.gn.android.compass"));
		assertTrue(text, text.contains("market://details?id=com.gn.android.compass"));

		Intent apps = click(screen, R.id.menu_item_marketing_developer_apps);
		assertEquals(DeveloperAppsActivity.class.getName(), apps.getComponent().getClassName());

		// The launch sequence counts the starts; from the third one on, rating is offered.
		new Settings(screen.activity).getAppStartCount().write(3);
		// The new screen reads the start count of 3, so the menu now holds the rate item.
		screen = start();
		assertEquals("market://details?id=com.gn.android.compass", click(screen, R.id.menu_item_marketing_rate).getDataString());
	}

	@Test
	public void getProVersionOpensTheStorePageOnlyWhereTheProVersionIsSold() {
		CompassScreen screen = start();
		// The default locale is changed inside try and restored in finally, so later tests run
		// with the locale they started with.
		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(Locale.US);
			// With the US locale no activity is started; a ProVersionAvailabilityDialog is shown
			// instead.
			assertNull(click(screen, R.id.menu_item_marketing_get_pro_version));
			assertTrue(ShadowDialog.getLatestDialog() instanceof ProVersionAvailabilityDialog);

			Locale.setDefault(Locale.GERMANY);
			// With the German locale the click opens the pro version's store page.
			assertEquals("market://details?id=com.gn.android.compass.pro", click(screen, R.id.menu_item_marketing_get_pro_version).getDataString());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void theProVersionHasNoMarketingMenu() {
		// The pro flag is written before the screen starts, so the menu is built for the pro
		// version.
		new Settings(RuntimeEnvironment.getApplication()).getIsProVersion().write(true);
		Menu menu = menu(start());
		// The settings item is still present, so the menu was built; only the marketing items are
		// missing.
		assertNotNull(menu.findItem(software.gn.android.compass.lib.R.id.menu_item_activity_circle_compass_settings));
		assertNull(menu.findItem(R.id.menu_item_marketing_share));
		assertNull(menu.findItem(R.id.menu_item_marketing_get_pro_version));
	}
}
