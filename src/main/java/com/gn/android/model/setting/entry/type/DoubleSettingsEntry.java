/*
 * Settings entry storing a double, with its key and default taken from resources. Reads and writes
 * go through the base class's double helpers.
 */
package com.gn.android.model.setting.entry.type;

import android.content.Context;

import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

public class DoubleSettingsEntry extends SettingsEntry<Double> {

	public DoubleSettingsEntry(Context context, int keyResId, int defaultValueResId) {
		super(context, SettingsEntry.readKey(keyResId, context), DoubleSettingsEntry.readDefaultValue(defaultValueResId, context));
	}

	private DoubleSettingsEntry(Context context, String key, Double defaultValue) {
		super(context, key, defaultValue);
	}

	@Override
	public void write(Double value) {
		this.writeDouble(value);
	}

	@Override
	public Double read() {
		return this.readDouble();
	}

	/**
	 * Double.parseDouble accepts forms such as "1.5", "1e3" or "NaN" and trims surrounding
	 * whitespace. Any other text throws NumberFormatException and fails construction.
	 */
	public static double readDefaultValue(int defaultValueKey, Context context) {
		if (context == null)
			throw new ArgumentNullException();
		String valueString = (String)context.getText(defaultValueKey);
		double value = Double.parseDouble(valueString);
		return value;
	}
}
