/*
 * Reports device storage details from android.os.Environment as a map of descriptive keys to the
 * values those static calls return, with newer calls guarded by the running SDK level. The
 * Properties variant converts the same map through a new MapConverter, so it reflects storage
 * state at the moment of the call; nothing is cached.
 */
package com.gn.android.model.information;

import android.annotation.TargetApi;
import android.os.Environment;

import com.gn.android.model.version.AndroidVersionManager;

import java.util.HashMap;
import java.util.Properties;

/**
 * Provides the environment information of the current device.
 * 
 */
public class EnvironmentInformation
{
	/**
	 * Returns the current environment information as {@link Properties}.
	 * 
	 * @return environment information
	 */
	public Properties getEnvironmentInformationProperties()
	{
		final MapConverter mapConverter = new MapConverter();

		return mapConverter.convertMap(this.getEnvironmentInformation());
	}

	/**
	 * Returns the current environment information as map.
	 * 
	 * @return environment information
	 */
	@TargetApi(15)
	public HashMap<String, Object> getEnvironmentInformation()
	{
		final HashMap<String, Object> result = new HashMap<String, Object>();
		final int currentVersion = AndroidVersionManager.getCurrentSdkVersion();

		// Each gate stands alone: on level 9 or 10 the map holds the removable flag but no
		// emulated key, and below 8 none of the public directory keys appear, so callers must not
		// expect a fixed key set.
		if (currentVersion >= 11)
		{
			result.put("external storage emulated", Environment.isExternalStorageEmulated());
		}

		if (currentVersion >= 9)
		{
			result.put("external storage removable", Environment.isExternalStorageRemovable());
		}

		if (currentVersion >= 8)
		{
			// Public directories are stored as the File objects returned, one per standard type
			// constant, rather than as strings.
			result.put("directory alarms", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS));
			result.put("directory dcim", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
			result.put("directory downloads",
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
			result.put("directory movies", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
			result.put("directory music", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));
			result.put("directory notifications",
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS));
			result.put("directory pictures",
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
			result.put("directory podcasts",
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS));
			result.put("directory ringtones",
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES));
		}

		// all versions
		result.put("directory data", Environment.getDataDirectory());
		result.put("directory download cache", Environment.getDownloadCacheDirectory());
		result.put("directory external storage", Environment.getExternalStorageDirectory());
		// State is the string the platform reports, such as "mounted", read when this runs.
		result.put("external storage state", Environment.getExternalStorageState());
		result.put("directory root", Environment.getRootDirectory());

		return result;
	}

}
