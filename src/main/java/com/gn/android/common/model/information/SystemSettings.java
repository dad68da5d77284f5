/*
 * Reads a fixed list of device settings from Android's system settings provider, using the
 * ContentResolver given at construction, and collects them into a map keyed by readable names.
 * getSettings does the reading. It compares the running SDK level with several thresholds, adds
 * the settings each satisfied level allows, then adds the entries read on every level. Two raw
 * values are also turned into readable labels by the private helpers. getSettingsProperties calls
 * getSettings and hands the map to a MapConverter to get a Properties object. The resolver is the
 * only state and cannot be null or change after construction, so each call reflects the provider's
 * values at that moment.
 */
package com.gn.android.common.model.information;

import android.annotation.TargetApi;
import android.content.ContentResolver;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Properties;

/**
 * The suppression covers the whole class, so it also silences deprecation warnings for the many
 * Settings.System constants referenced in getSettings, not just a single member.
 */
@SuppressWarnings("deprecation")
public class SystemSettings {
	
	// fields
	private final ContentResolver contentResolver;
	
	
	// setters + getters
	public ContentResolver getContentResolver() {
		// Every read in getSettings goes through this getter rather than the field, so one
		// resolver serves all queries of an instance.
		return this.contentResolver;
	}
	
	
	// constructor
	public SystemSettings(final ContentResolver contentResolver) {
		
		// The null check happens before the field is assigned, so no instance can exist without a
		// resolver to query.
		if(contentResolver == null) {
			throw new ArgumentNullException();
		}
		
		// set the fields
		this.contentResolver = contentResolver;
		
	}
	
	
	/** Gets the settings properties of the device. */
	public Properties getSettingsProperties() {
		
		// initialize
		Properties result;
		
		// get the settings as map
		HashMap<String, Object> settingsMap = this.getSettings();
		
		// prepare the result
		MapConverter mapConverter = new MapConverter();
		// The conversion is left entirely to MapConverter. Entries that getSettings stored with
		// null values for absent settings reach convertMap as they are, so how they appear in the
		// Properties depends on that method.
		result = mapConverter.convertMap(settingsMap);
		
		// return the result
		return result;
		
	}
	
