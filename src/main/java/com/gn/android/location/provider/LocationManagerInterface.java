package com.gn.android.location.provider;

import java.util.Set;

/**
 * Interface of a location manager. Minimal functionality which is required to handle all kind of location manager implementations.
 * <p>
 * Unless specified otherwise, the implementations assume some default values (like the minimum location update time interval).
 */
public interface LocationManagerInterface {
	/**
	 * @return The set of the required permissions of this location manager. These require permissions are not always equal to the permissions of the AndroidManifest file.
	 */
	Set<String> getRequiredPermissions();
	
	/**
	 * Returns whether every permission from getRequiredPermissions() is currently granted; start,
	 * stop and enabled checks throw when this is false.
	 */
	boolean isRequiredPermissionsGranted();
	
	/**
	 * @return The supported state of the location manager.
	 */
	boolean isSupported();
	
	/**
	 * @return The running state of the location manager.
	 */
	boolean isRunning();
	
	/**
	 * The location manager running status describes the ability of the location manager to provide location updates.
	 * The running status may be updated on any time in the background and so it is not guaranteed, that it is accurate for a given moment in time.
	 * @return The running status of the location manager. This will be {@link LocationManagerRunningStatus#UNKNOWN} by default and if the running status is not available on this specific location manager type.
	 */
	LocationManagerRunningStatus getRunningStatus();
	
	/**
	 * Checks whenever the location provider is enabled.
	 * @return The enabled state of the location provider of the location manager.
	 */
	boolean isLocationProviderEnabled();
	
	/**
	 * Tries to start asynchronous location requesting.
	 */
	void startLocationRequesting();

	/**
	 * Stops a running asynchronous location requesting.
	 */
	void stopLocationRequesting();
	
	/**
	 * Adds a listener of {@link LocationManagerListener}, which raises the location manager events.
	 * @param listener listener The location manager listener.
	 */
	void addListener(LocationManagerListener listener);
}
