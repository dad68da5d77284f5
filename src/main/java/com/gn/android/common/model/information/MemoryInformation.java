package com.gn.android.common.model.information;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Properties;

/**
 * A model class with informations about the available memory.
 */
public class MemoryInformation {
	/**
	 * The context.
	 */
	private final Context context;
	
	/**
	 * Gets the context.
	 * @return the context.
	 */
	public Context getContext() {
		return context;
	}
	
	/**
	 * Creates a model object with informations about the available memory.
	 * @param argumentContext is the context.
	 */
	public MemoryInformation(Context argumentContext) {
		super();
		
		if (argumentContext == null) {
			throw new ArgumentNullException();
		}
		
		context = argumentContext;
	}

	/**
	 * Gets informations about the available memory stored in a properties object.
	 * @return a properties object with informations about the available memory.
	 */
	public Properties getInformationProperties() {
		return new MapConverter().convertMap(getInformation());
	}
	
	/**
	 * Gets informations about the memory stored in a map object.
	 * @return informations about the memory.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public HashMap<String, Object> getInformation() {
		// Byte values are divided by 1 MiB using long integer division, so the result is rounded
		// down, e.g. 1.5 MiB is reported as 1.
		int megaByte = 1024 * 1024;
		
		ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
		
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		// Fills the passed object in place; its fields are read only after this call.
		activityManager.getMemoryInfo(memoryInfo);
		
		HashMap<String, Object> memoryInformation = new HashMap<String, Object>();
		memoryInformation.put("available memory", memoryInfo.availMem / megaByte);
		memoryInformation.put("threshold", memoryInfo.threshold / megaByte);
		// Stored as a Boolean; the converter turns it into "true" or "false".
		memoryInformation.put("low memory", memoryInfo.lowMemory);
		
		return memoryInformation;
	}
}
