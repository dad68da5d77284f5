package com.gn.android.model.setting.entry;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.model.setting.entry.type.StringSettingsEntry;

/**
 * The support email address.
 * 
 */
public class SupportEmailAddressSettingsEntry extends StringSettingsEntry {
	
	// CONSTRUCTORS
	
	/**
	 * The constructor.
	 * 
	 * @param context The context.
	 */
	public SupportEmailAddressSettingsEntry(Context context) {
		// Default comes from a string resource, so the address can be set per build without code
		// changes.
		super(context, R.string.preferences_supportEmailAddress_key, R.string.preferences_supportEmailAddress_defaultValue);
	}
	
}
