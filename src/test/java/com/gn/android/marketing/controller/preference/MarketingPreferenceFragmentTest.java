package com.gn.android.marketing.controller.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.widget.RecyclerView;

import com.gn.android.common.controller.proversion.ProVersionAvailabilityDialog;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.marketing.controller.promotion.PromotionCodeDialog;
import com.gn.android.marketing.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The marketing entries of the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MarketingPreferenceFragmentTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private MarketingPreferenceFragment fragment;

	private void show() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		this.fragment = new MarketingPreferenceFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, this.fragment).commitNow();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean has(int keyId) {
		return this.fragment.findPreference(this.app.getString(keyId)) != null;
	}

	private Intent tap(int keyId) {
		RecyclerView list = this.fragment.getListView();
		int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(this.app.getString(keyId));
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
		idle();
		return shadowOf(this.app).getNextStartedActivity();
	}

	@Test
	public void entriesShareEnterACodeAndGetTheProVersion() {
		show();
		assertTrue(has(R.string.preference_pro_version_key));
		// Rating is offered only from the third start.
		assertTrue(!has(R.string.preference_rate_key));

		Intent chooser = tap(R.string.preference_share_key);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.gn.android.compass"));

		assertNull(tap(R.string.preference_enter_promotion_code_key));
		assertTrue(ShadowDialog.getLatestDialog() instanceof PromotionCodeDialog);
		ShadowDialog.getLatestDialog().dismiss();

		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(Locale.US);
			assertNull(tap(R.string.preference_pro_version_key));
			assertTrue(ShadowDialog.getLatestDialog() instanceof ProVersionAvailabilityDialog);
			Locale.setDefault(Locale.GERMANY);
			assertEquals("market://details?id=com.gn.android.compass.pro", tap(R.string.preference_pro_version_key).getDataString());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void theProHasNoProEntryAndTheThirdStartOffersRating() {
		Settings settings = new Settings(this.app);
		settings.getIsProVersion().write(true);
		settings.getAppStartCount().write(3);
		show();
		assertTrue(!has(R.string.preference_pro_version_key));
		assertNotNull(this.fragment.findPreference(this.app.getString(R.string.preference_share_key)));
		assertEquals("market://details?id=com.gn.android.compass", tap(R.string.preference_rate_key).getDataString());
	}
}
