/*
 * Checks whether the device has a GPS receiver and whether the GPS provider is turned on, and
 * opens the system location settings screen for the user. Support needs both the GPS feature flag
 * and a non-null GPS provider from LocationManager. isEnabled builds on isSupported and throws
 * RuntimeException when GPS is absent or the location service is unavailable.
 */
package com.gn.android.model.gps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.provider.Settings;
import android.widget.Toast;

import com.gn.android.model.information.FeatureInformation;
import com.gn.common.exception.ArgumentNullException;

public final class Gps {
	
	private final Context context;

	public Gps(Context context) {
		super();
		
		if(context == null)
			throw new ArgumentNullException();
		this.context = context;
	}
	
	private Context getContext() {
		return context;
	}
	
	/**
	 * The argument is ignored: both true and false just open the location settings screen, where
	 * the user switches GPS.
	 */
	public void setActive(boolean activate) {
		openSettings();
	}
	
	public void openSettings() {
		// Without GPS a short toast is shown, but the settings screen is still opened.
		if(isSupported() == false)
			Toast.makeText(getContext(), "GPS is not supported.", Toast.LENGTH_SHORT).show();

		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		getContext().startActivity(intent);
	}
	
	public boolean isSupported() {
		FeatureInformation featureInformation = new FeatureInformation(getContext());
		if(featureInformation.hasFeature(PackageManager.FEATURE_LOCATION_GPS) == false)
			return false;
	
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if(locationManager == null)
			throw new RuntimeException("The gps support could not been checked, because the location manager could not been retrieved");
		
		// A missing GPS provider counts as unsupported even when the feature flag is set.
		LocationProvider gpsLocationProvider = locationManager.getProvider(LocationManager.GPS_PROVIDER);
		return gpsLocationProvider != null;
	}
	
	public boolean isEnabled() {
		if(isSupported() == false)
			throw new RuntimeException("The GPS state could not been checked, because the device does not support GPS.");
		
		LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
		if(locationManager == null)
			throw new RuntimeException("The gps state could not been checked, because the location manager could not been retrieved.");
		
	    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	
}
