/*
 * Reads and writes the app settings in the default shared preferences of the test application. A
 * new Settings object is built each time, to show that values last beyond one instance. Unwritten
 * values come from the resources and the manifest meta-data. License and changelog flags are
 * stored under keys ending in the version code, and the do-not-show-again flag is keyed by dialog
 * name. The marketing settings share flags with the common ones. The static meta-data readers and
 * the missing-entry failure are checked without the stored preferences.
 */
package com.gn.android.common.model.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.gn.android.common.model.setting.entry.ByteSettingsEntry;
import com.gn.android.common.model.setting.entry.CharSettingsEntry;
import com.gn.android.common.model.setting.entry.DateSettingsEntry;
import com.gn.android.common.model.setting.entry.DoubleSettingsEntry;
import com.gn.android.common.model.setting.entry.FloatSettingsEntry;
import com.gn.android.common.model.setting.entry.LongSettingsEntry;
import com.gn.android.common.model.setting.entry.ShortSettingsEntry;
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

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void unwrittenValuesComeFromTheResourcesAndTheManifest() {
		Settings settings = new Settings(context);
		// A start count that was never written reads as 0.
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
		// It is read back as a Date with the same getTime(), 1234 ms.
		settings.getFirstAppStartDate().write(new Date(1234L));
		settings.getIsLicenseAccepted().write(true);
		settings.getIsChangelogVisible().write(false);

		Settings again = new Settings(context);
		assertEquals(4, (int) again.getAppStartCount().read());
		assertEquals(1234L, again.getFirstAppStartDate().read().getTime());
		assertTrue(again.getIsLicenseAccepted().read());
		assertFalse(again.getIsChangelogVisible().read());

		// License and changelog are stored per version code (1 in the manifest).
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// With version code 1 the key is the setting name, a dot and 1. A new version code
		// therefore reads the unwritten default, which is not accepted.
		assertTrue(preferences.getBoolean("is_license_accepted.1", false));
		assertTrue(preferences.contains("is_changelog_visible.1"));

		try {
			// A negative count is refused with a SettingsException, and the stored 4 is kept.
			again.getAppStartCount().write(-1);
			fail("a negative start count was stored");
		} catch (SettingsException expected) {
			assertEquals(4, (int) new Settings(context).getAppStartCount().read());
		}
	}

	@Test
	public void doNotShowAgainIsKeptPerDialog() {
		Settings settings = new Settings(context);
		assertFalse(settings.getDoNotShowAgainStatus("calibration").read());
		settings.getDoNotShowAgainStatus("calibration").write(true);

		Settings again = new Settings(context);
		assertTrue(again.getDoNotShowAgainStatus("calibration").read());
		// Another dialog name has its own key and still reads the default false.
		assertFalse(again.getDoNotShowAgainStatus("appoftheday").read());
	}

	@Test
	public void aFlagOfTwoAreasIsStoredUnderOneKey() {
		new Settings(context).getShowPromotionDialogAtStartup().write(false);
		// The common setting and the marketing entry read the same stored value.
		assertFalse(new ShowPromotionDialogAtStartupSettingsEntry(context).read());

		// The rating flag of the marketing settings is the one the common settings give.
		MarketingSettings marketingSettings = new MarketingSettings(context);
		new Settings(context).getIsRatingEnabled().write(false);
		new Settings(context).getAppStartCount().write(10);
		assertFalse(marketingSettings.getIsRatingEnabled().read());
		// A write through the marketing side is seen by the common settings too, so the flag is
		// shared both ways.
		marketingSettings.getIsRatingEnabled().write(true);
		assertTrue(new Settings(context).getIsRatingEnabled().read());
	}

	@Test
	public void numericManifestValuesAreReadAsTheBundleHoldsThem() {
		// The manifest hands a whole number over as an integer and a decimal one as a float.
		Bundle metaData = new Bundle();
		metaData.putInt("number", 7);
		metaData.putFloat("decimal", 1.1f);
		metaData.putString("letter", "x");
		// Each reader turns the integer 7 into its own type. The date reader takes it as
		// milliseconds.
		assertEquals(7, (byte) ByteSettingsEntry.readMetaDataValue("number", metaData));
		assertEquals(7, (short) ShortSettingsEntry.readMetaDataValue("number", metaData));
		assertEquals(7L, (long) LongSettingsEntry.readMetaDataValue("number", metaData));
		assertEquals(7L, DateSettingsEntry.readMetaDataValue("number", metaData).getTime());
		assertEquals(7f, FloatSettingsEntry.readMetaDataValue("number", metaData), 0f);
		// The float 1.1f widened straight to double is 1.1000000238..., so with a zero delta this
		// passes only if the reader yields exactly the double 1.1.
		assertEquals(1.1, DoubleSettingsEntry.readMetaDataValue("decimal", metaData), 0.0);
		// A one-letter string is read as its char.
		assertEquals('x', (char) CharSettingsEntry.readMetaDataValue("letter", metaData));
	}

	@Test(expected = SettingsException.class)
	public void aMissingManifestEntryThrows() {
		// An empty Bundle as meta-data holds none of the required entries, so the constructor
		// throws.
		new Settings(new Bundle(), context);
	}
}
