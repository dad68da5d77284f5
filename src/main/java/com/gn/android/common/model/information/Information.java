/*
 * Merges the maps of the other information classes into one flat map, with keys formed from a
 * group prefix, a slash and the original key. getNoCameraInformation calls each source in turn,
 * each building its own helper from the shared Context, and copies the entries in through
 * prefixInformation. Every group has its own prefix, so groups cannot overwrite each other. The
 * camera group is a single fixed text entry. The Properties variants hand the merged map to
 * MapConverter.
 */
package com.gn.android.common.model.information;

import android.annotation.TargetApi;
import android.content.Context;

import com.gn.common.exception.ArgumentNullException;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Information {
	private final Context context;
	
	// constructors
	
	public Information(Context context) {
		if (context == null) {
			throw new ArgumentNullException();
		}

		this.context = context;
	}
	
	// properties
	
	public Context getContext() {
		return this.context;
	}
	
	// methods
	
	@TargetApi(15)
	public HashMap<String, Object> getNoCameraInformation() {
		HashMap<String, Object> infos = new HashMap<String, Object>();
		
		// retrieving all information
		infos.putAll(prefixInformation("build infos", getBuildInformation()));
		infos.put("camera infos", "no camera infos");
		infos.putAll(prefixInformation("os infos", getOSInformation()));
		// getSystemAvailableFeatures and getFeaturesInformation return the same feature map, so it
		// appears under two prefixes. The second read comes from the static cache in
		// FeatureInformation.
		infos.putAll(prefixInformation("system available features", getSystemAvailableFeatures()));
		infos.putAll(prefixInformation("app infos", getAppInformation()));
		infos.putAll(prefixInformation("display infos", getDisplayInformation()));
		infos.putAll(prefixInformation("environment infos", getEnvironmentInformation()));
		infos.putAll(prefixInformation("features infos", getFeaturesInformation()));
		infos.putAll(prefixInformation("secure settings", getSecureSettingsInformation()));
		infos.putAll(prefixInformation("system settings", getSystemSettingsInformation()));
		
		infos.putAll(prefixInformation("runtime information", getRuntimeInformation()));
		infos.putAll(prefixInformation("memory information", getMemoryInformation()));
		
		infos.putAll(prefixInformation("sensor information", getSensorInformation()));
		
		// returning the result
		return infos;
	}

	private HashMap<String, Object> getSensorInformation() {
		// Uses a static call on SensorInformation rather than building an instance.
		return SensorInformation.getAllSensorsInfos(getContext());
	}

	private HashMap<String, Object> getMemoryInformation() {
		return new MemoryInformation(getContext()).getInformation();
	}

	private HashMap<String, Object> getRuntimeInformation() {
		return new RuntimeInformation().getInformation();
	}

	public HashMap<String, Object> getInformation() {
		HashMap<String, Object> infos = getNoCameraInformation();
		// Writes the same camera entry again, so the result holds the same entries as
		// getNoCameraInformation's map.
		infos.put("camera infos", "no camera infos");
		
		return infos;
	}
	
	public HashMap<String, Object> getBuildInformation() {
		return new BuildInformation().getBuildInformation();
	}
	
	public HashMap<String, Object> getSystemSettingsInformation() {
		// Both settings readers are given the Context's ContentResolver rather than the Context
		// itself.
		return new SystemSettings(getContext().getContentResolver()).getSettings();
	}
	
	public HashMap<String, Object> getSecureSettingsInformation() {
		return new SecureSettings(getContext().getContentResolver()).getSettings();
	}

	public HashMap<String, Object> getFeaturesInformation() {
		return new FeatureInformation(getContext()).getSystemAvailableFeatures();
	}
	
	public HashMap<String, Object> getEnvironmentInformation() {
		return new EnvironmentInformation().getEnvironmentInformation();
	}
	
	public HashMap<String, Object> getDisplayInformation() {
		return new DisplayInformation(getContext()).getDisplayInformation();
	}
	
	public HashMap<String, Object> getAppInformation() {
		return new AppInformation(getContext()).getAppInformation();
	}
	
	public Properties getInformationProperties() {
		return new MapConverter().convertMap(getInformation());
	}
	
	public Properties getNoCameraInformationProperties() {
		return new MapConverter().convertMap(getNoCameraInformation());
	}
	
	public HashMap<String, Object> getOSInformation() {
		return new OSInformation().getOSInformation();
	}
	
	public HashMap<String, Object> getSystemAvailableFeatures() {
		return new FeatureInformation(getContext()).getSystemAvailableFeatures();
	}
	
    // helper methods

    private HashMap<String, Object> prefixInformation(String prefix, HashMap<String, Object> infos) {
    	// Rejects a null prefix or a null map; an empty map gives an empty result. Example: prefix
    	// "build infos" and key "model" give "build infos/model", with the value carried over
    	// unchanged.
    	if (prefix == null) {
    		throw new ArgumentNullException();
    	}
    	if (infos == null) {
    		throw new ArgumentNullException();
    	}
    	
    	// A new map is built, so the source map is left untouched.
    	HashMap<String, Object> prefixedInfos = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : infos.entrySet()) {
        	prefixedInfos.put(prefix + "/" + entry.getKey(), entry.getValue());
        }

        return prefixedInfos;
    }
}
