package com.gn.android.compass.model.settings;

import android.content.Context;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.IntegerSettingsEntry;
import com.gn.android.common.model.setting.entry.SettingsEntry;
import com.gn.android.common.model.setting.entry.StringSettingsEntry;
import com.gn.android.sensor.SensorSamplingInterval;
import com.gn.common.exception.ArgumentNullException;

import software.gn.android.compass.lib.R;

/**
 * Setting for the sensor sampling interval.
 */
public final class SensorSamplingIntervalSettingsEntry extends SettingsEntry {

	/**
	 * The settings entry for the value.
	 */
	public final StringSettingsEntry settingsEntry;

	/**
	 * Creates a new <code>SensorSamplingIntervalSettingsEntry</code>. This method reads the key and the default value for the entry from the resources.
	 * 
	 * @param context
	 *            A context. This can not be null.
	 * @throws ArgumentNullException
	 *             If a passed argument is null.
	 * @throws SettingsException
	 *             If the default value can not been read from the resources.
	 */
	public SensorSamplingIntervalSettingsEntry(final Context context) {
		// readDefaultValue is evaluated during the super call, so a null context fails there,
		// before the explicit null check below.
		super(context, R.string.preferences_sensor_sampling_interval_key, (String) context.getText(R.string.preferences_sensor_sampling_interval_key),
				readDefaultValue(context), true);

		if (context == null) {
			throw new ArgumentNullException();
		}

		// The stored default is the Android id that was read from resources, the same unit as the
		// entry values in the list, which are read back with getByAndroidId.
		int defaultValue = readDefaultValue(context).androidId;
		this.settingsEntry = new StringSettingsEntry(context, R.string.preferences_sensor_sampling_interval_key, String.valueOf(defaultValue), true);
	}

	/**
	 * Validates the passed value.
	 * 
	 * @param value
	 *            The value which should be validated.
	 * @throws SettingsException
	 *             If the passed value is invalid.
	 */
	public static void validateValue(final SensorSamplingInterval value) {
		// Only null is rejected; an Android id that matches no interval arrives here as null.
		if (value == null) {
			throw new SettingsException("The validation of the value for the sensor sampling interval setting failed, because the value is invalid.");
		}
	}

	/**
	 * Reads the default value of the setting from the resources.
	 * 
	 * @param context
	 *            A context. This can not be null.
	 * @return The default value for the setting. This is not null.
	 * @throws SettingsException
	 *             If the default value can not been read from the resources.
	 * @throws ArgumentNullException
	 *             If a passed argument is null.
	 */
	private static SensorSamplingInterval readDefaultValue(final Context context) {
		// The resource holds the Android sampling id, which getByAndroidId turns into an interval.
		Integer defaultValueId = IntegerSettingsEntry.readResourceValue(R.string.preferences_sensor_sampling_interval_defaultValue, context);

		if (defaultValueId == null) {
			throw new SettingsException(
					"The default value for the sensor sampling interval setting could not been read, because no default value was found in the resource files.");
		}

		SensorSamplingInterval defaultValue = SensorSamplingInterval.getByAndroidId(defaultValueId);
		validateValue(defaultValue);
		return defaultValue;
	}

	@Override
	public final void validate(final Object value) {
		// An argument of any other type throws ClassCastException before validation runs.
		validateValue((SensorSamplingInterval) value);
	}

}
