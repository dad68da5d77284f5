/*
 * Reports the current process's Runtime memory figures, max and total memory each in bytes, KiB
 * and MiB, plus the processor count, as a map or as Properties through MapConverter.
 */
package com.gn.android.model.information;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.HashMap;
import java.util.Properties;

public class RuntimeInformation
{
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

		long value;
		int kib = 1024;
		// The long value divided by these ints truncates. For example, 67,108,864 bytes gives
		// 65,536 KiB and 64 MiB, and 1,000,000 bytes gives 976 KiB and 0 MiB.
		int mib = kib * kib;

		value = Runtime.getRuntime().maxMemory();
		informations.put("max memory (Byte)", value);
		informations.put("max memory (KiB)", value / kib);
		informations.put("max memory (MiB)", value / mib);
		// The same variable is reused, so the max-memory entries must be stored before it is
		// overwritten here.
		value = Runtime.getRuntime().totalMemory();
		informations.put("total memory (Byte)", value);
		informations.put("total memory (KiB)", value / kib);
		informations.put("total memory (MiB)", value / mib);
		informations.put("available processors", Runtime.getRuntime().availableProcessors());

		return informations;
	}
}
