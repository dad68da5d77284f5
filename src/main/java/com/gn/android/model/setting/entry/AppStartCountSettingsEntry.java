package com.gn.android.model.setting.entry;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.model.setting.entry.type.IntegerSettingsEntry;

/**
 * The application start counts value.
 * 
 */
public class AppStartCountSettingsEntry extends IntegerSettingsEntry {
	
	// CONSTRUCTORS
	
	/**
	 * The constructor.
	 * 
	 * @param context The context.
	 */
	public AppStartCountSettingsEntry(Context context) {
		// Key and default are both resource IDs; the integer base class resolves them.
		super(context, R.string.preferences_appStartCount_key, R.string.preferences_appStartCount_defaultValue);
	}
	
}
