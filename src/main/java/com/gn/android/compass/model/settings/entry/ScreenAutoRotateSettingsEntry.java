/*
 * Binds a boolean screen auto-rotation preference to its key and default-value string resources,
 * leaving reading and writing to BooleanSettingsEntry.
 */
package com.gn.android.compass.model.settings.entry;

import android.content.Context;

import com.gn.android.compass.R;
import com.gn.android.model.setting.entry.type.BooleanSettingsEntry;

public class ScreenAutoRotateSettingsEntry extends BooleanSettingsEntry {

	// ---------- CONSTRUCTORS ----------

	/**
	 * @throws ArgumentNullException
	 *             if the passed context is null
	 */
	public ScreenAutoRotateSettingsEntry(final Context context) {
		super(context, R.string.preferences_screenAutoRotate_key, R.string.preferences_screenAutoRotate_defaultValue);
	}

}
