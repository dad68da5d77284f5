package com.gn.android.model.setting.entry;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.model.setting.entry.StringSettingsEntry;

/**
 * The max supported drawable DPI of all interface elements that are loaded using the settings.
 * 
 */
public class MaxSupportedDrawableDpiSettingsEntry extends StringSettingsEntry {
	
	// CONSTRUCTORS
	
	/**
	 * The constructor.
	 * 
	 * @param context The context.
	 */
	public MaxSupportedDrawableDpiSettingsEntry(Context context) {
		// Both key and default come from string resources, so the value stays a string and is
		// never parsed here.
		super(context, R.string.preferences_maxSupportedDrawableDpi_key, (String) context.getText(R.string.preferences_maxSupportedDrawableDpi_defaultValue), true, true, false);
	}
	
}
