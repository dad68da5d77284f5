/*
 * Reports the codename, release number, release date and SDK number of the running Android
 * version, taken from AndroidVersionManager, as a map or as Properties through MapConverter.
 */
package com.gn.android.model.information;

import android.annotation.TargetApi;
import android.os.Build;

import com.gn.android.model.version.AndroidVersionManager;

import java.util.HashMap;
import java.util.Properties;

public class OSInformation
{
	public Properties getOSInformationProperties()
	{
		MapConverter mapConverter = new MapConverter();
		Properties properties = mapConverter.convertMap(getOSInformation());

		return properties;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public HashMap<String, Object> getOSInformation()
	{
		HashMap<String, Object> informations = new HashMap<String, Object>();
		// getCurrentVersion is called separately for each of the four fields rather than being
		// read once.
		informations.put("codename", AndroidVersionManager.getCurrentVersion().getVersion().getCodename());
		informations.put("release number", AndroidVersionManager.getCurrentVersion().getVersion().getReleaseNumber());
		informations.put("release date", AndroidVersionManager.getCurrentVersion().getVersion().getReleaseDate());
		informations.put("sdk number", AndroidVersionManager.getCurrentVersion().getVersion().getSdkNumber());

		return informations;
	}
}
