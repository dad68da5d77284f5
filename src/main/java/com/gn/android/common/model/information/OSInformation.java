package com.gn.android.common.model.information;

import android.annotation.TargetApi;
import android.os.Build;

import com.gn.android.common.model.version.AndroidVersionManager;

import java.util.HashMap;
import java.util.Properties;

/**
 * A class with information about the android OS.
 */
public class OSInformation {
	/**
	 * Gets information about the android OS as properties.
	 * @return information about the android OS.
	 */
	public Properties getOSInformationProperties() {
		return new MapConverter().convertMap(getOSInformation());
	}
	
	/**
	 * Gets informtion about the running android OS.
	 * @return information about the running android OS.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public HashMap<String, Object> getOSInformation() {
		HashMap<String, Object> result = new HashMap<String, Object>();
		// Asks the version manager again for each field rather than keeping a single version
		// object.
		result.put("codename", AndroidVersionManager.getVersion().getCodename());
		result.put("release number", AndroidVersionManager.getVersion().getReleaseNumber());
		result.put("release date", AndroidVersionManager.getVersion().getReleaseDate());
		result.put("sdk number", AndroidVersionManager.getVersionSdkNumber());
		
		return result;
	}
}
