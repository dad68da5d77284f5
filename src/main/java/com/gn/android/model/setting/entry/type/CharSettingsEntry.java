/*
 * Settings entry holding one character, with key and default resolved from resources and reads and
 * writes passed to the base class's character helpers.
 */
package com.gn.android.model.setting.entry.type;

import android.content.Context;

import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

public class CharSettingsEntry extends SettingsEntry<Character> {

	public CharSettingsEntry(Context context, int keyResId, int defaultValueResId) {
		super(context, SettingsEntry.readKey(keyResId, context), CharSettingsEntry.readDefaultValue(defaultValueResId, context));
	}

	private CharSettingsEntry(Context context, String key, Character defaultValue) {
		super(context, key, defaultValue);
	}

	@Override
	public void write(Character value) {
		this.writeCharacter(value);
	}

	@Override
	public Character read() {
		return this.readCharacter();
	}

	/**
	 * Takes only the first character of the resource text, so "yes" yields 'y'. An empty text
	 * makes charAt(0) throw StringIndexOutOfBoundsException.
	 */
	public static char readDefaultValue(int defaultValueKey, Context context) {
		if (context == null)
			throw new ArgumentNullException();
		char value = ((String)context.getText(defaultValueKey)).charAt(0);
		return value;
	}
}
