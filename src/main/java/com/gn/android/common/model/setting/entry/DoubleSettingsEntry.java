package com.gn.android.common.model.setting.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.common.exception.ArgumentNullException;

/**
 * This class handles a <tt>Double</tt> settings entry.<br>
 * This setting entry will store the value as string inside the shared preferences.
 */
public class DoubleSettingsEntry extends SettingsEntry<Double>
{
	// Public Constructor

	/**
	 * Constructor
	 * 
	 * @param context
	 *        The context.
	 * @param titleResourceId
	 *        The title from the resource.
	 * @param key
	 *        The key.
	 * @param defaultValue
	 *        The default value.
	 * @param readable
	 *        <tt>true</tt> if the value with the associated key can be read from the settings element, otherwise <tt>false</tt>.
	 * @param writable
	 *        <tt>true</tt> if the value with the associated key can be written to the settings element, otherwise <tt>false</tt>.
	 * @param isMetaSetting
	 *        <tt>true</tt> if this entry is a meta setting, otherwise <tt>false</tt>.
	 */
	public DoubleSettingsEntry(Context context, int titleResourceId, String key, Double defaultValue, boolean readable, boolean writable,
			boolean isMetaSetting)
	{
		super(context, titleResourceId, key, defaultValue, readable, writable, isMetaSetting);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *        The context.
	 * @param titleAndKeyResourceId
	 *        The key of this entry is the title of this entry.
	 * @param defaultValue
	 *        The default value.
	 * @param readable
	 *        <tt>true</tt> if the value with the associated key can be read from the settings element, otherwise <tt>false</tt>.
	 * @param writable
	 *        <tt>true</tt> if the value with the associated key can be written to the settings element, otherwise <tt>false</tt>.
	 * @param isMetaSetting
	 *        <tt>true</tt> if this entry is a meta setting, otherwise <tt>false</tt>.
	 */
	public DoubleSettingsEntry(Context context, int titleAndKeyResourceId, Double defaultValue, boolean readable, boolean writable,
			boolean isMetaSetting)
	{
		// The key is the text of the same resource as the title. The cast needs plain resource
		// text, since styled text is not a String.
		super(context, titleAndKeyResourceId, (String)context.getText(titleAndKeyResourceId), defaultValue, readable, writable, isMetaSetting);
	}

	// Methods

	@Override
	public void validate(Double newValue)
	{
		// nothing to validate here
	}

	// Implemented Methods

	@Override
	public Double read()
	{
		// Readability is checked before the preferences are opened, so an unreadable entry throws
		// even when a value is stored.
		if (!this.isReadable())
		{
			throw new SettingsException("The value with the key \"" + this.getKey() + "\" could not been read from the settings, "
					+ "because this setting is not readable");
		}

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getContext());

		Double value;

		// An absent key yields the default without parsing, so a null default reads back as null.
		if (settings.contains(this.getKey()))
		{
			String defValue;
			if (this.getDefaultValue() == null)
			{
				defValue = null;
			}
			else
			{
				defValue = this.getDefaultValue().toString();
			}

			// A value saved under another preference type makes getString throw
			// ClassCastException.
			String valueString = settings.getString(this.getKey(), defValue);

			if (valueString == null)
			{
				value = null;
			}
			else
			{
				// Text that is not a decimal number throws NumberFormatException. "NaN" and
				// "Infinity" are accepted because write stores them that way.
				value = Double.parseDouble(valueString);
			}
		}
		else
		{
			value = this.getDefaultValue();
		}

		// Validation runs on read as well as on write, so it covers stored and default values
		// alike.
		this.validate(value);

		return value;
	}

	@Override
	public void write(Double newValue)
	{
		if (!this.isWritable())
		{
			throw new SettingsException("The value with the key \"" + this.getKey() + "\" could not been written to the settings, "
					+ "because this setting is not writable");
		}

		this.validate(newValue);

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getContext());
		SharedPreferences.Editor editor = settings.edit();
		// Writing null removes the key. Otherwise the value is stored as Double.toString text,
		// which parses back to the same double.
		if (newValue == null)
			editor.remove(this.getKey());
		else
			editor.putString(this.getKey(), newValue.toString());

		// commit writes synchronously and returns false on failure, which is turned into an
		// exception here.
		boolean success = editor.commit();

		if (!success)
		{
			throw new SettingsException("The settings with the key \"" + this.getKey() + "\" and the value \"" + newValue + "\" could not been written to the settings, because of an unknown error.");
		}
	}

	// Static Methods

	/**
	 * Reads the value of a resource.
	 * 
	 * @param valueResourceId
	 *        The value resource id.
	 * @param context
	 *        The context.
	 * @return The value.
	 */
	public static Double readResourceValue(int valueResourceId, Context context)
	{
		if (context == null)
			throw new ArgumentNullException();

		String valueString = (String)context.getText(valueResourceId);
		// The resource text must parse as a double, such as "2.5". Other text throws
		// NumberFormatException.
		double value = Double.parseDouble(valueString);

		return value;
	}

	/**
	 * Reads the value of a meta data.
	 * 
	 * @param key
	 *        The key.
	 * @param metaDataBundle
	 *        The meta data bundle.
	 * @return The value.
	 */
	public static Double readMetaDataValue(String key, Bundle metaDataBundle)
	{
		if (key == null)
			throw new ArgumentNullException();
		if (key.trim().length() == 0)
			throw new IllegalArgumentException("The meta data value could not been read, because the passed key doesn't contain any character.");
		if (metaDataBundle == null)
			throw new ArgumentNullException();
		if (!metaDataBundle.containsKey(key))
			throw new SettingsException("The default value for setting with the key \"" + key + "\" could not been retrieved, because the AndroidManifest.xml doesn't contain this setting.");

		Object rawValue = metaDataBundle.get(key);
		// Numbers go through their text form, so a Float 0.1f gives 0.1 and not the
		// 0.10000000149011612 that widening would give. Any other type falls to getDouble, which
		// yields 0.0.
		double value = rawValue instanceof Number ? Double.parseDouble(rawValue.toString()) : metaDataBundle.getDouble(key);

		return value;
	}

	/**
	 * Reads the value of a meta data.
	 * 
	 * @param keyResourceId
	 *        The resource id of the key.
	 * @param context
	 *        The context.
	 * @param metaDataBundle
	 *        The meta data bundle.
	 * @return The value.
	 */
	public static Double readMetaDataValue(int keyResourceId, Context context, Bundle metaDataBundle)
	{
		if (context == null)
			throw new ArgumentNullException();
		if (metaDataBundle == null)
			throw new ArgumentNullException();

		String key = (String)context.getText(keyResourceId);

		// Delegating applies the key checks of the string overload to the resolved key.
		Double defaultValue = readMetaDataValue(key, metaDataBundle);

		return defaultValue;
	}
}
