/*
 * Persists the sensor delay as the string form of its id in the default SharedPreferences and
 * restores it with SensorDelay.find. When no key is stored, the value comes from an integer held
 * in a string resource.
 */
package com.gn.android.compass.model.settings.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gn.android.compass.R;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

public class SensorDelaySettingsEntry extends SettingsEntry<SensorDelay> {

	// ---------- CONSTRUCTORS ----------

	/**
	 * @throws ArgumentNullException
	 *             if the passed context is null
	 */
	public SensorDelaySettingsEntry(final Context context) {
		super(context, readKey(R.string.preferences_sensorDelay_key, context), readDefaultValue(context));
	}

	// ---------- HELPER METHODS ----------

	public static SensorDelay readDefaultValue(final Context context) {
		// The default comes from a string resource that must hold integer text; Integer.parseInt
		// throws NumberFormatException otherwise.
		final String valueString = (String) context.getText(R.string.preferences_sensorDelay_defaultValue);
		final int valueInt = Integer.parseInt(valueString);
		return SensorDelay.find(valueInt);
	}

	@Override
	public SensorDelay read() {
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getContext());

		// A missing key falls back to the default's id as a string, which is parsed back and
		// looked up, so an unset preference reads as the default delay.
		final String valueString = settings.getString(this.getKey(), String.valueOf(this.getDefaultValue().getId()));
		final Integer valueInt = Integer.valueOf(valueString);
		return SensorDelay.find(valueInt);
	}

	/**
	 * @throws ArgumentNullException
	 *             if the passed value is null
	 */
	@Override
	public void write(final SensorDelay value) {
		if (value == null) {
			throw new ArgumentNullException();
		}

		// Writing the id as a string keeps the stored form in step with read, which parses it with
		// Integer.valueOf before the lookup.
		this.writeString(String.valueOf(value.getId()));
	}

}
