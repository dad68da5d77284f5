package com.gn.android.common.model.setting.entry;

import android.content.Context;

import com.gn.android.common.model.setting.SettingsException;

/**
 * A settings entry which represents a non-empty string setting.
 * 
 */
public class NonEmptyStringSettingsEntry extends StringSettingsEntry
{
	/**
	 * Creates a new none empty string settings entry.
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
	public NonEmptyStringSettingsEntry(Context context, int keyResourceId, String defaultValue, boolean isReadable, boolean isWritable, boolean isMetaSetting)
	{
		// Calls super-method
		super(context, keyResourceId, defaultValue, isReadable, isWritable, isMetaSetting);
	}
	
	/**
	 * @see SettingsEntry(Context, int, String, ValueType, boolean, boolean, boolean)
	 */
	public NonEmptyStringSettingsEntry(Context context, int id, String key, String defaultValue, boolean isReadable, boolean isWritable, boolean isMetaSetting)
	{
		// Calls super-method
		super(context, id, key, defaultValue, isReadable, isWritable, isMetaSetting);
	}

	/**
	 * @see StringSettingsEntry#StringSettingsEntry(Context, int, String, boolean)
	 */
	public NonEmptyStringSettingsEntry(Context context, int keyResourceId, String defaultValue, boolean isWritable)
	{
		super(context, keyResourceId, defaultValue, isWritable);
	}

	/**
	 * @see SettingsEntry#validate(Object)
	 */
	@Override
	public void validate(String value)
	{
		// Calls super-method
		super.validate(value);
		
		// Checks if the passed value is null
		if(value == null)
		{
			// Runs after the parent check, so a null value fails even though the parent's validate
			// accepts null. This also means that write(null) can never reach the remove branch
			// here.
			throw new SettingsException("The validation of the \"" + this.getKey() + "\" settings value failed, because the passed value is null");
		}
		
		// Checks if the value doesn't contain any character
		if(value.trim().length() == 0)
		{
			// Creates the exception
			throw new SettingsException("The validation of the \"" + this.getKey() + "\" settings value failed," +
					" because the passed value doesn't contain any character.");
		}
	}
}
