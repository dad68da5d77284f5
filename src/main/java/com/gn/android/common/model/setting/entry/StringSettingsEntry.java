package com.gn.android.common.model.setting.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.common.exception.ArgumentNullException;

/**
 * A settings entry which represents a string setting.
 * 
 */
public class StringSettingsEntry extends SettingsEntry<String>
{
	/**
	 * Creates a new string settings entry.
	 * 
	 * @param context The context of the applications main activity.
	 * @param keyResourceId The resource identifier of the keys name.
	 * @param defaultValue The value which is used if the setting doesn't contain a value and the setting is readable. Only relevant if the passed
	 *   setting is readable.
	 * @param isReadable States if the value of the setting could be accessed by a get-method.
	 * @param isWritable States if the value of the setting could be accessed by a set-method.
	 * @param isMetaSetting States if the setting is a meta-setting, which contains additional information of an other setting(s) for the continent of
	 *   this superior setting.
	 * @throws android.content.res.Resources.NotFoundException Thrown, if the key cannot been found within the set of resources.
	 * @throws IllegalArgumentException Thrown, if the passed setting is not readable and not writable.
	 * @throws SettingsException If the default value is not valid.
	 */
	public StringSettingsEntry(Context context, int keyResourceId, String defaultValue, boolean isReadable, boolean isWritable, boolean isMetaSetting)
	{
		// Calls super-method
		super(context, keyResourceId, (String) context.getText(keyResourceId), defaultValue, isReadable, isWritable, isMetaSetting);
	}
	
	/**
	 * @see SettingsEntry(Context, int, String, ValueType, boolean, boolean, boolean)
	 */
	public StringSettingsEntry(Context context, int id, String key, String defaultValue, boolean isReadable, boolean isWritable, boolean isMetaSetting)
	{
		// Calls super-method
		super(context, id, key, defaultValue, isReadable, isWritable, isMetaSetting);
	}
	
	/**
	 * Creates a readable entry, whose key is the text of the key resource; an entry that is not writable is a meta setting.
	 */
	public StringSettingsEntry(Context context, int keyResourceId, String defaultValue, boolean isWritable)
	{
		this(context, keyResourceId, defaultValue, true, isWritable, !isWritable);
	}
	
	/**
	 * A missing key returns the default value, which may be null. Subclasses tighten what counts
	 * as valid through validate().
	 */
	@Override
	public String read()
	{
		// Esnures that the setting is readable
		if(!this.isReadable())
		{
			throw new SettingsException("The value with the key \"" + this.getKey() +  "\" could not been read from the settings, " +
					"because this setting is not readable");
		}
		
		// Gets the settings
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getContext());
		
		// Reads the content of the settings file or gets the default value
		final String value = settings.getString(this.getKey(), this.getDefaultValue());
		
		// Ensures that the retrieved value is valid
		this.validate(value);
		
		// Returns the read value
		return value;
	}

	/**
	 * validate() is overridable and runs before the null check, so a subclass can reject null
	 * before the remove branch is reached.
	 */
	@Override
	public void write(String value)
	{
		// Ensures that the setting is writable
		if(!this.isWritable())
		{
			throw new SettingsException("The value with the key \"" + this.getKey() + "\" could not been written to the settings, " +
					"because this setting is not writable");
		}
		
		// Ensures that the passed value is valid
		this.validate(value);
		
		// Gets the settings
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getContext());
		
		// Gets the editor of the settings
		final SharedPreferences.Editor editor = settings.edit();
		
		// Checks if the passed value is null
		if(value == null)
		{
			// Removes the entry for the key from the settings
			editor.remove(this.getKey());
		}
		else
		{
			// Writes the passed value to the file
			editor.putString(this.getKey(), value);
		}
		
		// Commits the changes to the settings
		if(!editor.commit())
		{
			// commit() returns false when the write fails, and that result is turned into a
			// SettingsException here.
			throw new SettingsException("The settings with the key \"" + this.getKey() + "\" and the value \"" + value + "\" could not been written" +
					" to the settings, because of an unknown error.");
		}
	}

	/**
	 * @see SettingsEntry#validate(Object)
	 */
	@Override
	public void validate(String value) {}
	
	/**
	 * Reads the value of a string resource.
	 * 
	 * @param keyResourceId The resource identifier of the resources name.
	 * @param context The context of the applications main activity.
	 * @return The value of the string resource.
	 * @throws ArgumentNullException Thrown, if the context is null.
	 * @throws android.content.res.Resources.NotFoundException Thrown, if the resource is not declared in any resource file.
	 */
	public static String readResourceValue(int keyResourceId, Context context)
	{
		// Ensures that the context isn't null
		if(context == null)
		{
			throw new ArgumentNullException();
		}
		
		// The cast fails if the resource is styled text and not a plain String.
		return (String) context.getText(keyResourceId);
	}
	
	/**
	 * Reads the value of a string meta data entry.
	 * 
	 * @param key The key of the resources name.
	 * @param metaDataBundle The meta data of the AndroidManifest.xml file.
	 * @return The value of the meta data entry.
	 * @throws ArgumentNullException Thrown, if the key is null.
	 * @throws IllegalArgumentException Thrown, if the key doesn't contain any characters.
	 * @throws ArgumentNullException Thrown, if the meta data bundle is null.
	 * @throws SettingsException Thrown, if the meta data bundle doesn't contain the passed key.
	 */
	public static String readMetaDataValue(String key, Bundle metaDataBundle)
	{
		// Ensures the key isn't null
		if(key == null)
		{
			throw new ArgumentNullException();
		}
		// Ensures that the key isn't empty
		else if(key.trim().length() == 0)
		{
			// The key is trimmed before checking, so a whitespace-only key is rejected.
			throw new IllegalArgumentException("The meta data value could not been read, because the passed key doesn't contain any character.");
		}
		// Ensures that the meta data bundle isn't null
		if(metaDataBundle == null)
		{
			throw new ArgumentNullException();
		}
		
		// Checks if the meta data bundle contains the passed key
		if(!metaDataBundle.containsKey(key))
		{
			// Presence is checked first, because getString returns null for a missing key.
			throw new SettingsException("The default value for setting with the key \"" + key + "\" could not been retrieved," +
					" because the AndroidManifest.xml doesn't contain this setting.");
		}
		
		// Gets the value for the key from the meta data bundle
		final String value = metaDataBundle.getString(key);
		
		// Returns the value
		return value;
	}

	/**
	 * Reads the value of a string meta data entry.
	 * 
	 * @param keyResourceId The resource identifier of the resources key.
	 * @param context The context of the applications main activity.
	 * @param metaDataBundle The meta data of the AndroidManifest.xml file.
	 * @return The value of the meta data entry.
	 * @throws ArgumentNullException Thrown, if the context or the meta data bundle is null.
	 * @throws SettingsException Thrown, if the meta data bundle doesn't contain the key.
	 * @throws android.content.res.Resources.NotFoundException Thrown, if the resource isn't found within the set of resources.
	 */
	public static String readMetaDataValue(int keyResourceId, Context context, Bundle metaDataBundle)
	{
		// Ensures that the context isn't null
		if(context == null)
		{
			// Both arguments are checked before the key resource is resolved.
			throw new ArgumentNullException();
		}
		// Ensures that the meta data bundle isn't null
		if(metaDataBundle == null)
		{
			throw new ArgumentNullException();
		}
		
		// Gets the key from the resource
		final String key = readResourceValue(keyResourceId, context);
		
		// Gets the value from the meta data
		final String defaultValue = readMetaDataValue(key, metaDataBundle);
		
		// Returns the default value
		return defaultValue;
	}
}
