/*
 * Settings entry for a single byte whose key and default come from resource ids. The static parser
 * turns the default's text into a byte before the base constructor is called, and reads and writes
 * go through the base class's byte helpers.
 */
package com.gn.android.model.setting.entry.type;

import android.content.Context;

import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

public class ByteSettingsEntry extends SettingsEntry<Byte> {

	public ByteSettingsEntry(Context context, int keyResId, int defaultValueResId) {
		super(context, SettingsEntry.readKey(keyResId, context), ByteSettingsEntry.readDefaultValue(defaultValueResId, context));
	}

	private ByteSettingsEntry(Context context, String key, Byte defaultValue) {
		super(context, key, defaultValue);
	}

	@Override
	public Byte getDefaultValue() {
		return super.getDefaultValue();
	}

	@Override
	public void write(Byte value) {
		this.writeByte(value);
	}

	@Override
	public Byte read() {
		return this.readByte();
	}

	/**
	 * Parses the resource text as a decimal byte. Text outside -128 to 127, such as "200", or text
	 * that is not numeric makes Byte.parseByte throw NumberFormatException, so construction fails.
	 */
	public static byte readDefaultValue(int defaultValueKey, Context context) {
		if (context == null)
			throw new ArgumentNullException();
		String valueString = (String)context.getText(defaultValueKey);
		byte value = Byte.parseByte(valueString);
		return value;
	}
}
