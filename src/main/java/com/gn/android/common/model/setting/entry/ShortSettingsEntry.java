package com.gn.android.common.model.setting.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.common.exception.ArgumentNullException;

/**
 * A settings entry which represents a short setting.
 * 
 */
public class ShortSettingsEntry extends SettingsEntry<Short>
{
	/**
	 * Creates a new short settings entry.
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
	public ShortSettingsEntry(Context context, int keyResourceId, Short defaultValue, boolean isReadable, boolean isWritable, boolean isMetaSetting)
	{
		// Calls super-method
		super(context, keyResourceId, (String) context.getText(keyResourceId), defaultValue, isReadable, isWritable, isMetaSetting);
	}
	
	/**
	 * @see SettingsEntry(Context, int, String, ValueType, boolean, boolean, boolean)
	 */
	public ShortSettingsEntry(Context context, int id, String key, Short defaultValue, boolean isReadable, boolean isWritable, boolean isMetaSetting)
	{
		// Calls super-method
		super(context, id, key, defaultValue, isReadable, isWritable, isMetaSetting);
	}
	
	/**
	 * Stores shorts through getInt/putInt because SharedPreferences has no short type. A stored
	 * value outside the short range is truncated when it is read.
	 */
	@Override
	public Short read()
	{
		// Esnures that the setting is readable
		if(!this.isReadable())
		{
			throw new SettingsException("The value with the key \"" + this.getKey() +  "\" could not been read from the settings, " +
					"because this setting is not readable");
		}
		
		// Gets the settings
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getContext());
		
		// Boxed so that a null default value can be returned when the key is missing.
		final Short value;
		
		// Checks if the settings contain a value for the key
		if(settings.contains(this.getKey()))
		{
			// Gets the default value, if it is "normally" defined
			final Short defaultValue;
			// A null default is replaced by 0 only for the getInt fallback. The key is already
			// known to exist at this point.
			if(this.getDefaultValue() == null)
			{
				defaultValue = 0;
			}
			else
			{
				defaultValue = this.getDefaultValue();
			}
			
			// Reads the content of the settings file
			value = (short)settings.getInt(this.getKey(), defaultValue);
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
	 * The short is widened to an int for putInt. A null value removes the key instead of storing
	 * it.
	 */
	@Override
	public void write(Short value)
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
			// commit() returns false on failure. This is the only point where a failed write is
			// detected.
			throw new SettingsException("The settings with the key \"" + this.getKey() + "\" and the value \"" + value + "\" could not been written" +
					" to the settings, because of an unknown error.");
		}
	}

	/**
	 * @see SettingsEntry#validate(Object)
	 */
	@Override
	public void validate(Short value) {}
	
	/**
	 * Reads the value of a short resource.
	 * 
	 * @param keyResourceId The resource identifier of the resources name.
	 * @param context The context of the applications main activity.
	 * @return The value of the short resource.
	 * @throws ArgumentNullException Thrown, if the context is null.
	 * @throws android.content.res.Resources.NotFoundException Thrown, if the resource is not declared in any resource file.
	 * @throws NumberFormatException Thrown, if the content of the resource doesn't contain an short value.
	 */
	public static Short readResourceValue(int keyResourceId, Context context)
	{
		// Ensures that the context isn't null
		if(context == null)
		{
			throw new ArgumentNullException();
		}
		
		// Short.parseShort throws NumberFormatException for values outside -32768..32767 as well
		// as for non-numeric text.
		final String valueString = (String) context.getText(keyResourceId);
		
		// Parses the value
		final short value = Short.parseShort(valueString);
		
		// Returns the parsed value
		return value;
	}
	
	/**
	 * Reads the value of a short meta data entry.
	 * 
	 * @param key The key of the resources name.
	 * @param metaDataBundle The meta data of the AndroidManifest.xml file.
	 * @return The value of the meta data entry.
	 * @throws ArgumentNullException Thrown, if the key is null.
	 * @throws IllegalArgumentException Thrown, if the key doesn't contain any characters.
	 * @throws ArgumentNullException Thrown, if the meta data bundle is null.
	 * @throws SettingsException Thrown, if the meta data bundle doesn't contain the passed key.
	 */
	public static Short readMetaDataValue(String key, Bundle metaDataBundle)
	{
		// Ensures the key isn't null
		if(key == null)
		{
			throw new ArgumentNullException();
		}
		// Ensures that the key isn't empty
		else if(key.trim().length() == 0)
		{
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
			// Bundle.getShort returns 0 for a missing key, so presence is checked first.
			throw new SettingsException("The default value for setting with the key \"" + key + "\" could not been retrieved," +
					" because the AndroidManifest.xml doesn't contain this setting.");
		}
		
		// Gets the value for the key from the meta data bundle
		final short value = (short) metaDataBundle.getInt(key);
		
		// Returns the value
		return value;
	}

	/**
	 * Reads the value of a short meta data entry.
	 * 
	 * @param keyResourceId The resource identifier of the resources key.
	 * @param context The context of the applications main activity.
	 * @param metaDataBundle The meta data of the AndroidManifest.xml file.
	 * @return The value of the meta data entry.
	 * @throws ArgumentNullException Thrown, if the context or the meta data bundle is null.
	 * @throws SettingsException Thrown, if the meta data bundle doesn't contain the key.
	 * @throws android.content.res.Resources.NotFoundException Thrown, if the resource isn't found within the set of resources.
	 */
	public static Short readMetaDataValue(int keyResourceId, Context context, Bundle metaDataBundle)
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
		final String key = (String) context.getText(keyResourceId);
		
		// Gets the value from the meta data
		final Short defaultValue = readMetaDataValue(key, metaDataBundle);
		
		// Returns the default value
		return defaultValue;
	}
}
