package com.gn.android.common.model.setting.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gn.android.common.model.setting.SettingsException;
import com.gn.common.exception.ArgumentNullException;

/**
 * A settings entry represent every possible type of setting with a getter and a setter.
 * 
 * @param <ValueType> The type of the setting's value.
 */
public abstract class SettingsEntry<ValueType>
{
	/**
	 * Stores the context.
	 */
	public final Context context;
	/**
	 * Stores the id of the settings entry.
	 */
	private final int id;
	/**
	 * Stores the resource id of the key (the id of the settings entry).
	 */
	public final int keyResourceId;
	/**
	 * Stores the key.
	 */
	public final String key;
	/**
	 * Stores the default value.
	 */
	private final ValueType defaultValue;
	
	/**
	 * Stores the flag which states if the value of the setting could be accessed by a get-method.
	 */
	private final boolean isReadable;
	/**
	 * Stores the flag which states if the value of the setting could be accessed by a set-method.
	 */
	private final boolean isWritable;
	
	/**
	 * Stores the flag which states of the setting is a meta setting.
	 */
	private final boolean isMetaSetting;
	
	/**
	 * Creates a new settings entry.
	 * 
	 * @param context The context of the applications main activity.
	 * @param id The id of the settings entry.
	 * @param key The key of the settings entry.
	 * @param defaultValue The value which is used if the setting doesn't contain a value and the setting is readable. Only relevant if the passed
	 *   setting is readable.
	 * @param isReadable States if the value of the setting could be accessed by a get-method.
	 * @param isWritable States if the value of the setting could be accessed by a set-method.
	 * @param isMetaSetting States if the setting is a meta-setting, which contains additional information of an other setting(s) for the continent of
	 *   this superior setting.
	 * @throws ArgumentNullException Thrown, if the key is null.
	 * @throws ArgumentNullException Thrown, if the context is null.
	 * @throws IllegalArgumentException Thrown, if the passed setting is not readable and not writable.
	 * @throws SettingsException If the default value is not valid.
	 */
	public SettingsEntry(Context context, int id, String key, ValueType defaultValue, boolean isReadable, boolean isWritable, boolean isMetaSetting)
	{
		// Checks if any of the passed arguments is null
		if(context == null)
		{
			// Context and key are checked first, because read, write and remove all depend on
			// both.
			throw new ArgumentNullException();
		}
		else if(key == null)
		{
			throw new ArgumentNullException();
		}
		
		// Ensures that the setting could be accessed by a get- or a set-method (or by both)
		if(!isReadable && !isWritable)
		{
			// At least one access direction is required. An entry that can be neither read nor
			// written would throw on every use.
			throw new IllegalArgumentException("The settings entry could not been created, " +
					"because the entry cannot be not readable and not writeable at the same time.");
		}
		
		// Initializes the properties
		this.context = context;
		// The fields are assigned before validate() runs, because subclass validate() methods,
		// such as the non-empty string entry, call getKey() in their messages.
		this.id = id;
		this.keyResourceId = id;
		this.key = key;
		
		this.isReadable = isReadable;
		this.isWritable = isWritable;
		this.isMetaSetting = isMetaSetting;
		
		// Ensures that the value is a valid default value
		validate(defaultValue);
		
		// Assigned only after validation, so an entry with an invalid default value is never
		// constructed.
		this.defaultValue = defaultValue;
	}
	
	/**
	 * Creates a new readable settings entry; an entry that is not writable is a meta setting (its value comes from the manifest).
	 * 
	 * @see SettingsEntry#SettingsEntry(Context, int, String, Object, boolean, boolean, boolean)
	 */
	public SettingsEntry(Context context, int keyResourceId, String key, ValueType defaultValue, boolean isWritable)
	{
		this(context, keyResourceId, key, defaultValue, true, isWritable, !isWritable);
	}
	
	/**
	 * Gets the context.
	 * 
	 * @return The context.
	 */
	public Context getContext()
	{
		return this.context;
	}
	
	/**
	 * Gets the id of the settings entry.
	 * 
	 * @return The id of the settings entry.
	 */
	public int getId()
	{
		return this.id;
	}
	
	/**
	 * Gets the key of the settings entry.
	 * 
	 * @return The key of the settings entry.
	 */
	public String getKey()
	{
		return this.key;
	}
	
	/**
	 * Gets the default value of the setting.
	 * 
	 * @return The default value.
	 */
	public ValueType getDefaultValue()
	{
		return this.defaultValue;
	}
	
	/**
	 * States if the value of the setting could be read via a getter.
	 * 
	 * @return The state of the value of the setting, which describes if it could be read via a getter.
	 */
	public boolean isReadable()
	{
		return this.isReadable;
	}
	
	/**
	 * States if the value of the setting could be save via a setter.
	 * 
	 * @return The state of the value of the setting, which describes if it could be saved via a setter.
	 */
	public boolean isWritable()
	{
		return this.isWritable;
	}
	
	/**
	 * States if the setting is a meta setting.
	 * 
	 * <p>A meta-setting is a setting, which contains additional information of an other setting(s) for the continent of this superior setting.
	 * 
	 * @return The state of the setting, which describes if the setting is a meta settings.
	 */
	public boolean isMetaSetting()
	{
		return this.isMetaSetting;
	}
	
	/**
	 * Removes the settings entry from the settings.
	 * 
	 * @throws SettingsException Thrown, if some errors occur while removing the setting entry.
	 */
	public void remove()
	{
		// Removes the setting entry by invoking the static remove method with the context and the key of this object
		remove(this.getKey(), this.getContext());
	}
	
	/**
	 * Removes the settings entry from the settings.
	 * 
	 * @param keyResourceId The resource identifier of the keys name.
	 * @param context The context of the applications main activity.
	 * @throws SettingsException Thrown, if some errors occur while removing the setting entry.
	 */
	public static void remove(int keyResourceId, Context context)
	{
		// Reads the key
		final String key = (String) context.getText(keyResourceId);
		
		// Removes the setting entry by invoking the static remove method with the context and the key
		remove(key, context);
	}
	
	/**
	 * Removes the settings entry from the settings.
	 * 
	 * @param key The name of the setting.
	 * @param context The context of the applications main activity.
	 * @throws SettingsException Thrown, if some errors occur while removing the setting entry.
	 */
	public static void remove(String key, Context context)
	{
		// Ensures that the passed arguments are valid
		if(key == null)
		{
			throw new ArgumentNullException();
		}
		else if(context == null)
		{
			throw new ArgumentNullException();
		}
		
		// Gets the settings
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Gets the editor of the settings
		final SharedPreferences.Editor editor = settings.edit();
		
		// Removes the entry for the key from the settings
		editor.remove(key);
		
		// Commits the changes to the settings
		if(!editor.commit() || settings.contains(key))
		{
			// Fails if the commit is rejected, or if the key is still present afterwards. Removing
			// an absent key is not treated as an error.
			throw new SettingsException("The setting entry with the key \"" + key + "\" could not been removed from the settings," +
					" because of an unknown error.");
		}
	}

	/**
	 * Gets the value of the setting.
	 * 
	 * @return The value of the settings.
	 */
	public ValueType read()
	{
		// Entries that wrap an inner entry are read through that entry.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Sets the value of the setting.
	 * 
	 * @param value The new value.
	 */
	public void write(ValueType value)
	{
		// Entries that wrap an inner entry are written through that entry.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Validates a value of the setting.
	 * 
	 * @param value The value which should be validated.
	 * @throws SettingsException Thrown, if the passed value is invalid.
	 */
	public abstract void validate(ValueType value);
}
