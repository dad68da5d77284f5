/*
 * Settings entry storing a float, with its key and default taken from resources. Reads and writes
 * go through the base class's float helpers.
 */
package com.gn.android.model.setting.entry.type;

import android.content.Context;

import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

public class FloatSettingsEntry extends SettingsEntry<Float> {

	public FloatSettingsEntry(Context context, int keyResId, int defaultValueResId) {
		super(context, SettingsEntry.readKey(keyResId, context), FloatSettingsEntry.readDefaultValue(defaultValueResId, context));
	}

	private FloatSettingsEntry(Context context, String key, Float defaultValue) {
		super(context, key, defaultValue);
	}

	@Override
	public void write(Float value) {
		this.writeFloat(value);
	}

	@Override
	public Float read() {
		return this.readFloat();
	}

	/**
	 * Float.parseFloat rounds to the nearest float, so "0.1" becomes the float closest to 0.1.
	 * Text that is not a number throws NumberFormatException.
	 */
	public static float readDefaultValue(int defaultValueKey, Context context) {
		if (context == null)
			throw new ArgumentNullException();
		String valueString = (String)context.getText(defaultValueKey);
		float value = Float.parseFloat(valueString);
		return value;
	}
}
