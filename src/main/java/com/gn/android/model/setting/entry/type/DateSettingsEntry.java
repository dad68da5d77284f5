/*
 * Settings entry that keeps a Date as its millisecond timestamp: write stores getTime() as a long,
 * and read fetches that long from the default shared preferences under the entry's key and wraps
 * it in a new Date. The default is also given as a millisecond count in a resource string.
 */
package com.gn.android.model.setting.entry.type;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gn.android.model.setting.entry.SettingsEntry;
import com.gn.common.exception.ArgumentNullException;

import java.util.Date;

public class DateSettingsEntry extends SettingsEntry<Date> {

	public DateSettingsEntry(Context context, int keyResId, int defaultValueResId) {
		super(context, SettingsEntry.readKey(keyResId, context), DateSettingsEntry.readDefaultValue(defaultValueResId, context));
	}

	private DateSettingsEntry(Context context, String key, Date defaultValue) {
		super(context, key, defaultValue);
	}

	@Override
	public void write(Date value) {
		// Rejected explicitly because value.getTime() below needs an object to call.
		if (value == null)
			throw new ArgumentNullException();
		this.writeLong(value.getTime());
	}

	@Override
	public Date read() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.getContext());
		// When the key is absent, the default date's timestamp is used, so read returns a new Date
		// equal to the default rather than the default object itself.
		Long valueLong = settings.getLong(this.getKey(), this.getDefaultValue().getTime());
		Date value = new Date(valueLong);
		return value;
	}

	public static Date readDefaultValue(int defaultValueKey, Context context) {
		if (context == null)
			throw new ArgumentNullException();
		String valueString = (String)context.getText(defaultValueKey);
		// The resource text must be a whole number of milliseconds since the epoch; for example
		// "0" gives the epoch instant. Any other text throws NumberFormatException.
		Date value = new Date(Long.parseLong(valueString));
		return value;
	}
}
