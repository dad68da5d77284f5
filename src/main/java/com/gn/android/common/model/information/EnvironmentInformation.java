/*
 * Lists storage locations and external storage status from android.os.Environment as a map, with a
 * Properties view through MapConverter. All values come from static Environment calls, so no
 * Context is kept. Checks on the SDK number from AndroidVersionManager add the emulated and
 * removable flags and the public media directories only at the levels that have them. Directory
 * values are stored as File objects, not strings.
 */
package com.gn.android.common.model.information;

import android.annotation.TargetApi;
import android.os.Environment;

import com.gn.android.common.model.version.AndroidVersionManager;

import java.util.HashMap;
import java.util.Properties;

public class EnvironmentInformation {
	public Properties getEnvironmentInformationProperties() {
		return new MapConverter().convertMap(getEnvironmentInformation());
	}
	
	@TargetApi(15)
	public HashMap<String, Object> getEnvironmentInformation() {
		HashMap<String, Object> infos = new HashMap<String, Object>();
		int version = AndroidVersionManager.getVersionSdkNumber();
		if (version >= 11) {
			infos.put("external storage emulated", Environment.isExternalStorageEmulated());
		}
		if (version >= 9) {
			infos.put("external storage removable", Environment.isExternalStorageRemovable());
		}
		if (version >= 8) {
			// Each public directory is looked up by its Environment type constant. The File is
			// stored as returned, and nothing here checks that the folder exists.
			infos.put("directory alarms", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS));
			infos.put("directory dcim", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
			infos.put("directory downloads", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
			infos.put("directory movies", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
			infos.put("directory music", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));
			infos.put("directory notifications", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS));
			infos.put("directory pictures", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
			infos.put("directory podcasts", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS));
			infos.put("directory ringtones", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES));
		}
		infos.put("directory data", Environment.getDataDirectory());
		infos.put("directory download cache", Environment.getDownloadCacheDirectory());
	    infos.put("directory external storage", Environment.getExternalStorageDirectory());
		// The state is one of Environment's string constants, such as "mounted", which tells
		// whether the external storage directory is usable.
		infos.put("external storage state", Environment.getExternalStorageState());
		infos.put("directory root", Environment.getRootDirectory());		
		
		return infos;
	}
}
