package com.gn.android.model.information;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gn.android.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Properties;

/**
 * Provides application information of the context this object is created from.
 * 
 * 
 * @see Context#getPackageName()
 */
public class AppInformation
{
	/**
	 * The context this object is created from.
	 */
	private final Context context;

	/**
	 * @param context the context the app information belongs to
	 * @throws ArgumentNullException
	 *             if one of the parameter is null.
	 * @see Context
	 */
	public AppInformation(final Context context)
	{
		if (context == null)
		{
			throw new ArgumentNullException();
		}

		this.context = context;
	}

	/**
	 * 
	 * @return the context the app information belongs to
	 * 
	 * @see Context
	 */
	public Context getContext()
	{
		return this.context;
	}

	/**
	 * Returns the app information of the context this object was created from as {@link Properties}. The app
	 * information consist of the {@link PackageInfo} object, the content data directory, and the package name of the
	 * context and are wrapped into the {@link Properties} object as key-value pairs.
	 * 
	 * @return app information
	 */
	public Properties getAppInformationProperties()
	{
		final MapConverter mapConverter = new MapConverter();

		// Conversion to Properties is left entirely to MapConverter, so the handling of null
		// values is decided there.
		return mapConverter.convertMap(this.getAppInformation());
	}

	/**
	 * Returns the app information of the context this object was created from as a map. The app information consist of
	 * the {@link PackageInfo} object, the content data directory, and the package name of the context.
	 * 
	 * @return app information
	 */
	@TargetApi(15)
	public HashMap<String, Object> getAppInformation()
	{
		final int currentVersion = AndroidVersionManager.getCurrentSdkVersion();
		String packageName = this.getContext().getPackageName();

		PackageInfo packageInfo;
		try
		{
			// The flags argument 0 requests no optional arrays, so fields such as activities,
			// providers, permissions and signatures stay null and are stored as null values in the
			// map.
			packageInfo = this.getContext().getPackageManager().getPackageInfo(packageName, 0);
		}
		catch (final PackageManager.NameNotFoundException e)
		{
			// A missing own package is not expected, so the checked exception is turned into an
			// unchecked one that keeps the original as its cause.
			throw new RuntimeException(e.getMessage(), e);
		}

		final HashMap<String, Object> result = new HashMap<String, Object>();

		// Each block is guarded by the SDK level at which its fields first exist, so older devices
		// never touch fields their platform lacks; the map then simply has fewer keys.
		if (currentVersion >= 9)
		{
			result.put("first install time", packageInfo.firstInstallTime);
			result.put("last update time", packageInfo.lastUpdateTime);
		}

		if (currentVersion >= 5)
		{
			result.put("req features", packageInfo.reqFeatures);
		}

		if (currentVersion >= 3)
		{
			result.put("config preferences", packageInfo.configPreferences);
			result.put("shared user id", packageInfo.sharedUserId);
			result.put("shared user label", packageInfo.sharedUserLabel);
		}

		// all versions
		result.put("activities", packageInfo.activities);
		result.put("application info", packageInfo.applicationInfo);
		result.put("gids", packageInfo.gids);
		result.put("instrumentation", packageInfo.instrumentation);
		result.put("package name", packageName);
		result.put("permissions", packageInfo.permissions);
		result.put("providers", packageInfo.providers);
		result.put("receivers", packageInfo.receivers);
		result.put("requested permissions", packageInfo.requestedPermissions);
		result.put("services", packageInfo.services);
		result.put("signatures", packageInfo.signatures);
		result.put("version code", packageInfo.versionCode);
		result.put("version name", packageInfo.versionName);
		// This is the only entry not read from the package info, and it reflects the context
		// rather than the package.
		result.put("files dir", this.getContext().getFilesDir());

		return result;
	}

	/**
	 * @return the package name that identifies the app
	 */
	public String getPackageName()
	{
		return this.getContext().getPackageName();
	}

	/**
	 * @return the name of the app
	 */
	public String getAppName()
	{
		// The cast assumes the label resource resolves to a plain String; a styled label or a
		// labelRes of 0 would not give the app name this way.
		return (String) this.getContext().getText(this.getContext().getApplicationInfo().labelRes);
	}

}
