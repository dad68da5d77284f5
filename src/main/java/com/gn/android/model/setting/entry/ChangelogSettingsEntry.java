package com.gn.android.model.setting.entry;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.model.setting.entry.type.BooleanSettingsEntry;
import com.gn.common.exception.ArgumentNullException;

/**
 * The visible status of the changelog for a certain app version.
 * 
 */
public class ChangelogSettingsEntry extends BooleanSettingsEntry {
	
	// MEMBER VARIABLES
	
	private final int versionCode;
	
	// CONSTRUCTORS
	
	/**
	 * The constructor.
	 * 
	 * @param context The context.
	 * @param versionCode The app version code.
	 */
	public ChangelogSettingsEntry(Context context, int versionCode) {
		// The key is built before super is called because the version code is part of the key,
		// e.g. version 7 gives "<changelog key>.7".
		super(context, ChangelogSettingsEntry.getVersionKey(versionCode, context), readDefaultValue(R.string.preferences_changelogVisible_defaultValue, context));
		// Stored only so callers can ask which version this entry belongs to; the key already
		// encodes it.
		this.versionCode = versionCode;
	}
	
	// MEMBER FUNCTIONS
	
	/**
	 * The app version code.
	 * 
	 * @return The app version code.
	 */
	public int getVersionCode() {
		return this.versionCode;
	}
	
	/**
	 * Get the version key.
	 * 
	 * @param versionCode The app version code.
	 * @param context The context.
	 * @return The version key.
	 */
	private static String getVersionKey(int versionCode, Context context) {
		if(context == null) throw new ArgumentNullException();
		// The "." separator keeps every version's flag under its own distinct key.
		return context.getText(R.string.preferences_changelogVisible_key) + "." + versionCode;
	}
	
}
