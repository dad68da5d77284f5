package com.gn.android.compass.model.settings;

import android.content.Context;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.IntegerSettingsEntry;
import com.gn.android.common.model.setting.entry.SettingsEntry;
import com.gn.android.common.model.setting.entry.StringSettingsEntry;
import com.gn.android.sensor.SensorSamplingInterval;
import com.gn.common.exception.ArgumentNullException;

import software.gn.android.compass.lib.R;

/** Settings entry for the sensor delay value, stored as the Android sensor delay id. */
public class SensorDelaySettingsEntry extends SettingsEntry<SensorSamplingInterval> {

	/** The internal string based settings entry implementation. */
	private final StringSettingsEntry settingsEntry;

	/**
	 * Initializes a new instance.
	 *
	 * @param context
	 *            The application context which must last until the object is no longer used.
	 */
	public SensorDelaySettingsEntry(final Context context) {
		// Runs readKey and readDefaultValue before the null check below, so a null context fails
		// inside them first.
		super(context, getSettingsId(), readKey(context),
				readDefaultValue(context), true, true, false);

		if (context == null) {
			throw new ArgumentNullException();
		}

		// The default delay is stored as its numeric id in string form, which matches how write
		// stores values.
		int defaultValueId = readDefaultValue(context).androidId;
		this.settingsEntry = new StringSettingsEntry(context, getSettingsId(),
                String.valueOf(defaultValueId), true, true, false);
	}

	/**
	 * Gets the internal entry which is used to access the true value.
	 *
	 * @return The requested value.
	 */
	private StringSettingsEntry getSettingsEntry() {
		return this.settingsEntry;
	}

	/**
	 * Reads the entries value.
	 *
	 * @return The value.
	 */
	@Override
	public SensorSamplingInterval read() {
		// A missing value is an error here rather than falling back to the default.
		String stringValue = getSettingsEntry().read();
		if (stringValue == null) {
			throw new SettingsException(
					"The value for the setting with the key \"" + getKey()
							+ "\" could not been read, because no value was "
							+ "found in the settings file.");
		}

		// Non-numeric text throws NumberFormatException. An id unknown to getByAndroidId becomes
		// UNKNOWN and is rejected by validate.
		SensorSamplingInterval value = SensorSamplingInterval.getByAndroidId(Integer.valueOf(stringValue));
		validate(value);
		return value;
	}

	/**
	 * Writes a new value of the entry.
	 *
	 * @param value
	 *            The new value.
	 */
	@Override
	public void write(final SensorSamplingInterval value) {
		validate(value);

		// The id is stored as a string so that read can parse it back.
		getSettingsEntry().write(String.valueOf(value.androidId));
	}

	/**
	 * Validates a value of this entry instance.
	 *
	 * @param value
	 *            The value to validate.
	 */
	@Override
	public void validate(final SensorSamplingInterval value) {
		validateValue(value);
	}

	/**
	 * Validates the specified value. Throws a settings exception if the value
	 * is wrong.
	 *
	 * @param value
	 *            The value to validate.
	 */
	private static void validateValue(final SensorSamplingInterval value) {
		if (value == null || value == SensorSamplingInterval.UNKNOWN) {
			throw new SettingsException(
					"The validation of the value for the sensor-delay setting "
							+ "failed, because the value is invalid.");
		}
	}

	/**
	 * Gets the settings resource id of this object settings
	 * value.
	 *
	 * @return The requested resource id.
	 */
	public static int getSettingsId() {
		return R.string.preferences_sensorDelay_key;
	}

	/**
	 * Gets the settings default value resource id of this object settings value.
	 *
	 * @return The requested default value resource id.
	 */
	public static int getDefaultValueId() {
		return R.string.preferences_sensorDelay_defaultValue;
	}

	/**
	 * Gets the settings key of this object settings value.
	 *
	 * @param context
	 *            The context to use to read the key.
	 * @return The requested key.
	 */
	private static String readKey(final Context context) {
		// Throws ClassCastException if the resource text is styled and so not a String.
		return (String) context.getText(getSettingsId());
	}

	/**
	 * Gets the settings default value of this object settings value.
	 *
	 * @param context
	 *            The context to use to read the default value.
	 * @return The requested default value.
	 */
	private static SensorSamplingInterval readDefaultValue(final Context context) {
		// A missing or unknown default id throws, so the entry cannot be constructed without a
		// valid default.
		Integer defaultValueId = IntegerSettingsEntry.readResourceValue(
				getDefaultValueId(), context);
		if (defaultValueId == null) {
			throw new SettingsException(
					"The default value for the sensor-delay setting could not been "
							+ "read, because no default value was found in the resource files.");
		}

		SensorSamplingInterval value = SensorSamplingInterval.getByAndroidId(defaultValueId);
		validateValue(value);
		return value;
	}
}
