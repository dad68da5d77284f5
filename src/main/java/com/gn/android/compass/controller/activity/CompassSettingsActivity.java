package com.gn.android.compass.controller.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import com.gn.android.common.controller.InformationActivity;
import com.gn.android.common.controller.dialog.ContactDialog;
import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.common.controller.dialog.PromotionCodeDialog;
import com.gn.android.common.controller.marketing.share.ShareActivity;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.common.model.marketing.promotion.PromotionManagerInterface;
import com.gn.android.common.model.screen.ScreenOrientationType;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.android.compass.model.promotion.AppOfTheDayPromotionManager;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.settings.CompassSettings;
import com.gn.common.exception.ArgumentNullException;

import java.util.Locale;

import software.gn.android.compass.lib.R;

/**
 * An activity to represents the compass preferences.
 * 
 */
public class CompassSettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
		Preference.OnPreferenceClickListener {

	private Preference sharePreference;
	private Preference ratePreference;
	private Preference supportPreference;
	private Preference informationPreference;
	private Preference isScreenAutoRotateEnabledPreference;
	private ListPreference defaultScreenOrientationPreference;
	private Preference sensorDelayPreference;
	private Preference isUsageStatisticsEnabledPreference;
	private Preference enterPromotionCodePreference;

	/**
	 * Gets the share preference.
	 * 
	 * @return the share preference.
	 */
	public Preference getSharePreference() {
		return sharePreference;
	}

	/**
	 * Sets the share preference.
	 * 
	 * @param sharePreference
	 *            The new share preference. It has to be not {@code null}.
	 * @throws ArgumentNullException
	 *             if the given argument is {@code null}.
	 */
	public void setSharePreference(Preference sharePreference) {
		if (sharePreference == null) {
			throw new ArgumentNullException();
		}

		this.sharePreference = sharePreference;
	}

	/**
	 * Gets the rate preference.
	 * 
	 * @return the rate preference.
	 */
	public Preference getRatePreference() {
		return ratePreference;
	}

	/**
	 * Sets the rate preference.
	 * 
	 * @param ratePreference
	 *            The new rate preference. It has to be not {@code null}.
	 * @throws ArgumentNullException
	 *             if the given argument is {@code null}.
	 */
	public void setRatePreference(Preference ratePreference) {
		if (ratePreference == null) {
			throw new ArgumentNullException();
		}

		this.ratePreference = ratePreference;
	}

	/**
	 * Gets the support preference.
	 * 
	 * @return The support preference.
	 */
	public Preference getSupportPreference() {
		return supportPreference;
	}

	/**
	 * Sets the support preference.
	 * 
	 * @param supportPreference
	 *            The new support preference. It has to be not {@code null}.
	 * @throws ArgumentNullException
	 *             if the given argument is {@code null}.
	 */
	public void setSupportPreference(Preference supportPreference) {
		if (supportPreference == null) {
			throw new ArgumentNullException();
		}

		this.supportPreference = supportPreference;
	}

	/**
	 * Gets the information preference.
	 * 
	 * @return The information preference.
	 */
	public Preference getInformationPreference() {
		return informationPreference;
	}

	/**
	 * Sets the information preference.
	 * 
	 * @param informationPreference
	 *            The new information preference. It has to be not {@code null}.
	 * @throws ArgumentNullException
	 *             if the given argument is {@code null}.
	 */
	public void setInformationPreference(Preference informationPreference) {
		if (informationPreference == null) {
			throw new ArgumentNullException();
		}

		this.informationPreference = informationPreference;
	}

	/**
	 * Gets the is screen auto rotate enabled preference.
	 * 
	 * @return the is screen auto rotate enabled preference.
	 */
	public Preference getIsScreenAutoRotateEnabledPreference() {
		return isScreenAutoRotateEnabledPreference;
	}

	/**
	 * Sets the is screen auto rotate enabled preference.
	 * 
	 * @param isScreenAutoRotateEnabledPreference
	 *            The new is screen auto rotate enabled preference. It has to be not {@code null}.
	 * @throws ArgumentNullException
	 *             if the given argument is {@code null}.
	 */
	public void setIsScreenAutoRotateEnabledPreference(Preference isScreenAutoRotateEnabledPreference) {
		if (isScreenAutoRotateEnabledPreference == null) {
			throw new ArgumentNullException();
		}

		this.isScreenAutoRotateEnabledPreference = isScreenAutoRotateEnabledPreference;
	}

	/**
	 * Gets The default screen orientation preference.
	 * 
	 * @return the default screen orientation preference.
	 */
	public ListPreference getDefaultScreenOrientationPreference() {
		return defaultScreenOrientationPreference;
	}

	/**
	 * Sets the default screen orientation preference.
	 * 
	 * @param defaultScreenOrientationPreference
	 *            The new default screen orientation preference. It has to be not {@code null}.
	 * @throws ArgumentNullException
	 *             if the given argument is {@code null}.
	 */
	public void setDefaultScreenOrientationPreference(ListPreference defaultScreenOrientationPreference) {
		if (defaultScreenOrientationPreference == null) {
			throw new ArgumentNullException();
		}

		this.defaultScreenOrientationPreference = defaultScreenOrientationPreference;
	}

	/**
	 * Gets the sensor delay preference.
	 * 
	 * @return the sensor delay preference.
	 */
	public Preference getSensorDelayPreference() {
		return sensorDelayPreference;
	}

	/**
	 * Sets the sensor delay preference.
	 * 
	 * @param sensorDelayPreference
	 *            The new sensor delay preference. It has to be not {@code null}.
	 * @throws ArgumentNullException
	 *             if the given argument is {@code null}.
	 */
	public void setSensorDelayPreference(Preference sensorDelayPreference) {
		if (sensorDelayPreference == null) {
			throw new ArgumentNullException();
		}

		this.sensorDelayPreference = sensorDelayPreference;
	}

	/**
	 * Gets the is usage statistics enabled preference.
	 * 
	 * @return the is usage statistics enabled preference.
	 */
	public Preference getIsUsageStatisticsEnabledPreference() {
		return isUsageStatisticsEnabledPreference;
	}

	/**
	 * Sets the is usage statistics enabled preference.
	 * 
	 * @param isUsageStatisticsEnabledPreference
	 *            The new is usage statistics enabled preference. It has to be not {@code null}.
	 * @throws ArgumentNullException
	 *             if the given argument is {@code null}.
	 */
	public void setIsUsageStatisticsEnabledPreference(Preference isUsageStatisticsEnabledPreference) {
		if (isUsageStatisticsEnabledPreference == null) {
			throw new ArgumentNullException();
		}

		this.isUsageStatisticsEnabledPreference = isUsageStatisticsEnabledPreference;
	}

	/**
	 * Gets the preference for entering a promotion code.
	 * 
	 * @return the preference for entering a promotion code.
	 */
	public Preference getEnterPromotionCodePreference() {
		return enterPromotionCodePreference;
	}

	/**
	 * Sets the preference for entering a promotion code.
	 * 
	 * @param enterPromotionCodePreference
	 *            The new preference for entering a promotion code. It has to be not {@code null}.
	 * @throws ArgumentNullException
	 *             if the given argument is {@code null}.
	 */
	public void setEnterPromotionCodePreference(Preference enterPromotionCodePreference) {
		if (enterPromotionCodePreference == null) {
			throw new ArgumentNullException();
		}

		this.enterPromotionCodePreference = enterPromotionCodePreference;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Settings");

		// Setup the preferences
		addPreferencesFromResource(R.xml.preferences_settings_compass);
		// Both resources must be loaded before initPreferences, which throws if any key is missing
		// from the merged hierarchy.
		addPreferencesFromResource(R.xml.preferences_settings_other);
		// Every preference is looked up and bound here, including the rate preference, which
		// initRatePreference may remove afterwards; the field keeps its reference even once the
		// entry is gone from the screen.
		initPreferences();
		initDefaultScreenOrientationEntries();
		initRatePreference();
		// Summaries are filled only after the preference fields are set and the list entries are
		// replaced, because each refresh reads back through the getters and would fail on a null
		// field.
		refreshSummaries();
	}

	/**
	 * Removes the rate entry when rating is switched off in the settings. It is looked up in its
	 * category, not the root, because removePreference only detaches a direct child.
	 */
	private void initRatePreference() {
		Settings settings = new CompassSettings(getApplicationContext());
		boolean ratingEnabled = settings.getIsRatingEnabled().read();

		if (!ratingEnabled) {
			// Remove the rate preference if the rating functionality has been switched off in the compass settings
			PreferenceCategory category = (PreferenceCategory) getPreference(R.string.preferences_other_category);
			String rateKey = (String) getText(R.string.settings_rate_key);
			Preference preference = category.findPreference(rateKey);

			// A missing rate entry means the layout and the keys disagree, so creation fails
			// loudly rather than leaving a stale entry.
			if (preference == null) {
				String message = "The compass settings activity could not been created, because the rate preference could not been retrieved.";
				throw new RuntimeException(message);
			}

			category.removePreference(preference);
		}
	}

	/**
	 * Binds each required preference to this click listener and stores it. A missing key throws,
	 * and a mismatched type makes the ListPreference cast throw, so the XML and these keys must be
	 * changed together.
	 */
	private void initPreferences() {
		Preference preference = getPreference(R.string.preferences_share_key);
		preference.setOnPreferenceClickListener(this);
		setSharePreference(preference);

		preference = getPreference(R.string.settings_rate_key);
		preference.setOnPreferenceClickListener(this);
		setRatePreference(preference);

		preference = getPreference(R.string.preferences_support_key);
		preference.setOnPreferenceClickListener(this);
		setSupportPreference(preference);

		preference = getPreference(R.string.preferences_information_key);
		preference.setOnPreferenceClickListener(this);
		setInformationPreference(preference);

		preference = getPreference(R.string.preferences_defaultScreenOrientation_key);
		preference.setOnPreferenceClickListener(this);
		setDefaultScreenOrientationPreference((ListPreference) preference);

		preference = getPreference(R.string.preferences_is_screen_auto_rotate_enabled_key);
		preference.setOnPreferenceClickListener(this);
		setIsScreenAutoRotateEnabledPreference(preference);

		preference = getPreference(R.string.preferences_sensorDelay_key);
		preference.setOnPreferenceClickListener(this);
		setSensorDelayPreference(preference);

		preference = getPreference(R.string.settings_is_usage_statistics_enabled_key);
		preference.setOnPreferenceClickListener(this);
		setIsUsageStatisticsEnabledPreference(preference);

		preference = getPreference(R.string.preferences_enter_promotion_code_key);
		preference.setOnPreferenceClickListener(this);
		setEnterPromotionCodePreference(preference);
	}

	@SuppressWarnings("deprecation")
	private Preference getPreference(int preferenceKey) {
		Preference preference = findPreference(getText(preferenceKey));

		if (preference == null) {
			String message = "The preference with the key \"" + preferenceKey
					+ "\" not been retrieved, because it was not found.";
			throw new RuntimeException(message);
		}

		return preference;
	}

	/**
	 * Below SDK level 9 the entries and values are swapped for a reduced set; both arrays must
	 * stay index-aligned, or a stored value will not match any entry.
	 */
	private void initDefaultScreenOrientationEntries() {
		ListPreference preference = getDefaultScreenOrientationPreference();

		if (AndroidVersionManager.getVersionSdkNumber() < 9) {
			// Use the reduced orientation choices below SDK level 9
			preference.setEntries(R.array.preferences_defaultScreenOrientation_entries_below_sdk_9);
			preference.setEntryValues(R.array.preferences_defaultScreenOrientation_values_below_sdk_9);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
		super.onPause();
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		refreshSummaries();
		CompassSettings settings = new CompassSettings(getApplicationContext());

		String settingKey = (String) getText(R.string.preferences_is_screen_auto_rotate_enabled_key);
		// The dialog appears only when auto rotation is switched on, not when it is switched off.
		if (key.equals(settingKey)) {
			boolean autoRotate = settings.getScreenAutoRotateEnabled().read();

			if (autoRotate) {
				String message = (String) getText(R.string.preferences_is_screen_auto_rotate_enabled_message001);
				MessageDialog dialog = new MessageDialog("Auto Rotation", message, this);
				dialog.show();
			}
		}

		String sensorDelayKey = (String) getText(R.string.preferences_sensorDelay_key);
		// Any sensor delay change shows the dialog, whatever the new value.
		if (key.equals(sensorDelayKey)) {
			String message = (String) getText(R.string.preferences_sensorDelay_message001);
			MessageDialog dialog = new MessageDialog("Sensor Delay", message, this);
			dialog.show();
		}

		String defaultScreenOrientationKey = (String) getText(R.string.preferences_defaultScreenOrientation_key);
		if (key.equals(defaultScreenOrientationKey)) {
			// The orientation dialog depends on the auto-rotate flag, not on the orientation
			// itself, so it appears only while auto rotation is on.
			boolean autoRotate = settings.getScreenAutoRotateEnabled().read();

			if (autoRotate) {
				String message = (String) getText(R.string.preferences_defaultScreenOrientation_message001);
				MessageDialog dialog = new MessageDialog("Default Screen Orientation", message, this);
				dialog.show();
			}
		}
	}

	/**
	 * Refreshes the preference summaries.
	 */
	private void refreshSummaries() {
		refreshDefaultScreenOrientationSummary();
		refreshScreenAutoRotateSummary();
		refreshSensorDelaySummary();
		refreshIsUsageStatisticsEnabled();
	}

	/**
	 * Refreshes summary of the default screen orientation preference.
	 */
	private void refreshDefaultScreenOrientationSummary() {
		CompassSettings settings = new CompassSettings(getApplicationContext());
		ScreenOrientationType orientation = settings.getDefaultScreenOrientation().read();
		String summary = (String) getText(R.string.preferences_defaultScreenOrientation_summary);
		// The orientation name is lower-cased with the English locale, so locale-specific case
		// rules cannot alter it; the summary resource needs exactly one %s slot.
		summary = String.format(summary, orientation.getName().toLowerCase(Locale.ENGLISH));
		getDefaultScreenOrientationPreference().setSummary(summary);
	}

	/**
	 * Refreshes summary of the screen auto rotate preference.
	 */
	private void refreshScreenAutoRotateSummary() {
		CompassSettings settings = new CompassSettings(getApplicationContext());
		boolean autoRotate = settings.getScreenAutoRotateEnabled().read();
		String autoRotateText;

		if (autoRotate) {
			autoRotateText = (String) getText(R.string.preferences_is_screen_auto_rotate_enabled_enabled_text);
		} else {
			autoRotateText = (String) getText(R.string.preferences_is_screen_auto_rotate_enabled_disabled_text);
		}

		String summary = (String) getText(R.string.preferences_is_screen_auto_rotate_enabled_summary);
		summary = String.format(summary, autoRotateText);
		getIsScreenAutoRotateEnabledPreference().setSummary(summary);
	}

	/**
	 * Refreshes the summary of the sensor delay preference.
	 */
	private void refreshSensorDelaySummary() {
		CompassSettings settings = new CompassSettings(getApplicationContext());
		SensorDelay delay = settings.getSensorDelay().read();
		String summary = (String) getText(R.string.preferences_sensorDelay_summary);
		String delayName;
		// The labels run against the delay names, because a low delay means the highest update
		// rate: LOW_DELAY maps to "highest" and HIGH_DELAY to "lowest".
		switch (delay) {
		case LOW_DELAY:
			delayName = "highest";
			break;
		case ABOVE_NORMAL_DELAY:
			delayName = "above medium";
			break;
		case NORMAL_DELAY:
			delayName = "medium";
			break;
		case HIGH_DELAY:
			delayName = "lowest";
			break;
		// Any delay value not listed is shown as "unknown" instead of throwing.
		default:
			delayName = "unknown";
			break;
		}

		summary = String.format(summary, delayName);
		getSensorDelayPreference().setSummary(summary);
	}

	/**
	 * Refreshes the text of the is usage statistics preference.
	 */
	private void refreshIsUsageStatisticsEnabled() {
		CompassSettings settings = new CompassSettings(getApplicationContext());
		// The boxed result is unboxed in the if below, so a null read throws there.
		Boolean value = settings.getIsUsageStatisticsTrackingEnabled().read();

		String stateText;
		if (value) {
			stateText = (String) getText(R.string.settings_is_usage_statistics_enabled_enabled_text);
		} else {
			stateText = (String) getText(R.string.settings_is_usage_statistics_enabled_disabled_text);
		}

		String summary = (String) getText(R.string.settings_is_usage_statistics_enabled_summary);
		summary = String.format(summary, stateText);
		getIsUsageStatisticsEnabledPreference().setSummary(summary);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// A null preference or a preference without a key is treated as a programming error, not
		// as an unhandled click.
		if (preference == null) {
			throw new ArgumentNullException();
		}

		boolean clickHandled;
		String key = preference.getKey();

		if (key == null) {
			String message = "The preference click could not been processed, because the key of the preference could not been retrieved.";
			throw new RuntimeException(message);
		}

		// Keys are compared against the resource text on every click; returning false for an
		// unmatched key leaves the default handling in place, such as the list dialog for screen
		// orientation.
		if (key.equals(getText(R.string.preferences_share_key))) {
			Intent intent = new Intent(this, ShareActivity.class);
			startActivity(intent);
			clickHandled = true;
		} else if (key.equals(getText(R.string.settings_rate_key))) {
			AppWebsiteOpener opener = new AppWebsiteOpener(this);
			opener.tryOpen();
			clickHandled = true;
		} else if (key.equals(getText(R.string.preferences_support_key))) {
			ContactDialog dialog = new ContactDialog(this);
			dialog.show();
			clickHandled = true;
		} else if (key.equals(getText(R.string.preferences_information_key))) {
			Intent intent = new Intent(this, InformationActivity.class);
			startActivity(intent);
			clickHandled = true;
		} else if (key.equals(getText(R.string.preferences_enter_promotion_code_key))) {
			// Each click builds fresh settings and a fresh promotion manager, so no promotion
			// state is kept in this activity.
			CompassSettings settings = new CompassSettings(getApplicationContext());
			PromotionManagerInterface promotionManager = new AppOfTheDayPromotionManager(settings, this);
			PromotionCodeDialog promotionDialog = new PromotionCodeDialog(this, promotionManager);
			promotionDialog.show();
			clickHandled = true;
		} else {
			clickHandled = false;
		}

		return clickHandled;
	}
}
