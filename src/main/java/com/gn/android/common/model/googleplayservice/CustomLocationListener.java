/*
 * Callback contract for receivers of location fixes and of connection errors forwarded by
 * CustomLocationManager.
 */
package com.gn.android.common.model.googleplayservice;

import android.location.Location;

import com.google.android.gms.common.ConnectionResult;

public interface CustomLocationListener {

	public void onLocationChanged(Location location);
	
	public void onLocationError(ConnectionResult connectionResult);
	
}
