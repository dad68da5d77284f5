/*
 * Gathers facts about the running app's own package into a string-keyed map, and hands the same
 * map to MapConverter for a Properties view. getAppInformation asks the package manager for the
 * PackageInfo under the app's own package name. It adds fields gated on the SDK number from
 * AndroidVersionManager, then the ungated fields and the files directory. The only state is the
 * Context passed at construction, which must not be null.
 */
package com.gn.android.common.model.information;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Properties;

public class AppInformation {
	private final Context context;
	
	// constructors

	public AppInformation(Context context) {
		// A null context is rejected up front, so every later getter can use it without checks.
		if (context == null) {
			throw new ArgumentNullException();
		}
		
		this.context = context;
	}
	
	// properties
	
	public Context getContext() {
		return this.context;
	}
	
	// methods
	
	public Properties getAppInformationProperties() {
		return new MapConverter().convertMap(getAppInformation());
	}
	
	@TargetApi(15)
	public HashMap<String, Object> getAppInformation() {
		int version = AndroidVersionManager.getVersionSdkNumber();
		String packageName = getContext().getPackageName();
		PackageInfo packageInfo;
		try {
		    // Flags 0 asks only for the basic package data, so array entries such as activities or
		    // permissions may be null in the map.
		    packageInfo = getContext().getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		    // The checked lookup exception is rethrown unchecked, keeping the original as the
		    // cause.
		    throw new RuntimeException(e.getMessage(), e);
		}
		
		// retrieving the package info
		HashMap<String, Object> infos = new HashMap<String, Object>();
		// Each gate adds its keys only at or above the SDK number shown; on older versions those
		// keys are absent rather than null.
		if (version >= 9) {
			infos.put("first install time", packageInfo.firstInstallTime);
			infos.put("last update time", packageInfo.lastUpdateTime);
		}
		if (version >= 5) {
			infos.put("req features", packageInfo.reqFeatures);
		}
		if (version >= 3) {
			infos.put("config preferences", packageInfo.configPreferences);
			infos.put("shared user id", packageInfo.sharedUserId);
			infos.put("shared user label", packageInfo.sharedUserLabel);
		}
		infos.put("activities", packageInfo.activities);
		infos.put("application info", packageInfo.applicationInfo);
		infos.put("gids", packageInfo.gids);
		infos.put("instrumentation", packageInfo.instrumentation);
		infos.put("package name", packageName);
		infos.put("permissions", packageInfo.permissions);
		infos.put("providers", packageInfo.providers);
		infos.put("receivers", packageInfo.receivers);
		infos.put("requested permissions", packageInfo.requestedPermissions);
		infos.put("services", packageInfo.services);
		infos.put("signatures", packageInfo.signatures);
		infos.put("version code", packageInfo.versionCode);
		infos.put("version name", packageInfo.versionName);
		
		// some app directories
		infos.put("files dir", getContext().getFilesDir());
		return infos;
	}
	
	public String getPackageName() {
		return getContext().getPackageName();
	}
	
	public String getAppName() {
		// Resolves the application label through the resource id held in the ApplicationInfo.
		return (String)getContext().getText(getContext().getApplicationInfo().labelRes);
	}
}
