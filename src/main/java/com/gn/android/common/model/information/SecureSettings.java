/*
 * Reads a fixed list of secure system settings as raw strings and returns them either as a map or
 * as a Properties object. getSettings puts each value under a readable label, and it reads some
 * settings only when the running SDK number is high enough. getSettingsProperties passes that map
 * through MapConverter.convertMap, so any value that is null or empty comes out as the text
 * "null". The content resolver is fixed at construction and used for every lookup.
 */
package com.gn.android.common.model.information;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Properties;

/**
 * This class helps to read values from the secure android settings.
 */
public class SecureSettings {

	/**
	 * The content resolver used to get the information about the settings.
	 */
	private final ContentResolver contentResolver;

	/**
	 * Gets the content resolver used to get the information about the settings.
	 * @return the content resolver used to get the information about the settings.
	 */
	public ContentResolver getContentResolver() {
		return contentResolver;
	}

	/**
	 * Creates a new object, which helps to read values from the secure android settings.
	 * @param argumentContentResolver is the content resolver used to get the information about the settings.
	 */
	public SecureSettings(ContentResolver argumentContentResolver) {
		super();

		// A null resolver is rejected here, so every later Settings.Secure.getString call can use
		// getContentResolver() without its own null check.
		if (argumentContentResolver == null) {
			throw new ArgumentNullException();
		}

		// Stored once and never replaced, so all lookups on this object query the same resolver.
		contentResolver = argumentContentResolver;
	}
	
	/**
	 * Gets the information from the settings as a properties object.
	 * @return the information from the settings.
	 */
	public Properties getSettingsProperties() {
		// Builds a fresh map on each call, so the properties show the settings as they are at call
		// time. A setting that is not stored comes back from getString as null, and convertMap
		// writes it as "null".
		return new MapConverter().convertMap(getSettings());
	}

