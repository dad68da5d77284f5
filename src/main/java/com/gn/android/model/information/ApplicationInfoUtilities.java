package com.gn.android.model.information;

import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;

import com.gn.android.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Provides methods for retrieving application information objects.
 * 
 * 
 * @see ApplicationInfo
 */
public class ApplicationInfoUtilities
{

	/**
	 * The {@link ApplicationInfo} object from which all required application information are retrieved.
	 */
	private final ApplicationInfo info;

	/**
	 * @param info
	 *            app information object required for extracting app information, must not be null
	 * @throws ArgumentNullException
	 *             if one of the parameters is null
	 */
	public ApplicationInfoUtilities(final ApplicationInfo info)
	{
		if (info == null)
		{
			throw new ArgumentNullException();
		}

		this.info = info;
	}

	/**
	 * 
	 * @return the app information object required for extracting app information
	 * @see ApplicationInfo
	 */
	public ApplicationInfo getInfo()
	{
		return this.info;
	}

	/**
	 * Provides all information of the {@link ApplicationInfo} object this object was created from as map. The values
	 * are stored as simple data objects and, therefore, if necessary, the values may need to be converted to strings by
	 * invoking the appropriate {@link Object Object.toString()} methods.
	 * 
	 * @return a map with all information provided by the {@link ApplicationInfo} object.
	 */
	@TargetApi(15)
	public HashMap<String, Object> toMap()
	{
		final ApplicationInfo value = this.getInfo();
		final HashMap<String, Object> properties = new HashMap<String, Object>();
		// Checks run from newest to oldest API level; the order only affects insertion, since a
		// HashMap keeps no order.
		final int currentVersion = AndroidVersionManager.getCurrentSdkVersion();

		// added in api level 14
		if (currentVersion >= 14)
		{
			properties.put("application info/uiOptions", value.uiOptions);
		}

		// added in api level 13
		if (currentVersion >= 13)
		{
			properties.put("application info/compatibleWidthLimitDp", value.compatibleWidthLimitDp);
			properties.put("application info/largestWidthLimitDp", value.largestWidthLimitDp);
			properties.put("application info/requiresSmallestWidthDp", value.requiresSmallestWidthDp);
		}

		// added in api level 9
		if (currentVersion >= 9)
		{
			properties.put("application info/logo", value.logo);
			properties.put("application info/nativeLibraryDir", value.nativeLibraryDir);
		}

		// added in api level 8
		if (currentVersion >= 8)
		{
			properties.put("application info/backupAgentName", value.backupAgentName);
		}

		// added in api level 4
		if (currentVersion >= 4)
		{
			properties.put("application info/targetSdkVersion", value.targetSdkVersion);
		}

		// all api levels
		properties.put("application info/className", value.className);
		properties.put("application info/dataDir", value.dataDir);
		properties.put("application info/descriptionRes", value.descriptionRes);
		properties.put("application info/enabled", value.enabled);
		// Flags are stored as readable names instead of the raw int, so the numeric value is not
		// kept in the map.
		properties.put("application info/flags", this.flagsIntToString(value.flags));
		properties.put("application info/icon", value.icon);
		properties.put("application info/labelRes", value.labelRes);
		properties.put("application info/manageSpaceActivityName", value.manageSpaceActivityName);
		properties.put("application info/name", value.name);
		properties.put("application info/taskAffinity", value.taskAffinity);
		properties.put("application info/theme", value.theme);
		properties.put("application info/uid", value.uid);

		// Stored as a string, so the map holds no reference to the live Bundle; a missing bundle
		// becomes the literal "null".
		if (value.metaData != null)
		{
			properties.put("application info/metaData", value.metaData.toString());
		}
		else
		{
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

	/**
	 * Provides all information of the {@link ApplicationInfo} object this object was created from as {@link Properties}
	 * object. The returned {@link Properties} object contains key-value pairs where the key has a string value and the
	 * corresponding value the string represented value. Key with null values are transformed into "null" strings.
	 * 
	 * @return a {@link Properties} object containing all information provided by the {@link ApplicationInfo} object.
	 */
	public Properties toProperties()
	{
		Properties properties = new Properties();
		// Every key carries the "application info/" prefix, so these entries can be merged with
		// other maps without clashing.
		HashMap<String, Object> infoMap = this.toMap();

		for (Map.Entry<String, Object> entry : infoMap.entrySet())
		{
			String key = entry.getKey().toString();
			String value;

			// Properties rejects null values, so nulls become the string "null"; a real value of
			// "null" can then not be told apart from a missing one.
			if (entry.getValue() == null)
			{
				value = "null";
			}
			else
			{
				value = entry.getValue().toString();
			}

			properties.put(key, value);
		}

		return properties;
	}

	/**
	 * Transform the flag values into easily readable string objects.
	 * 
	 * @param flags
	 *            an int representing all flag values
	 * @return a String object which represents the various flag values
	 */
	@TargetApi(15)
	private String flagsIntToString(final int flags)
	{
		// Every appended name is followed by this delimiter, and the last one is trimmed at the
		// end.
		final String delimeter = ", ";
		final StringBuilder stringBuilder = new StringBuilder();
		// Each flag is tested only at the API level where its constant was added, so a set bit on
		// an older device is never named.
		final int currentVersion = AndroidVersionManager.getCurrentSdkVersion();

		// FLAG_STOPPED constant was added in api level 12
		if (currentVersion >= 12)
		{
			// Testing with an equality against the mask means all bits of a flag constant must be
			// set, not just any of them.
			if ((flags & ApplicationInfo.FLAG_STOPPED) == ApplicationInfo.FLAG_STOPPED)
			{
				stringBuilder.append("FLAG_STOPPED");
				stringBuilder.append(delimeter);
			}
		}

		// FLAG_LARGE_HEAP and FLAG_SUPPORTS_XLARGE_SCREENS constant was added in api level 11
		if (currentVersion >= 11)
		{
			if ((flags & ApplicationInfo.FLAG_LARGE_HEAP) == ApplicationInfo.FLAG_LARGE_HEAP)
			{
				stringBuilder.append("FLAG_LARGE_HEAP");
				stringBuilder.append(delimeter);
			}

			if ((flags & ApplicationInfo.FLAG_SUPPORTS_XLARGE_SCREENS) == ApplicationInfo.FLAG_SUPPORTS_XLARGE_SCREENS)
			{
				stringBuilder.append("FLAG_SUPPORTS_XLARGE_SCREENS");
				stringBuilder.append(delimeter);
			}
		}

		// these constants were added in api level 8
		if (currentVersion >= 8)
		{
			if ((flags & ApplicationInfo.FLAG_ALLOW_BACKUP) == ApplicationInfo.FLAG_ALLOW_BACKUP)
			{
				stringBuilder.append("FLAG_ALLOW_BACKUP");
				stringBuilder.append(delimeter);
			}

			if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE)
			{
				stringBuilder.append("FLAG_EXTERNAL_STORAGE");
				stringBuilder.append(delimeter);
			}

			if ((flags & ApplicationInfo.FLAG_KILL_AFTER_RESTORE) == ApplicationInfo.FLAG_KILL_AFTER_RESTORE)
			{
				stringBuilder.append("FLAG_KILL_AFTER_RESTORE");
				stringBuilder.append(delimeter);
			}

			if ((flags & ApplicationInfo.FLAG_RESTORE_ANY_VERSION) == ApplicationInfo.FLAG_RESTORE_ANY_VERSION)
			{
				stringBuilder.append("FLAG_RESTORE_ANY_VERSION");
				stringBuilder.append(delimeter);
			}

			if ((flags & ApplicationInfo.FLAG_VM_SAFE_MODE) == ApplicationInfo.FLAG_VM_SAFE_MODE)
			{
				stringBuilder.append("FLAG_VM_SAFE_MODE");
				stringBuilder.append(delimeter);
			}
		}

		// these constants were added in api level 4
		if (currentVersion >= 4)
		{
			if ((flags & ApplicationInfo.FLAG_RESIZEABLE_FOR_SCREENS) == ApplicationInfo.FLAG_RESIZEABLE_FOR_SCREENS)
			{
				stringBuilder.append("FLAG_RESIZEABLE_FOR_SCREENS");
				stringBuilder.append(delimeter);
			}

			if ((flags & ApplicationInfo.FLAG_SUPPORTS_LARGE_SCREENS) == ApplicationInfo.FLAG_SUPPORTS_LARGE_SCREENS)
			{
				stringBuilder.append("FLAG_SUPPORTS_LARGE_SCREENS");
				stringBuilder.append(delimeter);
			}

			if ((flags & ApplicationInfo.FLAG_SUPPORTS_NORMAL_SCREENS) == ApplicationInfo.FLAG_SUPPORTS_NORMAL_SCREENS)
			{
				stringBuilder.append("FLAG_SUPPORTS_NORMAL_SCREENS");
				stringBuilder.append(delimeter);
			}

			if ((flags & ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES) == ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES)
			{
				stringBuilder.append("FLAG_SUPPORTS_SCREEN_DENSITIES");
				stringBuilder.append(delimeter);
			}

			if ((flags & ApplicationInfo.FLAG_SUPPORTS_SMALL_SCREENS) == ApplicationInfo.FLAG_SUPPORTS_SMALL_SCREENS)
			{
				stringBuilder.append("FLAG_SUPPORTS_SMALL_SCREENS");
				stringBuilder.append(delimeter);
			}

			if ((flags & ApplicationInfo.FLAG_TEST_ONLY) == ApplicationInfo.FLAG_TEST_ONLY)
			{
				stringBuilder.append("FLAG_TEST_ONLY");
				stringBuilder.append(delimeter);
			}

			if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
			{
				stringBuilder.append("FLAG_UPDATED_SYSTEM_APP");
				stringBuilder.append(delimeter);
			}
		}

		// all api levels
		if ((flags & ApplicationInfo.FLAG_ALLOW_CLEAR_USER_DATA) == ApplicationInfo.FLAG_ALLOW_CLEAR_USER_DATA)
		{
			stringBuilder.append("FLAG_ALLOW_CLEAR_USER_DATA");
			stringBuilder.append(delimeter);
		}

		if ((flags & ApplicationInfo.FLAG_ALLOW_TASK_REPARENTING) == ApplicationInfo.FLAG_ALLOW_TASK_REPARENTING)
		{
			stringBuilder.append("FLAG_ALLOW_TASK_REPARENTING");
			stringBuilder.append(delimeter);
		}

		if ((flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE)
		{
			stringBuilder.append("FLAG_DEBUGGABLE");
			stringBuilder.append(delimeter);
		}

		if ((flags & ApplicationInfo.FLAG_FACTORY_TEST) == ApplicationInfo.FLAG_FACTORY_TEST)
		{
			stringBuilder.append("FLAG_FACTORY_TEST");
			stringBuilder.append(delimeter);
		}

		if ((flags & ApplicationInfo.FLAG_HAS_CODE) == ApplicationInfo.FLAG_HAS_CODE)
		{
			stringBuilder.append("FLAG_HAS_CODE");
			stringBuilder.append(delimeter);
		}

		if ((flags & ApplicationInfo.FLAG_PERSISTENT) == ApplicationInfo.FLAG_PERSISTENT)
		{
			stringBuilder.append("FLAG_PERSISTENT");
			stringBuilder.append(delimeter);
		}

		if ((flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
		{
			stringBuilder.append("FLAG_SYSTEM");
			stringBuilder.append(delimeter);
		}

		// strip the trailing delimiter, if any flag was appended
		if (stringBuilder.length() >= delimeter.length())
		{
			stringBuilder.setLength(stringBuilder.length() - delimeter.length());
		}

		return stringBuilder.toString();
	}

}
