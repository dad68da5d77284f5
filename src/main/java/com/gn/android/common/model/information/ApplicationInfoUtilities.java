/*
 * Turns one ApplicationInfo into a map whose keys all start with "application info/", and into
 * Properties with string values. toMap reads the fields and adds newer ones only when the SDK
 * number from AndroidVersionManager reaches their level. It renders the flags bit field through
 * flagsIntToString as a comma-separated list of constant names. toProperties builds on toMap, so
 * both views carry the same keys. The wrapped ApplicationInfo is set once and never replaced.
 */
package com.gn.android.common.model.information;

import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ApplicationInfoUtilities {
	/**
	 * Final and checked for null in the constructor, so toMap can read its fields directly.
	 */
	private final ApplicationInfo info;
	
	// constructors

	public ApplicationInfoUtilities(ApplicationInfo info) {
		if (info == null) {
			throw new ArgumentNullException();
		}
		
		this.info = info;
	}
	
	// properties
	
	public ApplicationInfo getInfo() {
		return this.info;
	}
	
	// methods
	
	@TargetApi(15)
	public HashMap<String, Object> toMap() {
		ApplicationInfo value = getInfo();
		// A new map is built on each call, so callers may change it without affecting later calls.
		HashMap<String, Object> properties = new HashMap<String, Object>();
		
		// taking only available properties for the current api version
		int version = AndroidVersionManager.getVersionSdkNumber();
		// The checks run from newest to oldest level and are independent, so on SDK 9 the blocks
		// for 9, 8 and 4 all run while those for 13 and 14 do not.
		if (version >= 14) {
			properties.put("application info/uiOptions", value.uiOptions);
		}
		if (version >= 13) {
			properties.put("application info/compatibleWidthLimitDp", value.compatibleWidthLimitDp);
			properties.put("application info/largestWidthLimitDp", value.largestWidthLimitDp);
			properties.put("application info/requiresSmallestWidthDp", value.requiresSmallestWidthDp);
		}
		if (version >= 9) {
			properties.put("application info/logo", value.logo);
			properties.put("application info/nativeLibraryDir", value.nativeLibraryDir);
		}
		if (version >= 8) {
			properties.put("application info/backupAgentName", value.backupAgentName);
		}
		if (version >= 4) {
			properties.put("application info/targetSdkVersion", value.targetSdkVersion);
		}
		
		// all other properties
		properties.put("application info/className", value.className);
		properties.put("application info/dataDir", value.dataDir);
		properties.put("application info/descriptionRes", value.descriptionRes);
		properties.put("application info/enabled", value.enabled);
		// Stored as a readable string rather than the raw int, so the map shows constant names
		// instead of a bit mask.
		properties.put("application info/flags", flagsIntToString(value.flags));
		properties.put("application info/icon", value.icon);
		properties.put("application info/labelRes", value.labelRes);
		properties.put("application info/manageSpaceActivityName", value.manageSpaceActivityName);
		properties.put("application info/name", value.name);
		properties.put("application info/taskAffinity", value.taskAffinity);
		properties.put("application info/theme", value.theme);
		properties.put("application info/uid", value.uid);
		// metaData is turned into text here, and a missing bundle is stored as the string "null",
		// which matches how toProperties renders null values.
		if (value.metaData != null) {
			properties.put("application info/metaData", value.metaData.toString());
		} else {
			properties.put("application info/metaData", "null");
		}
		properties.put("application info/nonLocalizedLabel", value.nonLocalizedLabel);
		properties.put("application info/packageName", value.packageName);
		properties.put("application info/permission", value.permission);
		properties.put("application info/processName", value.processName);
		properties.put("application info/publicSourceDir", value.publicSourceDir);
		properties.put("application info/sourceDir", value.sourceDir);
		
		return properties;
	}
	
	public Properties toProperties() {
		Properties properties = new Properties();
		
		HashMap<String, Object> infoMap = toMap();
		// Properties extends Hashtable, which rejects null values, so each null becomes the text
		// "null" and every other value becomes its toString.
		for (Map.Entry<String, Object> entry : infoMap.entrySet()) {
			String key = entry.getKey().toString();
			String value;
			if (entry.getValue() == null) {
				value = "null";
			} else {
				value = entry.getValue().toString();
			}
			
			properties.put(key, value);
		}
		
		return properties;
	}
	

	
	/**
	 * Tests each known flag with (flags & F) == F, so a flag is listed only when all its bits are
	 * set, and appends its name followed by the delimiter. Names appear in the order they are
	 * tested, with the newest SDK group first, not in bit order. Example: flags holding only
	 * FLAG_HAS_CODE and FLAG_DEBUGGABLE give "FLAG_DEBUGGABLE, FLAG_HAS_CODE". Bits that are not
	 * tested here are left out of the result.
	 */
	@TargetApi(15)
	private String flagsIntToString(int flags) {
		// Appended after every name; its length is reused later to trim the trailing copy.
		String delimeter = ", ";
		StringBuilder builder = new StringBuilder();
		
		int version = AndroidVersionManager.getVersionSdkNumber();
		// Constants from later SDK levels are read only behind their gate, in the same way as the
		// gates in toMap.
		if (version >= 12) {
			if ((flags & ApplicationInfo.FLAG_STOPPED) == ApplicationInfo.FLAG_STOPPED) {
				builder.append("FLAG_STOPPED");
				builder.append(delimeter);
			}
		}
		if (version >= 11) {
			if ((flags & ApplicationInfo.FLAG_LARGE_HEAP) == ApplicationInfo.FLAG_LARGE_HEAP) {
				builder.append("FLAG_LARGE_HEAP");
				builder.append(delimeter);
			}
			if ((flags & ApplicationInfo.FLAG_SUPPORTS_XLARGE_SCREENS) == ApplicationInfo.FLAG_SUPPORTS_XLARGE_SCREENS) {
				builder.append("FLAG_SUPPORTS_XLARGE_SCREENS");
				builder.append(delimeter);
			}
		}
		if (version >= 8) {
			if ((flags & ApplicationInfo.FLAG_ALLOW_BACKUP) == ApplicationInfo.FLAG_ALLOW_BACKUP) {
				builder.append("FLAG_ALLOW_BACKUP");
				builder.append(delimeter);
			}
			if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE) {
				builder.append("FLAG_EXTERNAL_STORAGE");
				builder.append(delimeter);
			}
			if ((flags & ApplicationInfo.FLAG_KILL_AFTER_RESTORE) == ApplicationInfo.FLAG_KILL_AFTER_RESTORE) {
				builder.append("FLAG_KILL_AFTER_RESTORE");
				builder.append(delimeter);
			}
			if ((flags & ApplicationInfo.FLAG_RESTORE_ANY_VERSION) == ApplicationInfo.FLAG_RESTORE_ANY_VERSION) {
				builder.append("FLAG_RESTORE_ANY_VERSION");
				builder.append(delimeter);
			}
			if ((flags & ApplicationInfo.FLAG_VM_SAFE_MODE) == ApplicationInfo.FLAG_VM_SAFE_MODE) {
				builder.append("FLAG_VM_SAFE_MODE");
				builder.append(delimeter);
			}
		}
		if (version >= 4) {
			if ((flags & ApplicationInfo.FLAG_RESIZEABLE_FOR_SCREENS) == ApplicationInfo.FLAG_RESIZEABLE_FOR_SCREENS) {
				builder.append("FLAG_RESIZEABLE_FOR_SCREENS");
				builder.append(delimeter);
			}
			if ((flags & ApplicationInfo.FLAG_SUPPORTS_LARGE_SCREENS) == ApplicationInfo.FLAG_SUPPORTS_LARGE_SCREENS) {
				builder.append("FLAG_SUPPORTS_LARGE_SCREENS");
				builder.append(delimeter);
			}
			if ((flags & ApplicationInfo.FLAG_SUPPORTS_NORMAL_SCREENS) == ApplicationInfo.FLAG_SUPPORTS_NORMAL_SCREENS) {
				builder.append("FLAG_SUPPORTS_NORMAL_SCREENS");
				builder.append(delimeter);
			}
			if ((flags & ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES) == ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES) {
				builder.append("FLAG_SUPPORTS_SCREEN_DENSITIES");
				builder.append(delimeter);
			}
			if ((flags & ApplicationInfo.FLAG_SUPPORTS_SMALL_SCREENS) == ApplicationInfo.FLAG_SUPPORTS_SMALL_SCREENS) {
				builder.append("FLAG_SUPPORTS_SMALL_SCREENS");
				builder.append(delimeter);
			}
			if ((flags & ApplicationInfo.FLAG_TEST_ONLY) == ApplicationInfo.FLAG_TEST_ONLY) {
				builder.append("FLAG_TEST_ONLY");
				builder.append(delimeter);
			}
			if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
				builder.append("FLAG_UPDATED_SYSTEM_APP");
				builder.append(delimeter);
			}
		}
		
		// always available
		if ((flags & ApplicationInfo.FLAG_ALLOW_CLEAR_USER_DATA) == ApplicationInfo.FLAG_ALLOW_CLEAR_USER_DATA) {
			builder.append("FLAG_ALLOW_CLEAR_USER_DATA");
			builder.append(delimeter);
		}
		if ((flags & ApplicationInfo.FLAG_ALLOW_TASK_REPARENTING) == ApplicationInfo.FLAG_ALLOW_TASK_REPARENTING) {
			builder.append("FLAG_ALLOW_TASK_REPARENTING");
			builder.append(delimeter);
		}
		if ((flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE) {
			builder.append("FLAG_DEBUGGABLE");
			builder.append(delimeter);
		}
		if ((flags & ApplicationInfo.FLAG_FACTORY_TEST) == ApplicationInfo.FLAG_FACTORY_TEST) {
			builder.append("FLAG_FACTORY_TEST");
			builder.append(delimeter);
		}
		if ((flags & ApplicationInfo.FLAG_HAS_CODE) == ApplicationInfo.FLAG_HAS_CODE) {
			builder.append("FLAG_HAS_CODE");
			builder.append(delimeter);
		}
		if ((flags & ApplicationInfo.FLAG_PERSISTENT) == ApplicationInfo.FLAG_PERSISTENT) {
			builder.append("FLAG_PERSISTENT");
			builder.append(delimeter);
		}
		if ((flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
			builder.append("FLAG_SYSTEM");
			builder.append(delimeter);
		}
		
		// cutting the delimeter
		if (builder.length() > 0) {
			// Every name is followed by the delimiter, so the last delimiter is cut off. The
			// length check leaves an empty builder alone, so "" is returned when no tested flag is
			// set instead of shrinking to a negative length.
			builder.setLength(builder.length() - delimeter.length());
		}
		
		return builder.toString();
	}
}
