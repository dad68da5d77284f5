package com.gn.android.common.model.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.gn.android.marketing.controller.setting.MarketingSettings;
import com.gn.android.marketing.controller.setting.ShowPromotionDialogAtStartupSettingsEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** The settings store: stored values, resource and manifest defaults, per-dialog and per-version keys. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Robolectric gives each test a fresh application, so preferences written in one test are not
	 * seen by another.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void unwrittenValuesComeFromTheResourcesAndTheManifest() {
		// Nothing is written first, so every value is a default: a start count of 0, flags from
		// resources, and names and addresses from the manifest meta-data.
		Settings settings = new Settings(context);
		assertEquals(0, (int) settings.getAppStartCount().read());
		assertFalse(settings.getIsLicenseAccepted().read());
		assertTrue(settings.getIsChangelogVisible().read());
		assertFalse(settings.getIsProVersion().read());
		assertTrue(settings.getShowMarketingActivity().read());
		assertEquals("com.gn.android.compass.controller.CircleCompassActivity", settings.getStartActivity().read());
		assertEquals("support@examplesoft.example", settings.getSupportEmailAddress().read());
		assertEquals("com.gn.android.compass.pro", settings.getProVersionPackage().read());
		assertTrue(settings.getIsProVersionExists().read());
	}

	@Test
	public void writtenValuesAreReadBackByANewSettings() {
		Settings settings = new Settings(context);
		settings.getAppStartCount().write(4);
		settings.getFirstAppStartDate().write(new Date(1234L));
		settings.getIsLicenseAccepted().write(true);
		settings.getIsChangelogVisible().write(false);

		// A second instance reads back what the first wrote, so the values live in the shared
		// preferences and not in the Settings object.
		Settings again = new Settings(context);
		assertEquals(4, (int) again.getAppStartCount().read());
		assertEquals(1234L, again.getFirstAppStartDate().read().getTime());
		assertTrue(again.getIsLicenseAccepted().read());
		assertFalse(again.getIsChangelogVisible().read());

		// License and changelog are stored per version code (1 in the manifest).
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The key carries the version code as a suffix, so a new version code starts with the
		// license not accepted and the changelog at its default.
		assertTrue(preferences.getBoolean("is_license_accepted.1", false));
		assertTrue(preferences.contains("is_changelog_visible.1"));

		try {
			// A negative start count is refused with SettingsException.
			again.getAppStartCount().write(-1);
			fail("a negative start count was stored");
		} catch (SettingsException expected) {
			// A fresh instance still reads 4, so the refused write left the stored count
			// unchanged.
			assertEquals(4, (int) new Settings(context).getAppStartCount().read());
		}
	}

	@Test
	public void doNotShowAgainIsKeptPerDialog() {
		Settings settings = new Settings(context);
		// Unwritten, the flag is false for any dialog name.
		assertFalse(settings.getDoNotShowAgainStatus("calibration").read());
		settings.getDoNotShowAgainStatus("calibration").write(true);

		Settings again = new Settings(context);
		assertTrue(again.getDoNotShowAgainStatus("calibration").read());
		// Each dialog name has its own key, so setting one leaves the others false.
		assertFalse(again.getDoNotShowAgainStatus("appoftheday").read());
	}

	@Test
	public void aFlagOfTwoAreasIsStoredUnderOneKey() {
		new Settings(context).getShowPromotionDialogAtStartup().write(false);
		// The common settings and the marketing entry read the same key, so a write through one is
		// seen by the other.
		assertFalse(new ShowPromotionDialogAtStartupSettingsEntry(context).read());

		// The rating flag of the marketing settings is the one the common settings give.
		MarketingSettings marketingSettings = new MarketingSettings(context);
		new Settings(context).getIsRatingEnabled().write(false);
		new Settings(context).getAppStartCount().write(10);
		assertFalse(marketingSettings.getIsRatingEnabled().read());
		// This also works the other way: a write through the marketing settings is seen by the
		// common settings.
		marketingSettings.getIsRatingEnabled().write(true);
		assertTrue(new Settings(context).getIsRatingEnabled().read());
	}

	@Test(expected = SettingsException.class)
	public void aMissingManifestEntryThrows() {
		// An empty bundle stands for manifest meta-data with no entries; a required entry is
		// missing, so the constructor throws.
		new Settings(new Bundle(), context);
	}
}
