/*
 * Holds a process-wide current platform version, detected once from Build.VERSION.SDK_INT when the
 * class loads and replaceable through setVersion. It wraps the AndroidVersion constant that it
 * reports.
 */
package com.gn.android.model.version;

import android.os.Build;

import com.gn.common.exception.ArgumentNullException;

public class AndroidVersionManager {

	public static AndroidVersionManager getCurrentVersion() {
		return currentVersion;
	}

	public static int getCurrentSdkVersion() {
		return AndroidVersionManager.getCurrentVersion().getVersion().getSdkNumber();
	}

	private static AndroidVersionManager currentVersion;

	static {
		// fromSdkVersion returns null for non-negative levels it does not list, so such levels
		// fall back to UNKNOWN. getCurrentSdkVersion then reports Integer.MAX_VALUE.
		AndroidVersion version = AndroidVersion.fromSdkVersion(Build.VERSION.SDK_INT);
		if (version == null)
			version = AndroidVersion.UNKNOWN;
		AndroidVersionManager.currentVersion = new AndroidVersionManager(version);
	}

	/**
	 * Replaces the shared instance that every later call to getCurrentVersion and
	 * getCurrentSdkVersion reads.
	 */
	public static void setVersion(AndroidVersionManager version) {
		if (version == null)
			throw new ArgumentNullException();
		AndroidVersionManager.currentVersion = version;
	}

	public static void setVersion(AndroidVersion version) {
		// A null version passes through to the constructor, which throws ArgumentNullException.
		AndroidVersionManager.setVersion(new AndroidVersionManager(version));
	}

	private final AndroidVersion version;

	public AndroidVersionManager(AndroidVersion versionNumber) {
		if (versionNumber == null)
			throw new ArgumentNullException();
		this.version = versionNumber;
	}

	public AndroidVersion getVersion() {
		return this.version;
	}
}
