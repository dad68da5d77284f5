/*
 * Builds one flat map of device details by calling a set of per-topic helpers and prefixing each
 * helper's keys with a section label and "/". It can also turn that map into Properties through
 * MapConverter. getNoCameraInformation assembles every section except the camera, leaving a single
 * placeholder entry for it. getInformation starts from that map and, when
 * ExtendedCamera.hasHardwareCamera reports a camera, swaps the placeholder for the prefixed camera
 * entries. Each section getter creates a new helper on every call, and only the Context is kept.
 */
package com.gn.android.model.information;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.gn.android.model.camera.ExtendedCamera;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;

public class Information
{
	private final Context context;

	public Information(final Context context)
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

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	public HashMap<String, Object> getNoCameraInformation()
	{
		HashMap<String, Object> informations = new HashMap<String, Object>();

		informations.putAll(prefixInformation("build infos", getBuildInformation()));
		// This plain key is the placeholder that getInformation looks up by exactly this name and
		// removes, so the two strings must stay equal.
		informations.put("camera infos", "no camera infos");
		informations.putAll(prefixInformation("os infos", getOSInformation()));
		// This line and the "features infos" line below both read
		// FeatureInformation.getSystemAvailableFeatures. The same feature entries therefore appear
		// twice, under two different prefixes.
		informations.putAll(prefixInformation("system available features", getSystemAvailableFeatures()));
		informations.putAll(prefixInformation("app infos", getAppInformation()));
		informations.putAll(prefixInformation("display infos", getDisplayInformation()));
		informations.putAll(prefixInformation("environment infos", getEnvironmentInformation()));
		informations.putAll(prefixInformation("features infos", getFeaturesInformation()));
		informations.putAll(prefixInformation("secure settings", getSecureSettingsInformation()));
		informations.putAll(prefixInformation("system settings", getSystemSettingsInformation()));
		informations.putAll(prefixInformation("runtime information", getRuntimeInformation()));
		informations.putAll(prefixInformation("memory information", getMemoryInformation()));
		informations.putAll(prefixInformation("sensor information", getSensorInformation()));

		return informations;
	}

	private HashMap<String, Object> getSensorInformation()
	{
		return SensorInformation.getAllSensorsInfos(getContext());
	}

	private HashMap<String, Object> getMemoryInformation()
	{
		MemoryInformation memoryInformation = new MemoryInformation(getContext());
		return memoryInformation.getInformation();
	}

	private HashMap<String, Object> getRuntimeInformation()
	{
		RuntimeInformation runtimeInformation = new RuntimeInformation();
		return runtimeInformation.getInformation();
	}

	public HashMap<String, Object> getInformation()
	{
		HashMap<String, Object> informations = getNoCameraInformation();
		if (ExtendedCamera.hasHardwareCamera(getContext()))
		{
			// The camera entries arrive as "camera infos/...", so the unprefixed placeholder has
			// to be removed or it would sit next to them.
			informations.remove("camera infos");
			informations.putAll(prefixInformation("camera infos", getCameraInformation()));
		}
		else
		{
			// Without a camera, the result keeps the placeholder text as the value of the single
			// "camera infos" key.
			informations.put("camera infos", "no camera infos");
		}

		return informations;
	}

	public HashMap<String, Object> getBuildInformation()
	{
		return new BuildInformation().getBuildInformation();
	}

	public HashMap<String, Object> getCameraInformation()
	{
		return new CameraInformation(getContext()).getCameraInformation();
	}

	public HashMap<String, Object> getSystemSettingsInformation()
	{
		return new SystemSettings(getContext().getContentResolver()).getSettings();
	}

	public HashMap<String, Object> getSecureSettingsInformation()
	{
		return new SecureSettings(getContext().getContentResolver()).getSettings();
	}

	public HashMap<String, Object> getFeaturesInformation()
	{
		return new FeatureInformation(getContext()).getSystemAvailableFeatures();
	}

	public HashMap<String, Object> getEnvironmentInformation()
	{
		return new EnvironmentInformation().getEnvironmentInformation();
	}

	public HashMap<String, Object> getDisplayInformation()
	{
		return new DisplayInformation(getContext()).getDisplayInformation();
	}

	public HashMap<String, Object> getAppInformation()
	{
		return new AppInformation(getContext()).getAppInformation();
	}

	public Properties getInformationProperties()
	{
		// The whole map, camera entries included, goes through MapConverter, so its rules for
		// null, lists, arrays and sizes decide the final text.
		Properties properties = new MapConverter().convertMap(getInformation());

		return properties;
	}

	public Properties getNoCameraInformationProperties()
	{
		Properties properties = new MapConverter().convertMap(getNoCameraInformation());

		return properties;
	}

	public HashMap<String, Object> getOSInformation()
	{
		return new OSInformation().getOSInformation();
	}

	public HashMap<String, Object> getSystemAvailableFeatures()
	{
		return new FeatureInformation(getContext()).getSystemAvailableFeatures();
	}

	/**
	 * Copies each entry into a new map under the key prefix + "/" + key, with the value unchanged.
	 * For example, "os infos" and "sdk number" become "os infos/sdk number". A null prefix or map
	 * throws ArgumentNullException, so every section getter must return a non-null map.
	 */
	private HashMap<String, Object> prefixInformation(final String prefix, final HashMap<String, Object> informations)
	{
		if (prefix == null)
		{
			throw new ArgumentNullException();
		}
		if (informations == null)
		{
			throw new ArgumentNullException();
		}

		HashMap<String, Object> newInformations = new HashMap<String, Object>();
		Set<Entry<String, Object>> entrySet = informations.entrySet();
		Iterator<Entry<String, Object>> iterator = entrySet.iterator();
		while (iterator.hasNext())
		{
			Entry<String, Object> entry = iterator.next();

			newInformations.put(prefix + "/" + entry.getKey(), entry.getValue());
		}

		return newInformations;
	}
}
