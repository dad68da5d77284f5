package com.gn.android.common.model.version;

import android.os.Build;

public final class AndroidVersionManager {

	/**
	 * Resolved once at class load; an SDK number not listed becomes UNKNOWN instead of null.
	 */
	private static AndroidVersionType version = AndroidVersionType.findFromSdkVersion(Build.VERSION.SDK_INT);
	
	private AndroidVersionManager() {
		super();
	}
	
	public static AndroidVersionType getVersion() {
		return AndroidVersionManager.version;
	}
	
	/**
	 * Overrides the detected version for every caller; no null check is done.
	 */
	public static void setVersion(AndroidVersionType version) {
		AndroidVersionManager.version = version;
	}
	
	public static int getVersionSdkNumber() {
		// Versions above the last listed one are UNKNOWN: then the device's own number is given.
		AndroidVersionType version = getVersion();
		return version == AndroidVersionType.UNKNOWN ? Build.VERSION.SDK_INT : version.getSdkNumber();
	}
	
}
