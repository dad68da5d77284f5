/*
 * Builds a settings screen from two preference resources and removes the rate entry when the
 * rating setting reads false. It attaches click actions to the share, rate, support and
 * information entries. It also keeps the summaries of the orientation, auto-rotate and
 * sensor-delay entries in line with the stored values. onCreate must load both resources before
 * any key lookup, and initListener must run before the rate entry can be removed. onResume and
 * onPause add and remove this activity as the change listener, so onSharedPreferenceChanged
 * refreshes the summaries and may show a message dialog only between those two calls.
 */
package com.gn.android.compass.controller.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import com.gn.android.compass.R;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.settings.CompassSettings;
import com.gn.android.controller.ShareActivity;
import com.gn.android.controller.dialog.ContactDialog;
import com.gn.android.controller.dialog.MessageDialog;
import com.gn.android.controller.menu.InformationActivity;
import com.gn.android.model.app.AppWebsiteOpener;
import com.gn.android.model.screen.ScreenOrientationType;
import com.gn.android.model.setting.entry.RatingMenuEntryEnabledSettingsEntry;
import com.gn.android.model.version.AndroidVersionManager;

import java.util.Locale;

/**
 * User interface that the user can use to change the settings of the app.
 */
public class CompassSettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every later findPreference call looks up keys from these two resources; if a key is not
		// found, the lookup returns null and the next call on it throws a NullPointerException.
		addPreferencesFromResource(R.xml.settings_preferences);
		addPreferencesFromResource(R.xml.other_preferences);

		initDefaultScreenOrientationEntries();
		initListener();
		// Change callbacks only report later edits, so the summaries must be filled once here to
		// show the current values when the screen first opens.
		refreshSummaries();

		RatingMenuEntryEnabledSettingsEntry ratingEnabledSetting = new RatingMenuEntryEnabledSettingsEntry(
				getApplicationContext());
		boolean ratingEnabled = ratingEnabledSetting.read();

		// The rate entry is removed only after initListener has attached its click listener;
		// initListener calls setOnPreferenceClickListener on that lookup unchecked, so reversing
		// the order would pass it a null preference and throw.
		if (!ratingEnabled) {
			String key = (String) getText(R.string.preferences_other_category);
			PreferenceCategory category = (PreferenceCategory) findPreference(key);

			key = (String) getText(R.string.preferences_rate_key);
			// The entry is looked up through the category because removePreference must be called
			// on the group that directly holds it.
			Preference preference = category.findPreference(key);
			category.removePreference(preference);
		}
	}

	private void initDefaultScreenOrientationEntries() {
		CharSequence key = getText(R.string.preferences_defaultScreenOrientation_key);
		ListPreference preference = (ListPreference) findPreference(key);

		// On platform versions below 9 the list gets different entry and value arrays; on 9 and
		// above the arrays from the resource are kept.
		if (AndroidVersionManager.getCurrentSdkVersion() < 9) {
			preference.setEntries(R.array.preferences_defaultScreenOrientation_entries_below_sdk_9);
			preference
					.setEntryValues(R.array.preferences_defaultScreenOrientation_values_below_sdk_9);
		}
	}

	private void initListener() {

		// Initialize the share preference
		Preference preference = findPreference(getText(R.string.preferences_share_key));
		// Each listener returns true to mark the click as handled.
		preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {
				Intent intent = new Intent(CompassSettingsActivity.this,
						ShareActivity.class);
				startActivity(intent);
				return true;
			}
		});

		// Initialize the rate preference
		preference = findPreference(getText(R.string.preferences_rate_key));
		preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {
				AppWebsiteOpener driver = new AppWebsiteOpener(
						CompassSettingsActivity.this);
				driver.tryOpen();
				return true;
			}
		});

		// Initialize the support preference
		preference = findPreference(getText(R.string.preferences_support_key));
		preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {
				ContactDialog dialog = new ContactDialog(
						CompassSettingsActivity.this);
				dialog.show();
				return true;
			}
		});

		// Initialize the information preference
		preference = findPreference(getText(R.string.preferences_information_key));
		preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {
				Intent intent = new Intent(CompassSettingsActivity.this,
						InformationActivity.class);
				startActivity(intent);
				return true;
			}
		});
	}

	protected void onResume() {
		super.onResume();

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The listener is added here and removed in onPause, so the two calls stay paired and
		// preference changes are only handled while the activity is in the foreground.
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
	}

	protected void onPause() {
		super.onPause();

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Any changed key refreshes all three summaries, even when the change does not affect
		// them.
		refreshSummaries();
		CompassSettings settings = new CompassSettings(getApplicationContext());

		String settingKey = (String) getText(R.string.preferences_screenAutoRotate_key);

		// If the screen auto rotate setting was changed
		if (key.equals(settingKey)) {
			boolean autoRotate = settings.readAutoRotate();

			if (autoRotate) {
				String message = (String) getText(R.string.preferences_screenAutoRotate_message001);
				MessageDialog dialog = new MessageDialog("Auto Rotation",
						message, this);
				dialog.show();
			}
		}

		settingKey = (String) getText(R.string.preferences_sensorDelay_key);

		// If the sensor delay setting was changed
		if (key.equals(settingKey)) {

			// A change to the sensor delay always shows its message, whatever value was chosen.
			String message = (String) getText(R.string.preferences_sensorDelay_message001);
			MessageDialog dialog = new MessageDialog("Sensor Delay", message,
					this);
			dialog.show();
		}

		settingKey = (String) getText(R.string.preferences_defaultScreenOrientation_key);

		// If the default screen orientation setting was changed
		if (key.equals(settingKey)) {

			// The orientation message depends on the current auto-rotate value, not on the new
			// orientation, so changing the orientation while auto-rotate is off shows nothing.
			boolean autoRotate = settings.readAutoRotate();

			if (autoRotate) {
				String message = (String) getText(R.string.preferences_defaultScreenOrientation_message001);
				MessageDialog dialog = new MessageDialog(
						"Default Screen Orientation", message, this);
				dialog.show();
			}
		}
	}

	private void refreshSummaries() {
		refreshDefaultScreenOrientationSummary();
		refreshScreenAutoRotateSummary();
		refreshSensorDelaySummary();
	}

	private void refreshDefaultScreenOrientationSummary() {

		CompassSettings settings = new CompassSettings(getApplicationContext());
		ScreenOrientationType orientation = settings
				.readDefaultScreenOrientation();

		String key = (String) getText(R.string.preferences_defaultScreenOrientation_key);
		Preference preference = findPreference(key);

		String summary = (String) getText(R.string.preferences_defaultScreenOrientation_summary);
		// The summary resource is used as a format string and its placeholder is filled with the
		// lowercased name. Locale.ENGLISH keeps the lowercasing the same on every device locale,
		// so the Turkish rule that turns "I" into a dotless "ı" does not apply.
		summary = String.format(summary, orientation.getName().toLowerCase(
				Locale.ENGLISH));
		preference.setSummary(summary);
	}

	private void refreshScreenAutoRotateSummary() {
		// Refresh the summary of the screen auto rotate preference
		CompassSettings settings = new CompassSettings(getApplicationContext());
		boolean autoRotate = settings.readAutoRotate();
		String autoRotateText;

		// The summary shows the enabled or disabled text, chosen by the stored auto-rotate value.
		if (autoRotate) {
			autoRotateText = (String) getText(R.string.preferences_enabled);
		} else {
			autoRotateText = (String) getText(R.string.preferences_disabled);
		}

		String summary = (String) getText(R.string.preferences_screenAutoRotate_summary);
		summary = String.format(summary, autoRotateText);

		Preference preference = findPreference(getText(R.string.preferences_screenAutoRotate_key));
		preference.setSummary(summary);
	}

	private void refreshSensorDelaySummary() {
		// Refresh the summary of the sensor delay preference
		CompassSettings settings = new CompassSettings(getApplicationContext());
		SensorDelay delay = settings.readSensorDelay();

		String summary = (String) getText(R.string.preferences_sensorDelay_summary);
		// The summary is built the same way as the orientation summary, with the delay name
		// lowercased under Locale.ENGLISH.
		summary = String.format(summary, delay.getName().toLowerCase(
				Locale.ENGLISH));
		String key = (String) getText(R.string.preferences_sensorDelay_key);
		Preference preference = findPreference(key);
		preference.setSummary(summary);
	}
}
