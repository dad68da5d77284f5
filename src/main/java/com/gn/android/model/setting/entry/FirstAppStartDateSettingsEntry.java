package com.gn.android.model.setting.entry;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.model.setting.entry.type.DateSettingsEntry;

import java.util.Date;

/**
 * The first application start date value.
 * 
 */
public class FirstAppStartDateSettingsEntry extends DateSettingsEntry {
	
	// CONSTRUCTORS
	
	/**
	 * The constructor.
	 * 
	 * @param context The context.
	 */
	public FirstAppStartDateSettingsEntry(Context context) {
		// The resource default is passed on, but getDefaultValue below overrides what the entry
		// reports.
		super(context, R.string.preferences_firstAppStartDate_key, R.string.preferences_firstAppStartDate_defaultValue);
	}
	
	// MEMBER FUNCTIONS
	
	@Override
	public Date getDefaultValue() {
		// A new Date is created on each call, so the default is the moment of the call, not a
		// fixed value.
		return new Date();
	}
	
}
