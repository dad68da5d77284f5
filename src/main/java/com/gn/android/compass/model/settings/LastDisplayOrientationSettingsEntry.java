package com.gn.android.compass.model.settings;

import android.content.Context;

import com.gn.android.common.model.display.DisplayOrientationType;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.IntegerSettingsEntry;
import com.gn.android.common.model.setting.entry.NonEmptyStringSettingsEntry;
import com.gn.android.common.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

import software.gn.android.compass.lib.R;

/**
 * Setting for the last display orientation type state.
 */
public final class LastDisplayOrientationSettingsEntry extends SettingsEntry {

	/**
	 * The settings entry for the value.
	 */
	public final NonEmptyStringSettingsEntry settingsEntry;

	/**
	 * Creates a new <code>LastDisplayOrientationSettingsEntry</code>. This method reads the key and the default value for the entry from the resources.
	 * 
	 * @param context
	 *            A context. This can not be null.
	 * @throws ArgumentNullException
	 *             If a passed argument is null.
	 * @throws SettingsException
	 *             If the default value can not been read from the resources.
	 */
	public LastDisplayOrientationSettingsEntry(final Context context) {
		// readDefaultValue runs inside the super call, before the null check below, so a null
		// context fails there and not with ArgumentNullException.
		super(context, R.string.preferences_last_display_orientation_key, (String) context.getText(R.string.preferences_last_display_orientation_key),
				readDefaultValue(context), true);

		// This check can only be reached when the context is not null.
		if (context == null) {
			throw new ArgumentNullException();
		}

		// The default is stored as the orientation's numeric id in string form, and it is read
		// again here instead of being reused from the super call.
		String defaultValue = String.valueOf(readDefaultValue(context).id);
		this.settingsEntry = new NonEmptyStringSettingsEntry(context, R.string.preferences_last_display_orientation_key, defaultValue, true);
	}

	/**
	 * Validates the passed value.
	 * 
	 * @param value
	 *            The value which should be validated.
	 * @throws SettingsException
	 *             If the passed value is invalid.
	 */
	public static void validateValue(final DisplayOrientationType value) {
		// Only null is rejected; an unknown id shows up as null, because findById yields null for
		// it.
		if (value == null) {
			throw new SettingsException("The validation of the value for the last display orientation type setting failed, because the value is invalid.");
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
	private static DisplayOrientationType readDefaultValue(final Context context) {
		// The default value resource holds the integer id of the orientation, not its name.
		Integer defaultValueId = IntegerSettingsEntry.readResourceValue(R.string.preferences_last_display_orientation_defaultValue, context);

		if (defaultValueId == null) {
			throw new SettingsException(
					"The default value for the last display orientation type setting could not been read, because no default value was found in the resource files.");
		}

		// If the id has no matching orientation, validateValue throws a SettingsException.
		DisplayOrientationType defaultValue = DisplayOrientationType.findById(defaultValueId);
		validateValue(defaultValue);
		return defaultValue;
	}

	@Override
	public final void validate(final Object value) {
		// A value that is not a DisplayOrientationType throws ClassCastException here and not
		// SettingsException.
		validateValue((DisplayOrientationType) value);
	}

}
