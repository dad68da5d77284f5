/*
 * Settings entry storing a short, with its key and default taken from resources. Reads and writes
 * go through the base class's short helpers.
 */
package com.gn.android.model.setting.entry.type;

import android.content.Context;

import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

public class ShortSettingsEntry extends SettingsEntry<Short> {

	public ShortSettingsEntry(Context context, int keyResId, int defaultValueResId) {
		super(context, SettingsEntry.readKey(keyResId, context), ShortSettingsEntry.readDefaultValue(defaultValueResId, context));
	}

	private ShortSettingsEntry(Context context, String key, Short defaultValue) {
		super(context, key, defaultValue);
	}

	@Override
	public void write(Short value) {
		this.writeShort(value);
	}

	@Override
	public Short read() {
		return this.readShort();
	}

	/**
	 * Accepts -32768 to 32767. Text such as "40000", or text that is not numeric, makes
	 * Short.parseShort throw NumberFormatException.
	 */
	public static short readDefaultValue(int defaultValueKey, Context context) {
		if (context == null)
			throw new ArgumentNullException();
		String valueString = (String)context.getText(defaultValueKey);
		short value = Short.parseShort(valueString);
		return value;
	}
}
