/*
 * Walks the information screen's fragment stack: a root preference screen, its sub-screens, the
 * developer-apps list and asset web pages. A new activity is built before each test. Every
 * navigation step goes through tap, which finds a preference's row by its key, scrolls it into
 * view, clicks it and lets the looper run for a short time. Helpers read the fragment in the
 * container, its row count, the activity title and the web view's last loaded URL, so each test
 * can check that the title and the container padding follow every push and back press.
 */
package com.gn.android.marketing.controller.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.gn.android.common.controller.webview.AssetFileWebViewFragment;
import com.gn.android.marketing.controller.app.DeveloperAppsFragment;
import com.gn.android.marketing.lib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

	/**
	 * Recreated by start before each test, so back-stack state never carries over from one test to
	 * the next.
	 */
	private InformationActivity activity;

	@Before
	public void start() {
		this.activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
		idle();
		assertFalse(this.activity.isFatalErrorOccurred());
	}

	private static void idle() {
		// A little time passes, so that the next frame lays out the screen that came up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private Fragment top() {
		// The fragment that the latest navigation or back press left in the container.
		return this.activity.getSupportFragmentManager().findFragmentById(R.id.activity_information_fragment);
	}

	/** Taps the row of the preference with the given key in the preference screen on top. */
	private void tap(int keyId) {
		PreferenceFragmentCompat screen = (PreferenceFragmentCompat) top();
		RecyclerView list = screen.getListView();
		// Maps the preference key to its adapter position through the adapter's position callback,
		// so the test does not depend on row order.
		int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(this.activity.getString(keyId));
		// The row may be off screen; scrolling and idling let the RecyclerView bind a view holder,
		// without which findViewHolderForAdapterPosition returns null.
		list.scrollToPosition(position);
		idle();
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
		idle();
	}

	private int rows() {
		// Only valid while a preference screen is on top; the cast fails for the app list or a web
		// page fragment.
		return ((PreferenceFragmentCompat) top()).getListView().getAdapter().getItemCount();
	}

	private String title() {
		return this.activity.getTitle().toString();
	}

	private String shownPage() {
		// Only valid while an asset web page is on top; the URL comes from the web view shadow,
		// which records loads without rendering them.
		WebView webView = top().getView().findViewById(R.id.fragment_asset_file_webview);
		return shadowOf(webView).getLastLoadedUrl();
	}

	@Test
	public void theRootLeadsToTheDeveloperAppsAndTheTitleFollowsTheBackStack() {
		assertEquals("Information", title());
		assertEquals(6, rows());

		tap(R.string.preference_developer_apps_key);
		assertTrue(top() instanceof DeveloperAppsFragment);
		assertEquals("Developers Apps", title());

		// The first back press pops the developer apps fragment and restores the root title, while
		// the activity stays open.
		this.activity.onBackPressed();
		idle();
		assertEquals("Information", title());
		assertFalse(this.activity.isFinishing());
		// Back at the root finishes the screen.
		this.activity.onBackPressed();
		assertTrue(this.activity.isFinishing());
	}

	@Test
	public void theDeveloperWebsitesOpenTheirLinks() {
		tap(R.string.preference_developer_websites_key);
		assertEquals("Developer websites", title());
		assertEquals(5, rows());
		int[] keys = {R.string.preference_developer_websites_homepage_key, R.string.preference_developer_websites_facebook_key, R.string.preference_developer_websites_twitter_key, R.string.preference_developer_websites_google_plus_key, R.string.preference_developer_websites_pinterest_key};
		int[] urls = {R.string.common_app_developers_homepage, R.string.developer_websites_facebook_url, R.string.developer_websites_twitter_url, R.string.developer_websites_google_plus_url, R.string.developer_websites_pinterest_url};
		// Each entry's key and its expected URL resource sit at the same index in the two arrays.
		for (int i = 0; i < keys.length; i++) {
			tap(keys[i]);
			// Reading the next started activity removes it from the queue, so each pass of the
			// loop sees the intent from its own tap.
			Intent intent = shadowOf(this.activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(this.activity.getString(urls[i]), intent.getDataString());
		}
	}

	@Test
	public void theTextsAndReferencesShowTheirAssetPages() throws Exception {
		tap(R.string.preference_developer_information_key);
		assertTrue(top() instanceof AssetFileWebViewFragment);
		assertEquals("Developer information", title());
		assertEquals("file:///android_asset/webpages/legal-texts/developer-information.html", shownPage());
		// Web pages get a padding, the preference screens none.
		assertTrue(this.activity.findViewById(R.id.activity_information_fragment_container).getPaddingLeft() > 0);
		this.activity.onBackPressed();
		idle();
		assertEquals(0, this.activity.findViewById(R.id.activity_information_fragment_container).getPaddingLeft());

		tap(R.string.preference_changelog_key);
		assertEquals("file:///android_asset/webpages/changelog.html", shownPage());
		this.activity.onBackPressed();
		idle();
		tap(R.string.preference_license_key);
		assertEquals("file:///android_asset/webpages/legal-texts/license.html", shownPage());
		this.activity.onBackPressed();
		idle();

		tap(R.string.preference_references_key);
		assertEquals("References", title());
		assertEquals(3, rows());
		String[] pages = {"library", "image", "font"};
		int[] keys = {R.string.preference_references_library_key, R.string.preference_references_image_key, R.string.preference_references_font_key};
		for (int i = 0; i < keys.length; i++) {
			tap(keys[i]);
			// Builds the asset path from the page name, so image gives
			// webpages/references/image-references.html, which the asset URL prefix turns into the
			// expected URL.
			String page = "webpages/references/" + pages[i] + "-references.html";
			assertEquals("file:///android_asset/" + page, shownPage());
			// Opens the asset and reads its first byte, so the page must exist among the packaged
			// assets and be non-empty; a missing file makes open throw.
			InputStream asset = this.activity.getAssets().open(page);
			assertTrue(asset.read() > 0);
			asset.close();
			// Returns to the references screen before the next tap, since tap expects a preference
			// screen on top.
			this.activity.onBackPressed();
			idle();
		}
	}
}
