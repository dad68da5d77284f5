package com.gn.android.settings.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.location.LocationProvider;

import com.gn.common.exception.ArgumentNullException;

/**
 * Represents the network location.
 */
public class NetworkLocation {

	// ********************************* Constructor ********************************

	/**
	 * Creates an instance of the <code>NetworkLocation</code> class.
	 * @param context	The context.
	 * @precondition	{@code context != null}
	 * */
	public NetworkLocation(Context context) {
		if(context == null)
			throw new ArgumentNullException();
		
		this.context = context;
	}
	
	// ******************************** Getting/Setting *****************************

	/** The context. */
	private final Context context;
	
	/**
	 * @return	The context.
	 * */
	private Context getContext() {
		return this.context;
	}
	
	/**
	 * @return	True if the network location is enabled, otherwise false.
	 * */
	public boolean isEnabled() {
		// getSystemService can return null, so a missing location manager is reported as a failure
		// rather than as a disabled provider.
		LocationManager locationManager = (LocationManager)this.getContext().getSystemService(Context.LOCATION_SERVICE);
		if(locationManager == null)
			throw new RuntimeException("The network location state could not been refreshed, because the location manager could not been retrieved.");

		// This reports only whether the network provider is switched on, not whether it exists;
		// call isSupported first on devices that may lack the feature.
		boolean networkLocationEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return networkLocationEnabled;
	}

	// ************************************ Methods *********************************
	
	/**
	 * Opens the settings.
	 * */
	public void openSettings() {
		Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// The context is used as given, so a non-activity context may need FLAG_ACTIVITY_NEW_TASK
		// for this start to succeed.
		this.getContext().startActivity(intent);
	}
	
	/**
	 * Checks whether the network location is supported.
	 * @return	True if the network location is supported, otherwise false.
	 * */
	public boolean isSupported() {
        boolean supported = false;
		
		/*
		 * Does this device have the network location feature?
		 */
        boolean networkLocationAvailable = this.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK);
        // The feature check comes first, so the location manager is only consulted on devices that
        // declare network location.
        if(networkLocationAvailable) {
        	// Ask the location manager.
        	
        	LocationManager locationManager = (LocationManager)this.getContext().getSystemService(Context.LOCATION_SERVICE);
        	if(locationManager == null)
        		throw new RuntimeException("The location support could not been retrieved, because the manager name is invalid.");
        	
        	LocationProvider networkProvider = locationManager.getProvider(LocationManager.NETWORK_PROVIDER);
            // A declared feature with no registered provider still counts as unsupported.
            supported = networkProvider != null;
        }
        return supported;
	}
}
