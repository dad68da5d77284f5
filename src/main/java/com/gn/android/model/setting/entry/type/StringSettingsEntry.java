/*
 * Settings entry for a plain string. The default is the resource text itself, and reads and writes
 * go through the base class's string helpers.
 */
package com.gn.android.model.setting.entry.type;

import android.content.Context;

import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

public class StringSettingsEntry extends SettingsEntry<String> {

	public StringSettingsEntry(Context context, int keyResId, int defaultValueResId) {
		super(context, SettingsEntry.readKey(keyResId, context), StringSettingsEntry.readDefaultValue(defaultValueResId, context));
	}

	private StringSettingsEntry(Context context, String key, String defaultValue) {
		super(context, key, defaultValue);
	}

	@Override
	public void write(String value) {
		this.writeString(value);
	}

	@Override
	public String read() {
		return this.readString();
	}

	public static String readDefaultValue(int defaultValueKey, Context context) {
		if (context == null)
			throw new ArgumentNullException();
		// The text is returned unparsed. A resource that getText returns as styled text rather
		// than a String makes this cast throw ClassCastException.
		return (String)context.getText(defaultValueKey);
	}
}