	/** Gets all system settings of the device. */
	@TargetApi(15)
	public HashMap<String, Object> getSettings() {
		
		// initialize
		HashMap<String, Object> settingsMap = new HashMap<String, Object>();
		
		// get the version code
		int currentSdkVersion = AndroidVersionManager.getVersionSdkNumber();
		
		// enter information (required Android version = 4.0)
		if(currentSdkVersion >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// The NFC entry is read by the literal name "nfc" rather than a Settings.System
			// constant. As with every read here, Settings.System.getString yields null when the
			// provider has no such setting, and that null is still stored under the key.
			settingsMap.put("radio nfc", android.provider.Settings.System.getString(this.getContentResolver(), "nfc"));
		}
		
		// enter information (required Android version = 3.0)
		if(currentSdkVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// The version checks are separate ifs, not an else-if chain, so every threshold at or
			// below the running level adds its entries. On SDK 11 (HONEYCOMB), this block and the
			// 2.2, 2.0, 1.6 and 1.5 blocks all run, and only the 4.0 block (SDK 14) is skipped.
			settingsMap.put("auto time zone", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.AUTO_TIME_ZONE));
			settingsMap.put("user rotation", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.USER_ROTATION));
		}
		
		// enter information (required Android version = 2.2)
		if(currentSdkVersion >= android.os.Build.VERSION_CODES.FROYO) {
			// The raw mode is held in a local because it is stored twice: once as read, and once
			// translated under the "name" key.
			String screenBrightnessMode = android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
			settingsMap.put("screen brightness mode", screenBrightnessMode);
			// For example, a raw "1" is stored here as "automatic", and a missing setting (null)
			// as the text "null".
			settingsMap.put("screen brightness mode name", this.getScreenBritghtnessModeString(screenBrightnessMode));
			settingsMap.put("volume bluetooth sco", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.VOLUME_BLUETOOTH_SCO));
		}
		
		// enter information (required Android version = 2.0)
		if(currentSdkVersion >= android.os.Build.VERSION_CODES.ECLAIR) {
			settingsMap.put("alarm alert", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.ALARM_ALERT));
		}
		
		// enter information (required Android version = 1.6)
		if(currentSdkVersion >= android.os.Build.VERSION_CODES.DONUT) {
			settingsMap.put("show web suggestions", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.SHOW_WEB_SUGGESTIONS));
		}
		
		// enter information (required Android version = 1.5)
		if(currentSdkVersion >= android.os.Build.VERSION_CODES.CUPCAKE) {
			// Each put below issues its own getString query; nothing is cached between reads.
			// Values can therefore come from slightly different moments if settings change while
			// this method runs.
			settingsMap.put("accelerometer rotation", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION));
			settingsMap.put("haptic feedback enabled", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.HAPTIC_FEEDBACK_ENABLED));
			settingsMap.put("lock pattern tactile feedback enabled", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.LOCK_PATTERN_TACTILE_FEEDBACK_ENABLED));
			settingsMap.put("volume notification", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.VOLUME_NOTIFICATION));
			settingsMap.put("wifi max dhcp retry count", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_MAX_DHCP_RETRY_COUNT));
			settingsMap.put("wifi mobile data transition wakelock timeout ms", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_MOBILE_DATA_TRANSITION_WAKELOCK_TIMEOUT_MS));
			// As with the brightness mode, the raw value is kept in a local so both it and its
			// readable label can be stored.
			String wifiSleepPolicy = android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_SLEEP_POLICY);
			settingsMap.put("wifi sleep policy", wifiSleepPolicy);
			// For example, a raw "2" is stored here as "never", and an unparsable or absent value
			// as "null".
			settingsMap.put("wifi sleep policy name", this.getWifiSleepPolicy(wifiSleepPolicy));
		}
		
		// enter information (required Android version = 1.0)
		settingsMap.put("adb enabled", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.ADB_ENABLED));
		// The entries from here on are added on every SDK level, after the versioned ones. None of
		// their keys repeats an earlier key, so no put here replaces a versioned entry.
		settingsMap.put("airplane mode on", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_ON));
		settingsMap.put("airplane mode radios", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.AIRPLANE_MODE_RADIOS));
		settingsMap.put("always finish activities", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.ALWAYS_FINISH_ACTIVITIES));
		settingsMap.put("android id", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.ANDROID_ID));
		settingsMap.put("append for last audible", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.APPEND_FOR_LAST_AUDIBLE));
		settingsMap.put("auto time", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.AUTO_TIME));
		settingsMap.put("bluetooth discoverability", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.BLUETOOTH_DISCOVERABILITY));
		settingsMap.put("bluetooth discoverability timeout", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.BLUETOOTH_DISCOVERABILITY_TIMEOUT));
		settingsMap.put("bluetooth on", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.BLUETOOTH_ON));
		settingsMap.put("data roaming", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.DATA_ROAMING));
		settingsMap.put("date format", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.DATE_FORMAT));
		settingsMap.put("debug app", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.DEBUG_APP));
		settingsMap.put("device provisioned", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.DEVICE_PROVISIONED));
		settingsMap.put("dim screen", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.DIM_SCREEN));
		settingsMap.put("dtmf tone when dialing", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.DTMF_TONE_WHEN_DIALING));
		settingsMap.put("end button behavior", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.END_BUTTON_BEHAVIOR));
		settingsMap.put("font scale", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.FONT_SCALE));
		settingsMap.put("http proxy", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.HTTP_PROXY));
		settingsMap.put("install non market apps", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.INSTALL_NON_MARKET_APPS));
		settingsMap.put("location providers allowed", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.LOCATION_PROVIDERS_ALLOWED));
		settingsMap.put("lock pattern enabled", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.LOCK_PATTERN_ENABLED));
		settingsMap.put("lock pattern visible", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.LOCK_PATTERN_VISIBLE));
		settingsMap.put("logging id", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.LOGGING_ID));
		settingsMap.put("mode ringer", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.MODE_RINGER));
		settingsMap.put("mode ringer streams affected", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.MODE_RINGER_STREAMS_AFFECTED));
		settingsMap.put("mute streams affected", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.MUTE_STREAMS_AFFECTED));
		settingsMap.put("network preference", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.NETWORK_PREFERENCE));
		settingsMap.put("next alarm formatted", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.NEXT_ALARM_FORMATTED));
		settingsMap.put("notification sound", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.NOTIFICATION_SOUND));
		settingsMap.put("parental control enabled", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.PARENTAL_CONTROL_ENABLED));
		settingsMap.put("parental control last update", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.PARENTAL_CONTROL_LAST_UPDATE));
		settingsMap.put("parental control redirect url", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.PARENTAL_CONTROL_REDIRECT_URL));
		settingsMap.put("radio bluetooth", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.RADIO_BLUETOOTH));
		settingsMap.put("radio cell", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.RADIO_CELL));
		settingsMap.put("radio wifi", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.RADIO_WIFI));
		settingsMap.put("ringtone", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.RINGTONE));
		settingsMap.put("screen brightness", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS));
		settingsMap.put("screen off timeout", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT));
		settingsMap.put("settings classname", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.SETTINGS_CLASSNAME));
		settingsMap.put("setup wizard has run", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.SETUP_WIZARD_HAS_RUN));
		settingsMap.put("show gtalk service status", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.SHOW_GTALK_SERVICE_STATUS));
		settingsMap.put("show processes", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.SHOW_PROCESSES));
		settingsMap.put("sound effects enabled", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.SOUND_EFFECTS_ENABLED));
		settingsMap.put("stay on while plugged in", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.STAY_ON_WHILE_PLUGGED_IN));
		settingsMap.put("text auto caps", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.TEXT_AUTO_CAPS));
		settingsMap.put("text auto punctuate", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.TEXT_AUTO_PUNCTUATE));
		settingsMap.put("text auto replace", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.TEXT_AUTO_REPLACE));
		settingsMap.put("text show password", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.TEXT_SHOW_PASSWORD));
		// The slash is part of the key text only, since HashMap keys are plain strings with no
		// path meaning.
		settingsMap.put("time 12/24", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.TIME_12_24));
		settingsMap.put("transition animation scale", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.TRANSITION_ANIMATION_SCALE));
		settingsMap.put("usb mass storage enabled", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.USB_MASS_STORAGE_ENABLED));
		settingsMap.put("use google mail", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.USE_GOOGLE_MAIL));
		settingsMap.put("vibrate on", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.VIBRATE_ON));
		settingsMap.put("volume alarm", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.VOLUME_ALARM));
		settingsMap.put("volume music", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.VOLUME_MUSIC));
		settingsMap.put("volume ring", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.VOLUME_RING));
		settingsMap.put("volume system", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.VOLUME_SYSTEM));
		settingsMap.put("volume voice", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.VOLUME_VOICE));
		settingsMap.put("wait for debugger", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WAIT_FOR_DEBUGGER));
		settingsMap.put("wallpaper activity", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WALLPAPER_ACTIVITY));
		settingsMap.put("wifi networks available notification on", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_NETWORKS_AVAILABLE_NOTIFICATION_ON));
		settingsMap.put("wifi networks available repeat delay", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_NETWORKS_AVAILABLE_REPEAT_DELAY));
		settingsMap.put("wifi num open networks kept", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_NUM_OPEN_NETWORKS_KEPT));
		settingsMap.put("wifi on", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_ON));
		settingsMap.put("wifi static dns1", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_STATIC_DNS1));
		settingsMap.put("wifi static dns2", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_STATIC_DNS2));
		settingsMap.put("wifi static gateway", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_STATIC_GATEWAY));
		settingsMap.put("wifi static ip", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_STATIC_IP));
		settingsMap.put("wifi static netmask", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_STATIC_NETMASK));
		settingsMap.put("wifi use static ip", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_USE_STATIC_IP));
		settingsMap.put("wifi watchdog acceptable packet loss percentage", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_WATCHDOG_ACCEPTABLE_PACKET_LOSS_PERCENTAGE));
		settingsMap.put("wifi watchdog ap count", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_WATCHDOG_AP_COUNT));
		settingsMap.put("wifi watchdog background check delay ms", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_WATCHDOG_BACKGROUND_CHECK_DELAY_MS));
		settingsMap.put("wifi watchdog background check enabled", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_WATCHDOG_BACKGROUND_CHECK_ENABLED));
		settingsMap.put("wifi watchdog background check timeout ms", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_WATCHDOG_BACKGROUND_CHECK_TIMEOUT_MS));
		settingsMap.put("wifi watchdog initial ignored ping count", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_WATCHDOG_INITIAL_IGNORED_PING_COUNT));
		settingsMap.put("wifi watchdog max ap checks", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_WATCHDOG_MAX_AP_CHECKS));
		settingsMap.put("wifi watchdog on", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_WATCHDOG_ON));
		settingsMap.put("wifi watchdog ping count", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_WATCHDOG_PING_COUNT));
		settingsMap.put("wifi watchdog ping delay ms", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_WATCHDOG_PING_DELAY_MS));
		settingsMap.put("wifi watchdog ping timeout ms", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WIFI_WATCHDOG_PING_TIMEOUT_MS));
		// The map gets one key per executed put, so its key set depends only on the SDK level.
		// Values can be null, but no key is left out because of a missing setting.
		settingsMap.put("window animation scale", android.provider.Settings.System.getString(this.getContentResolver(), android.provider.Settings.System.WINDOW_ANIMATION_SCALE));
		
		// return the settings map
		return settingsMap;
	}
	
	/**
	 * Turns the raw brightness-mode setting into a readable label by parsing the text as an
	 * integer and comparing it with the two SDK mode constants. Unknown numbers come back
	 * unchanged as text, and null or unparsable input becomes the word "null".
	 */
	private String getScreenBritghtnessModeString(final String screenBritghtnessModeString) {
		
		// initialize
		String resultString;
		
		// validate, parse
		Integer brightnessMode;
		// Integer.valueOf throws NumberFormatException for null as well as for non-numeric text.
		// This one catch therefore covers both a missing setting and a malformed one such as
		// "abc".
		try {
			brightnessMode = Integer.valueOf(screenBritghtnessModeString);
		} catch (NumberFormatException e) {
			// Null marks the failed parse so the checks below can tell it apart from any real
			// number.
			brightnessMode = null;
		}
		// Comparing the Integer with the int constants unboxes it, so the match is by value. The
		// null test must come first, or that unboxing would throw a NullPointerException.
		if(brightnessMode == null) {
			// The literal text "null" is returned, not a null reference, so the label entry in the
			// map always holds a string.
			resultString = "null";
		} else if(brightnessMode == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
			// SCREEN_BRIGHTNESS_MODE_MANUAL is 0 in the SDK, so a stored "0" ends here.
			resultString = "manual";
		} else if(brightnessMode == android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
			// SCREEN_BRIGHTNESS_MODE_AUTOMATIC is 1, so a stored "1" ends here.
			resultString = "automatic";
		} else {
			// Any other number is returned as its original text, so "5" stays "5". The input
			// cannot be null on this branch, because a null input has already failed to parse.
			resultString = String.valueOf(screenBritghtnessModeString);
		}
		
		// return the result
		return resultString;
	}
	
	/**
	 * Uses the same parse-then-match scheme as getScreenBritghtnessModeString, here for the Wi-Fi
	 * sleep policy. It is declared to return Object, but every branch yields a String, which
	 * getSettings stores under the "wifi sleep policy name" key.
	 */
	private Object getWifiSleepPolicy(final String wifiSleepPolicyString) {
		
		// initialize
		String resultString;
		
		// validate, parse
		Integer sleepPolicy;
		// Parsing happens before any comparison, so a malformed value never reaches the constant
		// checks.
		try {
			// A null or non-numeric setting makes this call throw a NumberFormatException, which
			// the catch below turns into a null marker.
			sleepPolicy = Integer.valueOf(wifiSleepPolicyString);
		} catch (NumberFormatException e) {
			// The null here stands only for "no usable number" and is tested first below.
			sleepPolicy = null;
		}
		// Testing for null before the constant comparisons prevents the unboxing of a null Integer
		// in them.
		if(sleepPolicy == null) {
			// The textual "null" keeps the stored label a string even when the setting is absent.
			resultString = "null";
		} else if(sleepPolicy == android.provider.Settings.System.WIFI_SLEEP_POLICY_NEVER_WHILE_PLUGGED) {
			// WIFI_SLEEP_POLICY_NEVER_WHILE_PLUGGED is 1 in the SDK, so a stored "1" maps to
			// "never while plugged".
			resultString = "never while plugged";
		} else if(sleepPolicy == android.provider.Settings.System.WIFI_SLEEP_POLICY_NEVER) {
			// WIFI_SLEEP_POLICY_NEVER is 2, so a stored "2" maps to "never".
			resultString = "never";
		} else if(sleepPolicy == android.provider.Settings.System.WIFI_SLEEP_POLICY_DEFAULT) {
			// WIFI_SLEEP_POLICY_DEFAULT is 0. Because the three constants are distinct, the order
			// of these checks does not change the outcome.
			resultString = "default";
		} else {
			// A number outside the three known policies is returned as its original text, so "7"
			// stays "7" instead of being mislabelled.
			resultString = String.valueOf(wifiSleepPolicyString);
		}
		
		// return the result
		return resultString;
	}
	
	
}
