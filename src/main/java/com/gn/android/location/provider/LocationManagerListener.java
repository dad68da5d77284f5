package com.gn.android.location.provider;

import android.location.Location;

/**
 * The listener interface of a location manager.
 * All event handling methods provide their own location manager instance, which simplifies multiplexing of all listener interfaces of all registered location managers to one ore more event handling methods.
 * 
 */
public interface LocationManagerListener {
	/**
	 * Event for changing locations.
	 * @param locationManager The location manager which caused the event call.
	 * @param location The current location.
	 */
    void onProviderLocationManagerLocationChanged(LocationManagerInterface locationManager,Location location);
    
    /**
     * Event for location manager running status changes.
     * If a location manager does not support status changes, this method will never called.
     * @param locationManager The location manager which caused the event call.
     * @param status The new running status of the location manager.
     */
    void onProviderLocationManagerStatusChanged(LocationManagerInterface locationManager,LocationManagerRunningStatus status);
    
    /**
     * Event for changes of the location providers enabled state.
     * If the location provider is enabled, the provider is ready to determine the current position.
     * @param locationManager The location manager which caused the event call.
     * @param isProviderEnabled The new local position provider enabling state.
     */
    void onProviderLocationManagerProviderStatusChanged(LocationManagerInterface locationManager,boolean isProviderEnabled);
}
