/*
 * Works out whether the rating menu entry is enabled from two other stored settings, the first
 * start date and the start count, instead of a stored value of its own, and refuses to be written.
 */
package com.gn.android.model.setting.entry;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.model.setting.entry.type.BooleanSettingsEntry;

import java.util.Calendar;
import java.util.Date;

/**
 * The rating menu entry enabled status value.
 * 
 */
public class RatingMenuEntryEnabledSettingsEntry extends BooleanSettingsEntry {
	
	// CONSTRUCTORS
	
	/**
	 * The constructor.
	 * 
	 * @param context The context.
	 */
	public RatingMenuEntryEnabledSettingsEntry(Context context) {
		super(context, R.string.preferences_rate_key, R.string.preferences_rate_defaultValue);
	}
	
	// MEMBER FUNCTIONS
	
	@Override
	public Boolean read() {
		FirstAppStartDateSettingsEntry firstAppStartDateSettingsEntry = new FirstAppStartDateSettingsEntry(getContext());
		Date firstAppStartDate = firstAppStartDateSettingsEntry.read();
		
		AppStartCountSettingsEntry startCountSettingsEntry = new AppStartCountSettingsEntry(getContext());
		int appStartCount = startCountSettingsEntry.read();
		
		// Get the date one day before now.
		Date now = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(now);
		// Subtracts one calendar day, so the result stays valid across month and year boundaries.
		calendar.add(Calendar.DATE, -1);
		Date yesterdayDate = calendar.getTime();
		
		// Both conditions must hold: a first start two days ago with 6 starts gives true, while 5
		// starts or a first start an hour ago gives false.
		return (firstAppStartDate.before(yesterdayDate) && (appStartCount > 5)) ? true : false;
	}
	
	@Override
	public void write(Boolean value) {
		// Always throws, so callers may only read this entry.
		throw new RuntimeException("The RatingMenuEntryEnabled setting could not been written, because it's read-only."); // This entry is read-only.
	}
	
}
