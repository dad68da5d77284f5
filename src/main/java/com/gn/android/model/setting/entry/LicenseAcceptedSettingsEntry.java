package com.gn.android.model.setting.entry;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.model.setting.entry.type.BooleanSettingsEntry;
import com.gn.common.exception.ArgumentNullException;

/**
 * The accepted status of the license.
 * 
 */
public class LicenseAcceptedSettingsEntry extends BooleanSettingsEntry {
	
	// MEMBER VARIABLES
	
	private final int versionCode;
	
	// CONSTRUCTORS
	
	/**
	 * The constructor.
	 * 
	 * @param context The context.
	 * @param versionCode The app version code.
	 */
	public LicenseAcceptedSettingsEntry(Context context, int versionCode) {
		// The version code is folded into the key, e.g. version 12 gives "<license key>.12", so
		// acceptance is tracked separately per version.
		super(context, LicenseAcceptedSettingsEntry.getVersionKey(versionCode, context), readDefaultValue(R.string.preferences_licenseAccepted_defaultValue, context));
		// Informational only; changing it would not move the stored key.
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
		// Same key scheme as the changelog entry, but with a different base key, so the two never
		// collide.
		return context.getText(R.string.preferences_licenseAccepted_key) + "." + versionCode;
	}
	
}
