/*
 * Lists the features the device reports, either as numbered map entries or as a yes/no test for
 * one feature name. Both paths read the array through getInfos. getInfos fetches it from the
 * package manager once and keeps it in a static field for the rest of the process, shared by every
 * instance. Map keys are zero-padded to a width set by the feature count.
 */
package com.gn.android.common.model.information;

import android.content.Context;
import android.content.pm.FeatureInfo;

import com.gn.common.exception.ArgumentNullException;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Properties;

public class FeatureInformation {
	private final Context context;
	/**
	 * Static cache that is filled on first use, guarded by the synchronized getInfos, and not
	 * refreshed afterwards.
	 */
	private static FeatureInfo[] infos = null;
	
	// constructors

	public FeatureInformation(Context context) {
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
	
	public Properties getSystemAvailableFeaturesProperties() {
		return new MapConverter().convertMap(getSystemAvailableFeatures());
	}
	
	public HashMap<String, Object> getSystemAvailableFeatures() {
		HashMap<String, Object> features = new HashMap<String, Object>();
		FeatureInfo[] infos = getInfos(getContext().getApplicationContext());
		
	    if (infos != null) {
	    	String format = createFeatureFormatString(infos);
	    	NumberFormat formatter = new DecimalFormat(format);
	    	
	    	int i = 0;
	        for (FeatureInfo info : infos) { 
	        	StringBuilder keyBuilder = new StringBuilder(20);
	        	keyBuilder.append("feature");
	        	keyBuilder.append(formatter.format(i));
	        	
	        	StringBuilder valueBuilder = new StringBuilder(200);
	        	String infoName = info.name;
	        	// A feature without a name is stored as just "null"; named features also carry
	        	// their flags and required GL ES version.
	        	if (infoName == null) {
	        		valueBuilder.append("null");
	        	} else {
	        		valueBuilder.append(infoName);
	        		valueBuilder.append(", flags:{");
		        	valueBuilder.append(info.flags);
		        	valueBuilder.append("}, reqGlEsVersion:{");
		        	valueBuilder.append(info.reqGlEsVersion);
		        	valueBuilder.append("}");
	        	}
	        	
	        	features.put(keyBuilder.toString(), valueBuilder.toString());
	        	i++;
	        }
	    }
	    
	    return features;
	}
	
	private String createFeatureFormatString(FeatureInfo[] infos) {
		if (infos == null) {
			throw new ArgumentNullException();
		}
		
		int featureCount = infos.length;

		// Pads to the digit count of the array length. Example: 12 features give "00", so keys run
		// from feature00 to feature11 and sort in index order as text.
		int formatCharCount = String.valueOf(featureCount).length();
		StringBuilder builder = new StringBuilder(200);
		for (int i = 0; i < formatCharCount; i++) {
			builder.append("0");
		}
		
		return builder.toString();
	}
	
	public boolean hasFeature(String feature) {
		if (feature == null) {
			throw new ArgumentNullException();
		}
		
	    boolean hasFeature = false;
	    // Returns at the first entry whose name equals the argument exactly, skipping null entries
	    // and entries without a name.
	    FeatureInfo[] infos = getInfos(getContext().getApplicationContext());
	    
	    if (infos != null) {
        	for (FeatureInfo info : infos) {
        		if (info != null) {
        			if (info.name != null) {
        				if (info.name.equals(feature)) {
		        			return true;
		        		}
        			}
        		}
        	}
	    }
	    
	    return hasFeature;
	}
	
	private static synchronized FeatureInfo[] getInfos(Context context) {
		if (context == null) {
			throw new ArgumentNullException();
		}

		// Only the first caller's context is used for the lookup; later calls get the same array
		// whatever context they pass.
		if (FeatureInformation.infos == null) {
		    FeatureInformation.infos = context.getPackageManager().getSystemAvailableFeatures();
		}

	    return FeatureInformation.infos;
	}
}
