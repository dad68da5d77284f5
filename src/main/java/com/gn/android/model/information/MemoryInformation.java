/*
 * Reads a memory snapshot from the ActivityManager service and reports available memory and the
 * threshold in whole megabytes, plus the low-memory flag. The result is a map, or Properties
 * through MapConverter. Each call fills a new MemoryInfo, so the values reflect the moment of the
 * call.
 */
package com.gn.android.model.information;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.os.Build;

import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Properties;

public class MemoryInformation
{
	private final Context context;

	public MemoryInformation(final Context context)
	{
		if (context == null)
		{
			throw new ArgumentNullException();
		}

		this.context = context;
	}

	public Context getContext()
	{
		return context;
	}

	public Properties getInformationProperties()
	{
		MapConverter mapConverter = new MapConverter();
		HashMap<String, Object> informations = getInformation();
		Properties properties = mapConverter.convertMap(informations);

		return properties;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public HashMap<String, Object> getInformation()
	{
		HashMap<String, Object> informations = new HashMap<String, Object>();

		ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo memoryInformation = new MemoryInfo();
		activityManager.getMemoryInfo(memoryInformation);
		// Dividing a long byte count by this int truncates toward zero. For example, 1,610,612,736
		// bytes gives 1536, and 1,500,000 bytes gives 1.
		int byteToMbFactor = 1024 * 1024;

		informations.put("available memory", memoryInformation.availMem / byteToMbFactor);
		informations.put("threshold", memoryInformation.threshold / byteToMbFactor);
		informations.put("low memory", memoryInformation.lowMemory);

		return informations;
	}
}
