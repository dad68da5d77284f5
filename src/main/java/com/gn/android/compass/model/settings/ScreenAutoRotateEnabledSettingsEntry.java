package com.gn.android.compass.model.settings;

import android.content.Context;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.BooleanSettingsEntry;

import software.gn.android.compass.lib.R;

/**
 * Settings entry which controls whether the screen auto rotate should be
 * allowed when the orientation is free.
 */
public class ScreenAutoRotateEnabledSettingsEntry extends BooleanSettingsEntry {

	/**
	 * Initializes a new instance.
	 *
	 * @param context
	 *            The application context which must last until the object is no longer used.
	 */
	public ScreenAutoRotateEnabledSettingsEntry(final Context context) {
		// A null default from the resource reaches the superclass unchecked; only values passed to
		// validate are null-checked.
		super(context, getSettingsId(),
				readDefaultValue(context), true, true, false);
	}

	/**
	 * Validates a value of this entry instance.
	 *
	 * @param value
	 *            The value to validate.
	 */
	@Override
	public void validate(final Boolean value) {
		// The base rules run first, then this class adds its own rejection of null.
		super.validate(value);

		if (value == null) {
			throw new SettingsException(
					"The validation of the value for the setting with the key \""
							+ getKey() + "\" failed, because the value is null");
		}
	}

	/**
	 * Gets the settings id of this object settings value.
	 *
	 * @return The requested resource id.
	 */
	public static int getSettingsId() {
		return R.string.preferences_is_screen_auto_rotate_enabled_key;
	}

	/**
	 * Gets the settings default value id of this object settings value.
	 *
	 * @return Requested resource id.
	 */
	public static int getDefaultValueId() {
		return R.string.preferences_is_screen_auto_rotate_enabled_defaultValue;
	}

	/**
	 * Gets the settings default value of this object settings value.
	 *
	 * @param context
	 *            The context to use to read the resources.
	 * @return The requested default value.
	 */
	public static Boolean readDefaultValue(final Context context) {
		// Returns null when the resource has no usable boolean value.
		return BooleanSettingsEntry.readResourceValue(getDefaultValueId(),
				context);
	}
}
