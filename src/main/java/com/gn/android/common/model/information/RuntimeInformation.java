package com.gn.android.common.model.information;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.HashMap;
import java.util.Properties;

/**
 * A class with runtime information of an android application.
 */
public class RuntimeInformation {

	/**
	 * Gets the information as properties object.
	 * @return the information as properties object.
	 */
	public Properties getInformationProperties() {
		return new MapConverter().convertMap(getInformation());
	}
	
	/**
	 * Gets information about the runtime performance of an android application.
	 * @return information as hash map object.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public HashMap<String, Object> getInformation() {
		// Each memory figure is stored in three units, with integer division rounding down, e.g.
		// 1,572,864 bytes gives 1536 KiB and 1 MiB.
		int kibiByte = 1024;
		int mibiByte = kibiByte * kibiByte;
		
		HashMap<String, Object> result = new HashMap<String, Object>();
		
		// Reads the heap limit once and reuses it for all three units.
		long currentValue = Runtime.getRuntime().maxMemory();
		result.put("max memory (Byte)", currentValue);
		result.put("max memory (KiB)", currentValue / kibiByte);
		result.put("max memory (MiB)", currentValue / mibiByte);
		
		// The total heap can change between calls, so this one reading is reused for all three
		// units.
		currentValue = Runtime.getRuntime().totalMemory();
		result.put("total memory (Byte)", currentValue);
		result.put("total memory (KiB)", currentValue / kibiByte);
		result.put("total memory (MiB)", currentValue / mibiByte);
		
		result.put("available processors", Runtime.getRuntime().availableProcessors());
		
		return result;
	}
}