	/**
	 * Gets the information of the available settings, stored in a hash map.
	 * @return information of the available secure settings, stored in a hash map.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public HashMap<String, Object> getSettings() {
		// Each label is distinct, so no entry overwrites another, and the order of the puts does
		// not change the result.
		HashMap<String, Object> result = new HashMap<String, Object>();

		// Read once and reused by every gate below, so all of them test the same SDK level.
		int androidVersionNumber = AndroidVersionManager.getVersionSdkNumber();

		// The speak passwords setting is available since Android 4.0.3
		if (androidVersionNumber >= 15) {
			// The version gates are separate if statements, not an else-if chain, so a device
			// meets every gate at or below its level. For example, SDK 11 fills the 11, 8 and 4
			// blocks and the basic fields, but skips the 14 and 15 blocks.
			result.put(
					"accessibility speak password",
					Settings.Secure.getString(getContentResolver(), "speak_password"));
		}

		// The touch exploration setting is available since Android 4.0
		if (androidVersionNumber >= 14) {
			// Only runs at SDK level 14 or higher. On older devices this label is left out of the
			// map entirely; it is not stored with a null value.
			result.put("touch exploration enabled", Settings.Secure.getString(getContentResolver(), "touch_exploration_enabled"));
		}

		// Available since Android 3.0.X
		// -- Android 3.0 API version 11 -- Honeycomb
		if (androidVersionNumber >= 11) {
			// Both input method entries depend on the same level-11 check, so they are either both
			// present or both absent.
			result.put("input method selector visibility", Settings.Secure.getString(getContentResolver(), "input_method_selector_visibility"));
			result.put("selected input method subtype", Settings.Secure.getString(getContentResolver(), "selected_input_method_subtype"));
		}

		// Available since Android 2.2.X
		// -- Android 2.2 API version 8 -- Froyo
		if (androidVersionNumber >= 8) {
			// The label is what callers see as the key, while the second argument is the raw
			// settings name passed to getString. Keep both in step when changing an entry.
			result.put("allowed geolocation origins", Settings.Secure.getString(getContentResolver(), "allowed_geolocation_origins"));
			result.put("lock pattern enabled", Settings.Secure.getString(getContentResolver(), "lock_pattern_autolock"));
			result.put("lock pattern tactile feedback enabled", Settings.Secure.getString(getContentResolver(), "lock_pattern_tactile_feedback_enabled"));
			result.put("lock pattern visible", Settings.Secure.getString(getContentResolver(), "lock_pattern_visible_pattern"));
			result.put("tts enabled plugins", Settings.Secure.getString(getContentResolver(), "tts_enabled_plugins"));
		}

		// Available since Android 1.6
		// -- Android 1.6 API version 4 -- Donut
		if (androidVersionNumber >= 4) {
			// This is the lowest version gate. Only SDK numbers below 4 skip it, and those devices
			// get just the basic fields.
			result.put("accessibility enabled", Settings.Secure.getString(getContentResolver(), "accessibility_enabled"));
			result.put("enabled accessibility services",
					Settings.Secure.getString(getContentResolver(), "enabled_accessibility_services"));
			result.put("tts default country", Settings.Secure.getString(getContentResolver(), "tts_default_country"));
			result.put("tts default lang", Settings.Secure.getString(getContentResolver(), "tts_default_lang"));
			result.put("tts default pitch", Settings.Secure.getString(getContentResolver(), "tts_default_pitch"));
			result.put("tts default rate", Settings.Secure.getString(getContentResolver(), "tts_default_rate"));
			result.put("tts default synth", Settings.Secure.getString(getContentResolver(), "tts_default_synth"));
			result.put("tts default variant", Settings.Secure.getString(getContentResolver(), "tts_default_variant"));
			result.put("tts use defaults", Settings.Secure.getString(getContentResolver(), "tts_use_defaults"));
		}

		// Basic fields
		result.put("adb enabled", Settings.Secure.getString(getContentResolver(), "adb_enabled"));
		// The basic fields below have no version check and are read on every device. A name that
		// the platform does not store still gets a key in the map, with a null value.
		result.put("allow mock location", Settings.Secure.getString(getContentResolver(), "mock_location"));
		result.put("android id", Settings.Secure.getString(getContentResolver(), "android_id"));
		result.put("background data", Settings.Secure.getString(getContentResolver(), "background_data"));
		result.put("bluetooth on", Settings.Secure.getString(getContentResolver(), "bluetooth_on"));
		result.put("data roaming", Settings.Secure.getString(getContentResolver(), "data_roaming"));
		result.put("default input method", Settings.Secure.getString(getContentResolver(), "default_input_method"));
		result.put("device provisioned", Settings.Secure.getString(getContentResolver(), "device_provisioned"));
		result.put("enabled input methods", Settings.Secure.getString(getContentResolver(), "enabled_input_methods"));
		// The value is returned exactly as stored, with no parsing. An empty string here turns
		// into "null" once it goes through getSettingsProperties.
		result.put("http proxy", Settings.Secure.getString(getContentResolver(), "http_proxy"));
		result.put("install non market apps", Settings.Secure.getString(getContentResolver(), "install_non_market_apps"));
		result.put("location providers allowed", Settings.Secure.getString(getContentResolver(), "location_providers_allowed"));
		result.put("logging id", Settings.Secure.getString(getContentResolver(), "logging_id"));
		result.put("network preference", Settings.Secure.getString(getContentResolver(), "network_preference"));
		result.put("parental control enabled", Settings.Secure.getString(getContentResolver(), "parental_control_enabled"));
		result.put("parental control last update", Settings.Secure.getString(getContentResolver(), "parental_control_last_update"));
		result.put("parental control redirect url", Settings.Secure.getString(getContentResolver(), "parental_control_redirect_url"));
		result.put("settings classname", Settings.Secure.getString(getContentResolver(), "settings_classname"));
		// The settings name is passed through unchanged, dot included, like every other name in
		// this method.
		result.put("sys prop setting version", Settings.Secure.getString(getContentResolver(), "sys.settings_secure_version"));
		result.put("usb mass storage enabled", Settings.Secure.getString(getContentResolver(), "usb_mass_storage_enabled"));
		result.put("use google mail", Settings.Secure.getString(getContentResolver(), "use_google_mail"));
		result.put("wifi max dhcp retry count", Settings.Secure.getString(getContentResolver(), "wifi_max_dhcp_retry_count"));
		result.put("wifi mobile data transition wakelock timeout ms",
				Settings.Secure.getString(getContentResolver(), "wifi_mobile_data_transition_wakelock_timeout_ms"));
		result.put("wifi networks available notification on",
				Settings.Secure.getString(getContentResolver(), "wifi_networks_available_notification_on"));
		result.put("wifi networks available repeat delay",
				Settings.Secure.getString(getContentResolver(), "wifi_networks_available_repeat_delay"));
		result.put("wifi num open networks kept", Settings.Secure.getString(getContentResolver(), "wifi_num_open_networks_kept"));
		result.put("wifi on", Settings.Secure.getString(getContentResolver(), "wifi_on"));
		result.put("wifi watchdog acceptable packet loss percentage",
				Settings.Secure.getString(getContentResolver(), "wifi_watchdog_acceptable_packet_loss_percentage"));
		result.put("wifi watchdog ap count", Settings.Secure.getString(getContentResolver(), "wifi_watchdog_ap_count"));
		result.put("wifi watchdog background check delay ms",
				Settings.Secure.getString(getContentResolver(), "wifi_watchdog_background_check_delay_ms"));
		result.put("wifi watchdog background check enabled",
				Settings.Secure.getString(getContentResolver(), "wifi_watchdog_background_check_enabled"));
		result.put("wifi watchdog background check timeout ms",
				Settings.Secure.getString(getContentResolver(), "wifi_watchdog_background_check_timeout_ms"));
		result.put("wifi watchdog initial ignored ping count",
				Settings.Secure.getString(getContentResolver(), "wifi_watchdog_initial_ignored_ping_count"));
		result.put("wifi watchdog max ap checks", Settings.Secure.getString(getContentResolver(), "wifi_watchdog_max_ap_checks"));
		result.put("wifi watchdog on", Settings.Secure.getString(getContentResolver(), "wifi_watchdog_on"));
		result.put("wifi watchdog ping count", Settings.Secure.getString(getContentResolver(), "wifi_watchdog_ping_count"));
		result.put("wifi watchdog ping delay ms", Settings.Secure.getString(getContentResolver(), "wifi_watchdog_ping_delay_ms"));
		result.put("wifi watchdog ping timeout ms", Settings.Secure.getString(getContentResolver(), "wifi_watchdog_ping_timeout_ms"));
		result.put("wifi watchdog watch list", Settings.Secure.getString(getContentResolver(), "wifi_watchdog_watch_list"));

		// The caller gets a new HashMap with values that are null or raw strings. Nothing is
		// converted until getSettingsProperties runs it through MapConverter.
		return result;
	}
}
