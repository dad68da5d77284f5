/*
 * Gathers the static fields of android.os.Build into a map keyed by short lowercase names, adding
 * each group of fields only when the running SDK level reaches the threshold its block tests. The
 * Properties variant builds that map first and hands it to a fresh MapConverter, so both methods
 * report the same keys; no state is kept between calls.
 */
package com.gn.android.model.information;

import android.annotation.TargetApi;
import android.os.Build;

import com.gn.android.model.version.AndroidVersionManager;

import java.util.HashMap;
import java.util.Properties;

/**
 * Provides information about the current build.
 * 
 */
public class BuildInformation
{
	/**
	 * Returns the current build information as {@link Properties}.
	 * 
	 * @return build information
	 */
	public Properties getBuildInformationProperties()
	{
		final MapConverter mapConverter = new MapConverter();

		return mapConverter.convertMap(this.getBuildInformation());
	}

	/**
	 * Returns the current build information as map.
	 * 
	 * @return build information
	 */
	@TargetApi(15)
	public HashMap<String, Object> getBuildInformation()
	{
		final int currentVersion = AndroidVersionManager.getCurrentSdkVersion();
		final HashMap<String, Object> result = new HashMap<String, Object>();

		// Thresholds are checked independently, not as an else chain, so a level 8 device gets the
		// 8, 4 and 3 blocks but no serial; the key set therefore varies by device.
		if (currentVersion >= 9)
		{
			result.put("serial", Build.SERIAL);
		}

		if (currentVersion >= 8)
		{
			result.put("bootloader", Build.BOOTLOADER);
			result.put("cpu abi2", Build.CPU_ABI2);
			result.put("hardware", Build.HARDWARE);
			result.put("radio", Build.RADIO);
		}

		if (currentVersion >= 4)
		{
			result.put("cpu abi", Build.CPU_ABI);
			result.put("manufacturer", Build.MANUFACTURER);
		}

		if (currentVersion >= 3)
		{
			result.put("display", Build.DISPLAY);
		}

		// all versions
		result.put("board", Build.BOARD);
		result.put("brand", Build.BRAND);
		result.put("device", Build.DEVICE);
		result.put("fingerprint", Build.FINGERPRINT);
		result.put("host", Build.HOST);
		result.put("id", Build.ID);
		result.put("model", Build.MODEL);
		result.put("product", Build.PRODUCT);
		result.put("tags", Build.TAGS);
		result.put("time", Build.TIME);
		result.put("type", Build.TYPE);
		result.put("user", Build.USER);

		return result;
	}

}
