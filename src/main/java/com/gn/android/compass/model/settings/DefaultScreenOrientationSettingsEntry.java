package com.gn.android.compass.model.settings;

import android.content.Context;

import com.gn.android.common.model.screen.ScreenOrientationType;
import com.gn.android.common.model.setting.SettingsException;
import com.gn.android.common.model.setting.entry.IntegerSettingsEntry;
import com.gn.android.common.model.setting.entry.NonEmptyStringSettingsEntry;
import com.gn.android.common.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

import software.gn.android.compass.lib.R;

/** Settings entry which gets the default screen orientation type. */
public class DefaultScreenOrientationSettingsEntry extends
		SettingsEntry<ScreenOrientationType> {

	/** The internal entry which is used to load the settings. */
	private final NonEmptyStringSettingsEntry settingsEntry;

	/**
	 * Initializes a new instance.
	 *
	 * @param context
	 *            The application context which must last until the object is no longer in use.
	 */
	public DefaultScreenOrientationSettingsEntry(final Context context) {
		// The super call must come first, so readKey and readDefaultValue run on a null context
		// before the null check below and fail there first.
		super(context, getSettingsId(), readKey(context),
				readDefaultValue(context), true, true, false);

		if (context == null) {
			throw new ArgumentNullException();
		}

		// The default is stored as the enum id in string form, because the preference holds a
		// string.
		int defaultValueId = readDefaultValue(context).getId();
		this.settingsEntry = new NonEmptyStringSettingsEntry(context, getSettingsId(),
                String.valueOf(defaultValueId), true, true, false);
	}

	/**
	 * Gets the internal entry which is used to load the settings.
	 *
	 * @return The internal settings entry instance.
	 */
	private NonEmptyStringSettingsEntry getSettingsEntry() {
		return this.settingsEntry;
	}

	/**
	 * Reads the entries value.
	 *
	 * @return The value.
	 */
	@Override
	public ScreenOrientationType read() {
		// The stored preference is a numeric string, so the orientation is looked up by its id.
		String stringValue = getSettingsEntry().read();
		if (stringValue == null) {
			throw new SettingsException(
					"The value for the default screen orientation type setting "
							+ "could not been read, because no value was found in the settings file.");
		}

		// A non-numeric string throws NumberFormatException. An unknown id yields null from find,
		// which validate turns into a SettingsException.
		ScreenOrientationType value = ScreenOrientationType.find(Integer
				.valueOf(stringValue));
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
	public void write(final ScreenOrientationType value) {
		// A null value is rejected before value.getId() would be called on it.
		validate(value);

		getSettingsEntry().write(String.valueOf(value.getId()));
	}

	/**
	 * Validates a value of this entry instance.
	 *
	 * @param value
	 *            The value to validate.
	 */
	@Override
	public void validate(final ScreenOrientationType value) {
		validateValue(value);
	}

	/**
	 * Validates the specified value. Throws a settings exception if the value
	 * is wrong.
	 *
	 * @param value
	 *            The value to validate.
	 */
	private static void validateValue(final ScreenOrientationType value) {
		if (value == null) {
			throw new SettingsException(
					"The validation of the value for the default screen orientation "
							+ "type setting failed, because the value is invalid.");
		}
	}

	/**
	 * Gets the settings resource id of this object settings
	 * value.
	 *
	 * @return The requested resource id.
	 */
	public static int getSettingsId() {
		return R.string.preferences_defaultScreenOrientation_key;
	}

	/**
	 * Gets the settings default value resource id of this object settings value.
	 *
	 * @return The requested default value resource id.
	 */
	public static int getDefaultValueId() {
		return R.string.preferences_defaultScreenOrientation_defaultValue;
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
	private static ScreenOrientationType readDefaultValue(final Context context) {
		// The default resource is parsed as an integer id. A missing or unknown id fails while the
		// object is being built.
		Integer intValue = IntegerSettingsEntry.readResourceValue(
				getDefaultValueId(), context);
		if (intValue == null) {
			throw new SettingsException(
					"The default value for the default screen orientation type "
							+ "setting could not been read, because no default value was found "
							+ "in the resource files.");
		}

		ScreenOrientationType type = ScreenOrientationType.find(intValue);
		validateValue(type);
		return type;
	}
}
