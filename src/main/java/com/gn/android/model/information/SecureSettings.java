/*
 * Reads a fixed list of Settings.Secure keys through a ContentResolver and stores each raw string
 * under a readable label. Each label is the constant's name in lower case with spaces for
 * underscores, so ADB_ENABLED becomes "adb enabled". Some groups of keys are read only when the
 * SDK level from AndroidVersionManager is at least that group's threshold. Values are stored
 * exactly as Settings.Secure.getString returns them, so a key with no value is kept as null.
 * MapConverter later writes such values as "null".
 */
package com.gn.android.model.information;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import com.gn.android.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Properties;

public class SecureSettings
{
	/**
	 * This resolver is used for every lookup. The constructor refuses null, so getSettings can use
	 * it without checking.
	 */
	private final ContentResolver contentResolver;

	public SecureSettings(final ContentResolver contentResolver)
	{
		if (contentResolver == null)
		{
			throw new ArgumentNullException();
		}

		this.contentResolver = contentResolver;
	}

	public ContentResolver getContentResolver()
	{
		return contentResolver;
	}

	/**
	 * The conversion turns each null setting into the text "null", so the Properties hold an entry
	 * for every label that was requested.
	 */
	public Properties getSettingsProperties()
	{
		MapConverter mapConverter = new MapConverter();
		HashMap<String, Object> informations = getSettings();
		Properties properties = mapConverter.convertMap(informations);

		return properties;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public HashMap<String, Object> getSettings()
	{
		HashMap<String, Object> informations = new HashMap<String, Object>();

		// The level is read once and compared against every threshold below.
		int androidSdkVersion = AndroidVersionManager.getCurrentSdkVersion();

		// The level checks are separate ifs, not else-ifs, so every group whose threshold is met
		// is added. For example, at level 14 the level-15 group is skipped, but the 14, 11, 8 and
		// 4 groups and the unconditional keys are all read.
		if (androidSdkVersion >= 15)
		{
			informations.put("accessibility speak password", Settings.Secure.getString(getContentResolver(), Settings.Secure.ACCESSIBILITY_SPEAK_PASSWORD));
		}

		// This group adds one key at level 14 or above.
		if (androidSdkVersion >= 14)
		{
			informations.put("touch exploration enabled", Settings.Secure.getString(getContentResolver(), Settings.Secure.TOUCH_EXPLORATION_ENABLED));
		}

		// Two input-method keys are read at level 11 or above.
		if (androidSdkVersion >= 11)
		{
			informations.put("input method selector visibility", Settings.Secure.getString(getContentResolver(), Settings.Secure.INPUT_METHOD_SELECTOR_VISIBILITY));
			informations.put("selected input method subtype", Settings.Secure.getString(getContentResolver(), Settings.Secure.SELECTED_INPUT_METHOD_SUBTYPE));
		}

		// Five keys are read at level 8 or above: geolocation origins, three lock pattern keys and
		// the enabled TTS plugins.
		if (androidSdkVersion >= 8)
		{
			informations.put("allowed geolocation origins", Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOWED_GEOLOCATION_ORIGINS));
			informations.put("lock pattern enabled", Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCK_PATTERN_ENABLED));
			informations.put("lock pattern tactile feedback enabled", Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCK_PATTERN_TACTILE_FEEDBACK_ENABLED));
			informations.put("lock pattern visible", Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCK_PATTERN_VISIBLE));
			informations.put("tts enabled plugins", Settings.Secure.getString(getContentResolver(), Settings.Secure.TTS_ENABLED_PLUGINS));
		}

		// Nine keys are read at level 4 or above: two accessibility keys and seven text-to-speech
		// defaults.
		if (androidSdkVersion >= 4)
		{
			informations.put("accessibility enabled", Settings.Secure.getString(getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED));
			informations.put("enabled accessibility services", Settings.Secure.getString(getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES));
			informations.put("tts default country", Settings.Secure.getString(getContentResolver(), Settings.Secure.TTS_DEFAULT_COUNTRY));
			informations.put("tts default lang", Settings.Secure.getString(getContentResolver(), Settings.Secure.TTS_DEFAULT_LANG));
			informations.put("tts default pitch", Settings.Secure.getString(getContentResolver(), Settings.Secure.TTS_DEFAULT_PITCH));
			informations.put("tts default rate", Settings.Secure.getString(getContentResolver(), Settings.Secure.TTS_DEFAULT_RATE));
			informations.put("tts default synth", Settings.Secure.getString(getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH));
			informations.put("tts default variant", Settings.Secure.getString(getContentResolver(), Settings.Secure.TTS_DEFAULT_VARIANT));
			informations.put("tts use defaults", Settings.Secure.getString(getContentResolver(), Settings.Secure.TTS_USE_DEFAULTS));
		}

		// The remaining 39 keys are read at every level. At level 15 or above, the map holds 57
		// labels in all.
		informations.put("adb enabled", Settings.Secure.getString(getContentResolver(), Settings.Secure.ADB_ENABLED));
		informations.put("allow mock location", Settings.Secure.getString(getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION));
		// Like every other value here, this is stored as the raw string, without any parsing.
		informations.put("android id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		informations.put("background data", Settings.Secure.getString(getContentResolver(), Settings.Secure.BACKGROUND_DATA));
		informations.put("bluetooth on", Settings.Secure.getString(getContentResolver(), Settings.Secure.BLUETOOTH_ON));
		informations.put("data roaming", Settings.Secure.getString(getContentResolver(), Settings.Secure.DATA_ROAMING));
		informations.put("default input method", Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD));
		informations.put("device provisioned", Settings.Secure.getString(getContentResolver(), Settings.Secure.DEVICE_PROVISIONED));
		informations.put("enabled input methods", Settings.Secure.getString(getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS));
		informations.put("http proxy", Settings.Secure.getString(getContentResolver(), Settings.Secure.HTTP_PROXY));
		// Each put calls Settings.Secure.getString again with the same resolver, so the number of
		// lookups equals the number of labels added.
		informations.put("install non market apps", Settings.Secure.getString(getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS));
		informations.put("location providers allowed", Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
		informations.put("logging id", Settings.Secure.getString(getContentResolver(), Settings.Secure.LOGGING_ID));
		informations.put("network preference", Settings.Secure.getString(getContentResolver(), Settings.Secure.NETWORK_PREFERENCE));
		informations.put("parental control enabled", Settings.Secure.getString(getContentResolver(), Settings.Secure.PARENTAL_CONTROL_ENABLED));
		informations.put("parental control last update", Settings.Secure.getString(getContentResolver(), Settings.Secure.PARENTAL_CONTROL_LAST_UPDATE));
		informations.put("parental control redirect url", Settings.Secure.getString(getContentResolver(), Settings.Secure.PARENTAL_CONTROL_REDIRECT_URL));
		informations.put("settings classname", Settings.Secure.getString(getContentResolver(), Settings.Secure.SETTINGS_CLASSNAME));
		informations.put("sys prop setting version", Settings.Secure.getString(getContentResolver(), Settings.Secure.SYS_PROP_SETTING_VERSION));
		informations.put("usb mass storage enabled", Settings.Secure.getString(getContentResolver(), Settings.Secure.USB_MASS_STORAGE_ENABLED));
		informations.put("use google mail", Settings.Secure.getString(getContentResolver(), Settings.Secure.USE_GOOGLE_MAIL));
		// The wifi keys that follow store numbers, delays and flags as strings, exactly as the
		// settings store returns them. No conversion to int or long is done, so consumers must
		// parse them themselves.
		informations.put("wifi max dhcp retry count", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_MAX_DHCP_RETRY_COUNT));
		informations.put("wifi mobile data transition wakelock timeout ms", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_MOBILE_DATA_TRANSITION_WAKELOCK_TIMEOUT_MS));
		informations.put("wifi networks available notification on", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_NETWORKS_AVAILABLE_NOTIFICATION_ON));
		informations.put("wifi networks available repeat delay", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_NETWORKS_AVAILABLE_REPEAT_DELAY));
		informations.put("wifi num open networks kept", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_NUM_OPEN_NETWORKS_KEPT));
		informations.put("wifi on", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_ON));
		informations.put("wifi watchdog acceptable packet loss percentage", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_WATCHDOG_ACCEPTABLE_PACKET_LOSS_PERCENTAGE));
		informations.put("wifi watchdog ap count", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_WATCHDOG_AP_COUNT));
		informations.put("wifi watchdog background check delay ms", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_WATCHDOG_BACKGROUND_CHECK_DELAY_MS));
		informations.put("wifi watchdog background check enabled", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_WATCHDOG_BACKGROUND_CHECK_ENABLED));
		informations.put("wifi watchdog background check timeout ms", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_WATCHDOG_BACKGROUND_CHECK_TIMEOUT_MS));
		informations.put("wifi watchdog initial ignored ping count", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_WATCHDOG_INITIAL_IGNORED_PING_COUNT));
		informations.put("wifi watchdog max ap checks", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_WATCHDOG_MAX_AP_CHECKS));
		informations.put("wifi watchdog on", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_WATCHDOG_ON));
		informations.put("wifi watchdog ping count", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_WATCHDOG_PING_COUNT));
		informations.put("wifi watchdog ping delay ms", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_WATCHDOG_PING_DELAY_MS));
		informations.put("wifi watchdog ping timeout ms", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_WATCHDOG_PING_TIMEOUT_MS));
		// This is the last key. Because every label is distinct, no put here overwrites an earlier
		// one.
		informations.put("wifi watchdog watch list", Settings.Secure.getString(getContentResolver(), Settings.Secure.WIFI_WATCHDOG_WATCH_LIST));

		return informations;
	}

}
