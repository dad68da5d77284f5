/*
 * Settings entry storing a long, with its key and default taken from resources. Reads and writes
 * go through the base class's long helpers.
 */
package com.gn.android.model.setting.entry.type;

import android.content.Context;

import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

public class LongSettingsEntry extends SettingsEntry<Long> {

	public LongSettingsEntry(Context context, int keyResId, int defaultValueResId) {
		super(context, SettingsEntry.readKey(keyResId, context), LongSettingsEntry.readDefaultValue(defaultValueResId, context));
	}

	private LongSettingsEntry(Context context, String key, Long defaultValue) {
		super(context, key, defaultValue);
	}

	@Override
	public void write(Long value) {
		this.writeLong(value);
	}

	@Override
	public Long read() {
		return this.readLong();
	}

	/**
	 * Parses a signed decimal long. A literal suffix such as "10L" is not accepted and throws
	 * NumberFormatException.
	 */
	public static long readDefaultValue(int defaultValueKey, Context context) {
		if (context == null)
			throw new ArgumentNullException();
		String valueString = (String)context.getText(defaultValueKey);
		long value = Long.parseLong(valueString);
		return value;
	}
}
