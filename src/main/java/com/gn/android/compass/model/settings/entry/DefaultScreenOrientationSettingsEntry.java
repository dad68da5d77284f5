/*
 * Stores the default screen orientation in the default SharedPreferences as the decimal string of
 * its id, and maps it back to a ScreenOrientationType on read. When nothing is stored, the
 * fallback comes from a string resource parsed as an integer, so both the resource and any stored
 * value must be plain integer text.
 */
package com.gn.android.compass.model.settings.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gn.android.compass.R;
import com.gn.android.model.screen.ScreenOrientationType;
import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

public class DefaultScreenOrientationSettingsEntry extends SettingsEntry<ScreenOrientationType> {

	// ---------- CONSTRUCTORS ----------

	/**
	 * @throws ArgumentNullException
	 *             if the passed context is null
	 */
	public DefaultScreenOrientationSettingsEntry(final Context context) {
		super(context, readKey(R.string.preferences_defaultScreenOrientation_key, context), readDefaultValue(context));
	}

	// ---------- HELPER METHODS ----------

	/**
	 * @throws ArgumentNullException
	 *             if the passed context is null
	 */
	public static ScreenOrientationType readDefaultValue(final Context context) {
		if (context == null) {
			throw new ArgumentNullException();
		}
		// The resource text is cast to String and parsed; non-numeric text makes Integer.parseInt
		// throw NumberFormatException.
		final String valueString = (String) context.getText(R.string.preferences_defaultScreenOrientation_defaultValue);
		final int valueInt = Integer.parseInt(valueString);
		return ScreenOrientationType.parse(valueInt);
	}

	@Override
	public ScreenOrientationType read() {
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getContext());

		// For a missing key the default's id is turned into a string and parsed straight back,
		// e.g. a default with id 2 gives "2", then 2, then the same orientation from parse.
		final String valueString = settings.getString(this.getKey(), String.valueOf(this.getDefaultValue().getId()));
		final Integer valueInt = Integer.valueOf(valueString);
		return ScreenOrientationType.parse(valueInt);
	}

	/**
	 * @throws ArgumentNullException
	 *             if the passed value is null
	 */
	@Override
	public void write(final ScreenOrientationType value) {
		if (value == null) {
			throw new ArgumentNullException();
		}

		this.writeString(String.valueOf(value.getId()));
	}

}
