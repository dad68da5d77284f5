package com.gn.android.common.model.setting.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.common.exception.ArgumentNullException;

/**
 * A settings entry which represents a integer setting.
 * 
 */
public class IntegerSettingsEntry extends SettingsEntry<Integer>
{
	/**
	 * Creates a new integer settings entry.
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
	public IntegerSettingsEntry(Context context, int keyResourceId, Integer defaultValue, boolean isReadable, boolean isWritable, boolean isMetaSetting)
	{
		// Calls super-method
		super(context, keyResourceId, (String) context.getText(keyResourceId), defaultValue, isReadable, isWritable, isMetaSetting);
	}
	
	/**
	 * @see SettingsEntry(Context, int, String, ValueType, boolean, boolean, boolean)
	 */
	public IntegerSettingsEntry(Context context, int id, String key, Integer defaultValue, boolean isReadable, boolean isWritable, boolean isMetaSetting)
	{
		// Calls super-method
		super(context, id, key, defaultValue, isReadable, isWritable, isMetaSetting);
	}
	
	/**
	 * Reads the stored value, or the default value if the key is absent, and validates it before
	 * returning it. Throws SettingsException if the entry isn't readable.
	 */
	@Override
	public Integer read()
	{
		// Esnures that the setting is readable
		if(!this.isReadable())
		{
			throw new SettingsException("The value with the key \"" + this.getKey() +  "\" could not been read from the settings, " +
					"because this setting is not readable");
		}
		
		// Gets the settings
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getContext());
		
		// Declared as the boxed type because a missing key with no default value yields null.
		final Integer value;
		
		// Checks if the settings contain a value for the key
		if(settings.contains(this.getKey()))
		{
			// Gets the default value, if it is "normally" defined
			final int defaultValue;
			// SharedPreferences.getInt needs a primitive fallback, so a null default becomes 0.
			// That fallback is not used in practice, because contains() already confirmed the key.
			if(this.getDefaultValue() == null)
			{
				defaultValue = 0;
			}
			else
			{
				defaultValue = this.getDefaultValue();
			}
			
			// Reads the content of the settings file
			value = settings.getInt(this.getKey(), defaultValue);
		}
		else
		{
			// Sets the default value
			value = this.getDefaultValue();
		}
		
		// Ensures that the retrieved value is valid
		this.validate(value);
		
		// Returns the read value
		return value;
	}

	/**
	 * A null value removes the key instead of storing it, so a following read() returns the
	 * default value. Validation runs before anything is written.
	 */
	@Override
	public void write(Integer value)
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
			editor.putInt(this.getKey(), value);
		}
		
		// Commits the changes to the settings
		if(!editor.commit())
		{
			// commit() writes synchronously and returns false on failure. Swapping it for apply()
			// would silently drop this error path.
			throw new SettingsException("The settings with the key \"" + this.getKey() + "\" and the value \"" + value + "\" could not been written" +
					" to the settings, because of an unknown error.");
		}
	}

	/**
	 * @see SettingsEntry#validate(Object)
	 */
	@Override
	public void validate(Integer value) {}
	
	/**
	 * Reads the value of an integer resource.
	 * 
	 * @param keyResourceId The resource identifier of the resources name.
	 * @param context The context of the applications main activity.
	 * @return The value of the integer resource.
	 * @throws ArgumentNullException Thrown, if the context is null.
	 * @throws android.content.res.Resources.NotFoundException Thrown, if the resource is not declared in any resource file.
	 * @throws NumberFormatException Thrown, if the content of the resource doesn't contain an integer value.
	 */
	public static Integer readResourceValue(int keyResourceId, Context context)
	{
		// Ensures that the context isn't null
		if(context == null)
		{
			throw new ArgumentNullException();
		}
		
		// The cast assumes the resource is a plain string. A styled resource returns a non-String
		// CharSequence and makes the cast throw ClassCastException.
		final String valueString = (String) context.getText(keyResourceId);
		
		// Parses the value
		final int value = Integer.parseInt(valueString);
		
		// Returns the parsed value
		return value;
	}
	
	/**
	 * Reads the value of an integer meta data entry.
	 * 
	 * @param key The key of the resources name.
	 * @param metaDataBundle The meta data of the AndroidManifest.xml file.
	 * @return The value of the meta data entry.
	 * @throws ArgumentNullException Thrown, if the key is null.
	 * @throws IllegalArgumentException Thrown, if the key doesn't contain any characters.
	 * @throws ArgumentNullException Thrown, if the meta data bundle is null.
	 * @throws SettingsException Thrown, if the meta data bundle doesn't contain the passed key.
	 */
	public static Integer readMetaDataValue(String key, Bundle metaDataBundle)
	{
		// Ensures the key isn't null
		if(key == null)
		{
			throw new ArgumentNullException();
		}
		// Ensures that the key isn't empty
		else if(key.trim().length() == 0)
		{
			// Whitespace-only keys count as empty here, because the check runs on the trimmed key.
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
			// The key is checked explicitly because Bundle.getInt returns 0 for a missing key.
			// Without this check, "absent" could not be told apart from a real 0.
			throw new SettingsException("The default value for setting with the key \"" + key + "\" could not been retrieved," +
					" because the AndroidManifest.xml doesn't contain this setting.");
		}
		
		// Gets the value for the key from the meta data bundle
		final int value = metaDataBundle.getInt(key);
		
		// Returns the value
		return value;
	}

	/**
	 * Reads the value of an integer meta data entry.
	 * 
	 * @param keyResourceId The resource identifier of the resources key.
	 * @param context The context of the applications main activity.
	 * @param metaDataBundle The meta data of the AndroidManifest.xml file.
	 * @return The value of the meta data entry.
	 * @throws ArgumentNullException Thrown, if the context or the meta data bundle is null.
	 * @throws SettingsException Thrown, if the meta data bundle doesn't contain the key.
	 * @throws android.content.res.Resources.NotFoundException Thrown, if the resource isn't found within the set of resources.
	 */
	public static Integer readMetaDataValue(int keyResourceId, Context context, Bundle metaDataBundle)
	{
		// Ensures that the context isn't null
		if(context == null)
		{
			// Both arguments are checked before the key resource is looked up, so a null bundle
			// fails before any resource access.
			throw new ArgumentNullException();
		}
		// Ensures that the meta data bundle isn't null
		if(metaDataBundle == null)
		{
			throw new ArgumentNullException();
		}
		
		// Gets the key from the resource
		final String key = (String) context.getText(keyResourceId);
		
		// Gets the value from the meta data
		final Integer defaultValue = readMetaDataValue(key, metaDataBundle);
		
		// Returns the default value
		return defaultValue;
	}
}
