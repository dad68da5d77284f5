/*
 * Checks how AppWebsiteOpener picks a target for the store page, reading each started URL off the
 * application's shadow. In the first test Robolectric does not check that a started activity
 * exists, so the market-scheme intent is taken as started. The second test turns that checking on
 * and registers only a browser that takes https view intents. The opener then falls back to the
 * web page and returns false. With the browser removed, nothing starts and a BrowserNotFoundDialog
 * is shown instead.
 */
package com.gn.android.common.model.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.gn.android.common.controller.dialog.BrowserNotFoundDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Opening store pages: market://, else https, else the browser-not-found dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppWebsiteOpenerTest {

	private final Application application = RuntimeEnvironment.getApplication();
	private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

	/**
	 * getNextStartedActivity removes the intent it returns, so each call sees only what was
	 * started since the previous call. It yields null when nothing was started.
	 */
	private String nextStartedUrl() {
		Intent intent = shadowOf(application).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	@Test
	public void theStorePagesOpenInTheStore() {
		// With no activity check in place, the market-scheme intent starts and tryOpen reports
		// true.
		assertTrue(new AppWebsiteOpener(activity).tryOpen());
		assertEquals("market://details?id=com.gn.android.compass", nextStartedUrl());

		new AppWebsiteOpener(activity).openAppDetailsPageInAppStore();
		assertEquals("market://details?id=com.gn.android.compass", nextStartedUrl());

		new AppWebsiteOpener(activity).openProVersionInAppStore();
		assertEquals("market://details?id=com.gn.android.compass.pro", nextStartedUrl());
	}

	@Test
	public void withoutAStoreTheBrowserOpensAndWithoutABrowserTheDialogShows() {
		// From here on, starting an intent that no registered activity resolves throws. That is
		// what makes the market-scheme intent fail.
		shadowOf(application).checkActivities(true);
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
		shadowOf(application.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// An implicit intent sent with startActivity only matches filters that carry the default
		// category.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		shadowOf(application.getPackageManager()).addIntentFilterForActivity(browser, filter);

		assertFalse(new AppWebsiteOpener(activity).tryOpen());
		assertEquals("https://play.google.com/store/apps/details?id=com.gn.android.compass", nextStartedUrl());
		assertNull(ShadowDialog.getLatestDialog());

		shadowOf(application.getPackageManager()).removeActivity(browser);
		assertFalse(new AppWebsiteOpener(activity).tryOpen());
		// Queued main-looper work is run before the dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(nextStartedUrl());
		assertTrue(ShadowDialog.getLatestDialog() instanceof BrowserNotFoundDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
