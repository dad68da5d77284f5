/*
 * Settings entry whose value is a set of strings. The resource default is written like a list, for
 * example "[a, b]", and parsed into a HashSet, while reads and writes go through the base class's
 * string-set helpers.
 */
package com.gn.android.model.setting.entry.type;

import android.content.Context;

import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

public class SetSettingsEntry extends SettingsEntry<Set<String>> {

	public SetSettingsEntry(Context context, int keyResId, int defaultValueResId) {
		super(context, SettingsEntry.readKey(keyResId, context), SetSettingsEntry.readDefaultValue(defaultValueResId, context));
	}

	private SetSettingsEntry(Context context, String key, Set<String> defaultValue) {
		super(context, key, defaultValue);
	}

	@Override
	public void write(Set<String> value) {
		this.writeStringSet(value);
	}

	@Override
	public Set<String> read() {
		return this.readStringSet();
	}

	public static Set<String> readDefaultValue(int defaultValueKey, Context context) {
		if (context == null)
			throw new ArgumentNullException();
		String valueString = (String)context.getText(defaultValueKey);
		// The brackets are optional and stripped independently, so "a, b]" and "[a, b" parse the
		// same as "[a, b]".
		if (valueString.startsWith("["))
			valueString = valueString.substring(1);
		if (valueString.endsWith("]"))
			valueString = valueString.substring(0, valueString.length() - 1);
		Set<String> value = new HashSet<>();
		// Comma and space are each separate delimiters and empty tokens are skipped. So "[red,
		// green, red]" gives {red, green}, duplicates collapse, an item containing a space is
		// split in two, and "[]" gives an empty set.
		StringTokenizer tokenizer = new StringTokenizer(valueString, ", ");
		while (tokenizer.hasMoreTokens())
			value.add(tokenizer.nextToken());
		return value;
	}
}
