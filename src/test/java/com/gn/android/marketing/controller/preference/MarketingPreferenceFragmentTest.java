/*
 * Checks the marketing entries added to the compass settings screen: which of them appear, and
 * what tapping share, rate and the pro version entry does. The public show and tap helpers are
 * also used by the promotion code dialog test. show builds the settings activity and returns its
 * preference fragment; tap clicks an entry's row and returns the next activity started, or null
 * when none was. The pro flag and the start count are written before show, so the screen is built
 * with them, and the pro version test switches the default locale inside a try block.
 */
package com.gn.android.marketing.controller.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.widget.RecyclerView;

import com.gn.android.common.controller.proversion.ProVersionAvailabilityDialog;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.compass.controller.preference.CompassPreferencesActivity;
import com.gn.android.marketing.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The marketing entries of the compass settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MarketingPreferenceFragmentTest {

	/** Starts the settings screen, where the marketing entries follow the compass ones. */
	public static PreferenceFragmentCompat show() {
		FragmentActivity activity = Robolectric.buildActivity(CompassPreferencesActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The fragment id comes from the compass library's R, because the container belongs to the
		// compass settings activity.
		return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(software.gn.android.compass.lib.R.id.activity_preferences_fragment);
	}

	/** Taps the row of the entry with the given key, as a user does, and returns the activity started. */
	public static Intent tap(PreferenceFragmentCompat fragment, int keyId) {
		RecyclerView list = fragment.getListView();
		// Finds the row by key through the adapter's position callback, then scrolls and idles so
		// a view holder is bound before the click.
		int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(fragment.getString(keyId));
		list.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idle();
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when the tap starts no activity, as when a dialog is shown instead.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static boolean has(PreferenceFragmentCompat fragment, int keyId) {
		// An entry counts as present when the fragment finds a preference under its key string.
		return fragment.findPreference(fragment.getString(keyId)) != null;
	}

	@Test
	public void entriesShareAndGetTheProVersion() {
		PreferenceFragmentCompat fragment = show();
		// Rating is offered only from the third start.
		assertTrue(!has(fragment, R.string.preference_rate_key));
		assertTrue(has(fragment, R.string.preference_enter_promotion_code_key));

		// Share wraps its send intent in a chooser, and the wrapped intent's text must carry the
		// app's store link.
		Intent chooser = tap(fragment, R.string.preference_share_key);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.gn.android.compass"));

		// Saved so the finally block restores the JVM-wide default locale, which other tests in
		// the same process would otherwise see changed.
		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(Locale.US);
			// With the US locale the pro entry shows an availability dialog and starts nothing;
			// with the German locale it opens the pro app's store page.
			assertNull(tap(fragment, R.string.preference_pro_version_key));
			assertTrue(ShadowDialog.getLatestDialog() instanceof ProVersionAvailabilityDialog);
			Locale.setDefault(Locale.GERMANY);
			assertEquals("market://details?id=com.gn.android.compass.pro", tap(fragment, R.string.preference_pro_version_key).getDataString());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void theProHasNoProEntryAndTheThirdStartOffersRating() {
		Settings settings = new Settings(RuntimeEnvironment.getApplication());
		settings.getIsProVersion().write(true);
		// A count of 3 meets the third-start condition for the rating entry, which the first test,
		// run with default settings, does not.
		settings.getAppStartCount().write(3);
		PreferenceFragmentCompat fragment = show();
		assertTrue(!has(fragment, R.string.preference_pro_version_key));
		assertNotNull(fragment.findPreference(fragment.getString(R.string.preference_share_key)));
		assertEquals("market://details?id=com.gn.android.compass", tap(fragment, R.string.preference_rate_key).getDataString());
	}
}
