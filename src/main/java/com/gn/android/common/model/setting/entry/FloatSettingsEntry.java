package com.gn.android.common.model.setting.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.common.exception.ArgumentNullException;

/**
 * Stores the value as a native float preference, not as text, so a key written as a string cannot
 * be read by this entry.
 */
public class FloatSettingsEntry extends SettingsEntry<Float>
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
	public FloatSettingsEntry(Context context, int titleResourceId, String key, Float defaultValue, boolean readable, boolean writable,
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
	public FloatSettingsEntry(Context context, int titleAndKeyResourceId, Float defaultValue, boolean readable, boolean writable,
			boolean isMetaSetting)
	{
		// The key is the text of the same resource as the title. The cast needs plain resource
		// text, since styled text is not a String.
		super(context, titleAndKeyResourceId, (String)context.getText(titleAndKeyResourceId), defaultValue, readable, writable, isMetaSetting);
	}

	// Methods

	@Override
	public void validate(Float newValue)
	{
		// nothing to validate here
	}

	// Implemented Methods

	@Override
	public Float read()
	{
		// Readability is checked before the preferences are opened, so an unreadable entry throws
		// even when a value is stored.
		if (!this.isReadable())
		{
			throw new SettingsException("The value with the key \"" + this.getKey() + "\" could not been read from the settings, "
					+ "because this setting is not readable");
		}

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getContext());

		Float value;

		if (settings.contains(this.getKey()))
		{
			// getFloat needs a non-null fallback, so a null default becomes 0.0.
			Float defValue;
			if (this.getDefaultValue() == null)
			{
				defValue = (float)0.0;
			}
			else
			{
				defValue = this.getDefaultValue();
			}

			// A value saved under another preference type, such as a string, makes getFloat throw
			// ClassCastException.
			value = settings.getFloat(this.getKey(), defValue);
		}
		else
		{
			// An absent key returns the default as is, so a null default reads back as null.
			value = this.getDefaultValue();
		}

		this.validate(value);

		return value;
	}

	@Override
	public void write(Float newValue)
	{
		if (!this.isWritable())
		{
			throw new SettingsException("The value with the key \"" + this.getKey() + "\" could not been written to the settings, "
					+ "because this setting is not writable");
		}

		this.validate(newValue);

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getContext());
		SharedPreferences.Editor editor = settings.edit();
		// Writing null removes the key, so the next read returns the default value.
		if (newValue == null)
			editor.remove(this.getKey());
		else
			editor.putFloat(this.getKey(), newValue);

		// commit writes synchronously and returns false on failure, which is turned into an
		// exception here.
		boolean success = editor.commit();

		if (!success)
		{
			throw new SettingsException("The settings with key \"" + this.getKey() + "\" and the value \"" + newValue + "\" could not be written to the settings, because of an unknown error.");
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
	public static Float readResourceValue(int valueResourceId, Context context)
	{
		if (context == null)
			throw new ArgumentNullException();

		String valueString = (String)context.getText(valueResourceId);
		// The resource text must parse as a float. "1.5" and "1.5f" both give 1.5, and other text
		// throws NumberFormatException.
		float value = Float.parseFloat(valueString);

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
	public static Float readMetaDataValue(String key, Bundle metaDataBundle)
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
		// Manifest integers are converted, so 3 becomes 3.0. Any other type falls to getFloat,
		// which yields 0.0.
		float value = rawValue instanceof Number ? ((Number)rawValue).floatValue() : metaDataBundle.getFloat(key);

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
	public static Float readMetaDataValue(int keyResourceId, Context context, Bundle metaDataBundle)
	{
		if (context == null)
			throw new ArgumentNullException();
		if (metaDataBundle == null)
			throw new ArgumentNullException();

		String key = (String)context.getText(keyResourceId);

		// Delegating applies the key checks of the string overload to the resolved key.
		Float defaultValue = readMetaDataValue(key, metaDataBundle);

		return defaultValue;
	}
}
