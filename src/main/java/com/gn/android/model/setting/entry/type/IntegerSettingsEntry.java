/*
 * Settings entry storing an int, with its key and default taken from resources. Reads and writes
 * go through the base class's integer helpers.
 */
package com.gn.android.model.setting.entry.type;

import android.content.Context;

import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

public class IntegerSettingsEntry extends SettingsEntry<Integer> {

	public IntegerSettingsEntry(Context context, int keyResId, int defaultValueResId) {
		super(context, SettingsEntry.readKey(keyResId, context), IntegerSettingsEntry.readDefaultValue(defaultValueResId, context));
	}

	private IntegerSettingsEntry(Context context, String key, Integer defaultValue) {
		super(context, key, defaultValue);
	}

	@Override
	public void write(Integer value) {
		this.writeInteger(value);
	}

	@Override
	public Integer read() {
		return this.readInteger();
	}

	/**
	 * Parses decimal text with an optional sign. Values beyond int range, such as "3000000000", or
	 * non-numeric text throw NumberFormatException.
	 */
	public static int readDefaultValue(int defaultValueKey, Context context) {
		if (context == null)
			throw new ArgumentNullException();
		String valueString = (String)context.getText(defaultValueKey);
		int value = Integer.parseInt(valueString);
		return value;
	}
}
