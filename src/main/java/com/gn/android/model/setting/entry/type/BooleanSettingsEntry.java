/*
 * Typed settings entry that stores a Boolean under a key, taking key and default either from
 * Android resources or from literal values, and passes reads and writes to the base class's
 * boolean helpers. The resource default is parsed before the base constructor runs.
 */
package com.gn.android.model.setting.entry.type;

import android.content.Context;

import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

public class BooleanSettingsEntry extends SettingsEntry<Boolean> {

	public BooleanSettingsEntry(Context context, int keyResId, int defaultValueResId) {
		super(context, SettingsEntry.readKey(keyResId, context), BooleanSettingsEntry.readDefaultValue(defaultValueResId, context));
	}

	public BooleanSettingsEntry(Context context, String key, boolean defaultValue) {
		super(context, key, defaultValue);
	}

	@Override
	public void write(Boolean value) {
		this.writeBoolean(value);
	}

	@Override
	public Boolean read() {
		return this.readBoolean();
	}

	/**
	 * Resolves the resource text and parses it: only "true" in any letter case gives true, and
	 * every other text gives false. The resource must yield a plain String, since the CharSequence
	 * from getText is cast to String.
	 */
	public static Boolean readDefaultValue(int defaultValueKey, Context context) {
		if (context == null)
			throw new ArgumentNullException();
		String valueString = (String)context.getText(defaultValueKey);
		Boolean value = Boolean.parseBoolean(valueString);
		return value;
	}
}
