package com.gn.android.common.model.setting.entry;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.common.exception.ArgumentNullException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * A settings entry which represents a set of string setting.
 */
@TargetApi(11)
public class StringSetSettingsEntry extends SettingsEntry<Set<String>>
{
	/**
	 * Creates a new string set settings entry.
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
	public StringSetSettingsEntry(Context context, int keyResourceId, Set<String> defaultValue, boolean isReadable, boolean isWritable, boolean isMetaSetting)
	{
		// Calls super-method
		super(context, keyResourceId, (String) context.getText(keyResourceId), defaultValue, isReadable, isWritable, isMetaSetting);
	}
	
	/**
	 * @see SettingsEntry(Context, int, String, ValueType, boolean, boolean, boolean)
	 */
	public StringSetSettingsEntry(Context context, int id, String key, Set<String> defaultValue, boolean isReadable, boolean isWritable, boolean isMetaSetting)
	{
		// Calls super-method
		super(context, id, key, defaultValue, isReadable, isWritable, isMetaSetting);
	}
	
	/**
	 * Passes the default set straight to getStringSet, so a missing key returns that same
	 * instance, which may be null. getStringSet needs API 11.
	 */
	@Override
	@TargetApi(11)
	public Set<String> read()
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
		final Set<String> value = settings.getStringSet(this.getKey(), this.getDefaultValue());
		
		// Ensures that the retrieved value is valid
		this.validate(value);
		
		// Returns the read value
		return value;
	}

	/**
	 * putStringSet needs API 11. A null value removes the key instead of storing it.
	 */
	@Override
	@TargetApi(11)
	public void write(Set<String> value)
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
			editor.putStringSet(this.getKey(), value);
		}
		
		// Commits the changes to the settings
		if(!editor.commit())
		{
			// commit() is synchronous, and a false result means the set was not persisted.
			throw new SettingsException("The settings with the key \"" + this.getKey() + "\" and the value \"" + value + "\" could not been written" +
					" to the settings, because of an unknown error.");
		}
	}

	/**
	 * @see SettingsEntry#validate(Object)
	 */
	@Override
	public void validate(Set<String> value) {}
	
	/**
	 * Reads the value of a string set resource.
	 * 
	 * @param keyResourceId The resource identifier of the resources name.
	 * @param context The context of the applications main activity.
	 * @return The value of the string set resource.
	 * @throws ArgumentNullException Thrown, if the context is null.
	 * @throws android.content.res.Resources.NotFoundException Thrown, if the resource is not declared in any resource file.
	 */
	public static Set<String> readResourceValue(int keyResourceId, Context context)
	{
		// Ensures that the context isn't null
		if(context == null)
		{
			throw new ArgumentNullException();
		}
		
		// The cast requires the resource to be a plain String.
		String valueString = (String) context.getText(keyResourceId);
		
		// Strips a leading "[" and a trailing "]" from the string
		if(valueString.startsWith("["))
		{
			valueString = valueString.substring(1);
		}
		// Only one bracket is stripped from each end. For example, "[a, b]" becomes "a, b".
		if(valueString.endsWith("]"))
		{
			valueString = valueString.substring(0, valueString.length()-1);
		}
		
		// A HashSet drops duplicate tokens and keeps no order. For example, "b, a, b" gives {a,
		// b}.
		Set<String> value = new HashSet<String>();
		
		// Parses the values
		StringTokenizer tokenizer =  new StringTokenizer(valueString, ", ");
		// Both the comma and the space act as delimiters, so tokens cannot contain either
		// character. An empty or blank string gives an empty set.
		while(tokenizer.hasMoreTokens())
		{
			value.add(tokenizer.nextToken());
		}
		
		// Returns the parsed value
		return value;
	}
	
	/**
	 * Reads the value of a string set meta data entry.
	 * 
	 * @param key The key of the resources name.
	 * @param metaDataBundle The meta data of the AndroidManifest.xml file.
	 * @return The value of the meta data entry OR NULL, if the entry doesn't hold a string list.
	 * @throws ArgumentNullException Thrown, if the key is null.
	 * @throws IllegalArgumentException Thrown, if the key doesn't contain any characters.
	 * @throws ArgumentNullException Thrown, if the meta data bundle is null.
	 * @throws SettingsException Thrown, if the meta data bundle doesn't contain the passed key.
	 */
	public static Set<String> readMetaDataValue(String key, Bundle metaDataBundle)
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
			// Presence is checked first, so a missing key throws instead of returning null.
			throw new SettingsException("The default value for setting with the key \"" + key + "\" could not been retrieved," +
					" because the AndroidManifest.xml doesn't contain this setting.");
		}
		
		// Gets the value for the key from the meta data bundle
		final ArrayList<String> valueList = metaDataBundle.getStringArrayList(key);
		
		// Converts the value to a set
		final Set<String> value;
		// getStringArrayList returns null when the entry is not a string list, and that null is
		// passed on to the caller.
		if(valueList == null)
		{
			value = null;
		}
		else
		{
			// The list is copied into a set, which removes duplicates and loses the list's order.
			value = new HashSet<String>(valueList);
		}
		
		// Returns the converted value
		return value;
	}

	/**
	 * Reads the value of a string set meta data entry.
	 * 
	 * @param keyResourceId The resource identifier of the resources key.
	 * @param context The context of the applications main activity.
	 * @param metaDataBundle The meta data of the AndroidManifest.xml file.
	 * @return The value of the meta data entry OR NULL, if the entry doesn't hold a string list.
	 * @throws ArgumentNullException Thrown, if the context or the meta data bundle is null.
	 * @throws SettingsException Thrown, if the meta data bundle doesn't contain the key.
	 * @throws android.content.res.Resources.NotFoundException Thrown, if the resource isn't found within the set of resources.
	 */
	public static Set<String> readMetaDataValue(int keyResourceId, Context context, Bundle metaDataBundle)
	{
		// Ensures that the context isn't null
		if(context == null)
		{
			// Both arguments are checked before the key resource is read.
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
		final Set<String> defaultValue = readMetaDataValue(key, metaDataBundle);
		
		// Returns the default value
		return defaultValue;
	}
}
