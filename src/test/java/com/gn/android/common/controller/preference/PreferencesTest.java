/*
 * Hosts three preferences in a fragment added to a bare AppCompat activity and clicks their rows
 * in the list. Prefs builds the screen in code in the order support, version, statistics. The row
 * positions 0 and 2 passed to the click helper depend on that order. The statistics opt-in is read
 * back through a new Settings object, to show that the click reached the stored setting and not
 * only the checkbox.
 */
package com.gn.android.common.controller.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceScreen;

import com.gn.android.common.controller.AppInitActivityTest;
import com.gn.android.common.controller.contact.ContactDialog;
import com.gn.android.common.model.setting.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The support, version and usage-statistics preferences on a preference screen. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void supportOpensTheContactDialogVersionShowsTheVersionNameStatisticsStoresTheOptIn() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		Prefs prefs = new Prefs();
		// commitNow attaches the fragment synchronously, so its list exists before any row is
		// looked up.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, prefs).commitNow();
		AppInitActivityTest.idle();

		assertEquals("1.0", prefs.findPreference("app_version").getSummary().toString());
		SendAnonymousStatisticsPreference statistics = (SendAnonymousStatisticsPreference) prefs.findPreference("is_usage_statistics_enabled");
		assertTrue(statistics.isChecked());
		// Row 2 is the statistics preference. It starts checked, and one click turns it off.
		click(prefs, 2);
		assertFalse(statistics.isChecked());
		assertFalse(new Settings(activity).getIsUsageStatisticsTrackingEnabled().read());

		// Row 0 is the support preference, which is expected to open a ContactDialog.
		click(prefs, 0);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ContactDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	private static void click(Prefs prefs, int row) {
		// findViewHolderForAdapterPosition returns null for a row with no bound view, which would
		// end the test with a NullPointerException.
		prefs.getListView().findViewHolderForAdapterPosition(row).itemView.performClick();
		AppInitActivityTest.idle();
	}

	/** A preference screen holding the three preferences, built as a preference XML would build it. */
	public static class Prefs extends BasePreferenceFragment {
		@Override
		public void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey) {
			Context context = getPreferenceManager().getContext();
			PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
			screen.addPreference(new SupportPreference(context));
			screen.addPreference(new AppVersionPreference(context));
			screen.addPreference(new SendAnonymousStatisticsPreference(context));
			setPreferenceScreen(screen);
		}
	}
}
