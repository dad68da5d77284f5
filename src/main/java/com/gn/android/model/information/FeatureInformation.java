/*
 * Collects the features the device's PackageManager reports as system-available and turns them
 * into a map, or into Properties through MapConverter, and answers whether one named feature is
 * present. getSystemAvailableFeatures and hasFeature each ask the PackageManager again on every
 * call. The only stored state is the Context given to the constructor. The map keys are "feature"
 * plus a zero-padded index, so they sort as text in the same order as the array.
 */
package com.gn.android.model.information;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

import com.gn.common.exception.ArgumentNullException;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Properties;

public class FeatureInformation
{
	private final Context context;

	public FeatureInformation(final Context context)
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

	public Properties getSystemAvailableFeaturesProperties()
	{
		MapConverter mapConverter = new MapConverter();
		HashMap<String, Object> features = getSystemAvailableFeatures();
		Properties properties = mapConverter.convertMap(features);

		return properties;
	}

	public HashMap<String, Object> getSystemAvailableFeatures()
	{
		HashMap<String, Object> features = new HashMap<String, Object>();

		Context context = getContext();
		PackageManager packageManager = context.getPackageManager();
		// The array may come back null; the map is then left empty rather than failing.
		FeatureInfo[] systemAvailableFeatures = packageManager.getSystemAvailableFeatures();

		if (systemAvailableFeatures != null)
		{
			// The pad width is the digit count of the array length. For 12 features the pattern is
			// "00", giving keys "feature00" to "feature11".
			String format = createFeatureFormatString(systemAvailableFeatures);
			NumberFormat featureNameFormat = new DecimalFormat(format);
			for (int i = 0; i < systemAvailableFeatures.length; i++)
			{
				String key = "feature" + featureNameFormat.format(i);
				String value = systemAvailableFeatures[i].name;
				// A feature with no name still gets an entry, written with the text "null", so no
				// index is skipped.
				if (value == null)
				{
					value = "null";
				}
				// The resulting value has the form "name, flags:{f}, reqGlEsVersion:{v}", with
				// both numbers written as plain decimals.
				value += ", flags:{" + String.valueOf(systemAvailableFeatures[i].flags) + "}";
				value += ", reqGlEsVersion:{" + systemAvailableFeatures[i].reqGlEsVersion + "}";
				features.put(key, value);
			}
		}

		return features;
	}

	private String createFeatureFormatString(final FeatureInfo[] featureInfos)
	{
		if (featureInfos == null)
		{
			throw new ArgumentNullException();
		}

		// For 100 features the length "100" has 3 digits, so the pattern is "000", one digit wider
		// than the highest index (99) needs. For an empty array it is a single "0".
		int maxChars = String.valueOf(featureInfos.length).length();
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < maxChars; i++)
		{
			stringBuilder.append("0");
		}
		String string = stringBuilder.toString();

		return string;
	}

	public boolean hasFeature(final String featureName)
	{
		if (featureName == null)
		{
			throw new ArgumentNullException();
		}

		Context context = getContext();
		PackageManager packageManager = context.getPackageManager();
		FeatureInfo[] availableFeatures = packageManager.getSystemAvailableFeatures();
		if (availableFeatures != null)
		{
			for (FeatureInfo featureInfo : availableFeatures)
			{
				// Entries that are null, or have a null name, are passed over, so they can never
				// match. A null featureName is rejected above.
				if (featureInfo != null && featureInfo.name != null)
				{
					if (featureInfo.name.equals(featureName))
					{
						return true;
					}
				}
			}
		}

		return false;
	}
}
