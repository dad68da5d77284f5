/*
 * Opens the asset web view screen the way a caller would. openActivity starts an intent from a
 * test screen, and the web view activity is built from that intent. The fragment's title and first
 * loaded page are checked. The web view client is then called directly with an asset file link and
 * with an https link, to see which one stays in the view and which one leaves as a view intent.
 * Finally back key events go to the fragment's key listener against a history set up on the
 * shadow.
 */
package com.gn.android.common.controller.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.gn.android.common.R;
import com.gn.android.common.controller.AppInitActivityTest;
import com.gn.android.common.controller.BaseActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An asset page in the web view screen: file: links stay inside, others go out, Back steps back. */
@RunWith(RobolectricTestRunner.class)
public class AssetFileWebViewActivityTest {
	/**
	 * Both pages are file URLs under the app's asset folder, the kind of link the client keeps
	 * inside the web view.
	 */
	private static final String CHANGELOG = "file:///android_asset/webpages/changelog.html";
	private static final String LICENSE = "file:///android_asset/webpages/legal-texts/license.html";

	@Test
	public void anAssetPageOpensItsFileLinksInsideAndOtherLinksOutside() {
		Activity caller = Robolectric.buildActivity(BaseActivityTest.Screen.class).setup().get();
		AssetFileWebViewActivity.openActivity(Uri.parse(CHANGELOG), "Changelog", caller);
		// The intent is taken from the caller rather than built here, so its extras are exactly
		// what openActivity writes.
		Intent intent = shadowOf(caller).getNextStartedActivity();
		AssetFileWebViewActivity screen = Robolectric.buildActivity(AssetFileWebViewActivity.class, intent).setup().get();
		AppInitActivityTest.idle();
		AssetFileWebViewFragment fragment = (AssetFileWebViewFragment) screen.getSupportFragmentManager().findFragmentById(R.id.activity_webview_fragment);
		assertEquals("Changelog", fragment.title);
		WebView webView = screen.findViewById(R.id.fragment_asset_file_webview);
		assertEquals(CHANGELOG, shadowOf(webView).getLastLoadedUrl());

		// True means the client took over the link. For a file link it loads the page in the same
		// web view.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, LICENSE));
		assertEquals(LICENSE, shadowOf(webView).getLastLoadedUrl());
		// An outside link is also claimed by the client, but it is handed to another activity as a
		// view intent, and the loaded URL stays at the license page.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.examplesoft.example/"));
		Intent outside = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("https://www.examplesoft.example/", outside.getDataString());
		assertEquals(LICENSE, shadowOf(webView).getLastLoadedUrl());

		// A press of back (key down and up) steps one page back through the history the web engine
		// keeps, then leaves the key to the screen. Robolectric's WebView hands no key to its
		// listener, so the keys go to it here.
		shadowOf(webView).pushEntryToHistory(CHANGELOG);
		// The history ends with the changelog as its current page, which leaves two steps back:
		// first to the license, then to the changelog.
		shadowOf(webView).pushEntryToHistory(LICENSE);
		shadowOf(webView).pushEntryToHistory(CHANGELOG);
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// Both the down and the up event report the key as consumed. The URL is only checked after
		// the up event.
		assertTrue(fragment.onKey(webView, KeyEvent.KEYCODE_BACK, down));
		assertTrue(fragment.onKey(webView, KeyEvent.KEYCODE_BACK, up));
		assertEquals(LICENSE, webView.getUrl());
		assertTrue(fragment.onKey(webView, KeyEvent.KEYCODE_BACK, down));
		assertTrue(fragment.onKey(webView, KeyEvent.KEYCODE_BACK, up));
		assertEquals(CHANGELOG, webView.getUrl());
		// At the first history entry, key down returns false.
		assertFalse(fragment.onKey(webView, KeyEvent.KEYCODE_BACK, down));
	}
}
