/*
 * Merges several location managers into one: each added manager reports its events here, and
 * queries are answered over those that were supported when added. Permissions count as granted
 * only if every part has them, the merged manager runs if any part runs, and its status is the
 * best part status. Incoming locations are passed on only when the comparator, set with a
 * three-minute span, rates them better than the kept one. Status and provider events are passed on
 * unchanged, and every event names the sub-manager as its source.
 */
package com.gn.android.location.provider.fused;

import android.content.Context;
import android.location.Location;

import com.gn.android.location.LocationAccuracyComparator;
import com.gn.android.location.provider.LocationManagerException;
import com.gn.android.location.provider.LocationManagerInterface;
import com.gn.android.location.provider.LocationManagerListener;
import com.gn.android.location.provider.LocationManagerRunningStatus;
import com.gn.android.location.provider.LocationManagerStatusComparator;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * This class combines more location manager implementations to one fused location provider.
 */
public final class FusedLocationManager implements LocationManagerInterface,LocationManagerListener {
	private final Context context;
	/**
	 * supportedLocationManagers is the subset of locationManagers whose isSupported was true at
	 * add time.
	 */
	private final HashSet<LocationManagerInterface> locationManagers,supportedLocationManagers;
    /**
     * Receives the validity span in nanoseconds: 180000 ms becomes 180000000000 ns.
     */
    private final LocationAccuracyComparator locationAccuracyComparator;
	/**
	 * Holds the best location accepted so far; it starts as null and is kept across stop and
	 * start.
	 */
	private Location location;
    /**
     * Set together with location to the sub-manager that delivered it.
     */
    private LocationManagerInterface providerLocationManagerOfLastLocation;
	private final long locationValidityTimeSpanMillis;
	private final HashSet<LocationManagerListener> listeners;
	
	/**
	 * @param context The context instance.
	 */
	public FusedLocationManager(final Context context) {
		final long locationValidityTimeSpanMillis=3*60*1000;//3min
		
		if(locationValidityTimeSpanMillis<0)
			throw new IllegalArgumentException("The fused location manager could not been created, because the passed location validity time span milliseconds are negative.");
		if(context==null)
			throw new ArgumentNullException();
		
		
		this.locationValidityTimeSpanMillis=locationValidityTimeSpanMillis;
		this.context=context;
		this.locationManagers=new HashSet<LocationManagerInterface>();
		this.supportedLocationManagers=new HashSet<LocationManagerInterface>();
        this.locationAccuracyComparator=new LocationAccuracyComparator(TimeUnit.MILLISECONDS.toNanos(locationValidityTimeSpanMillis));
		this.listeners=new HashSet<LocationManagerListener>();
		this.location=null;
		this.providerLocationManagerOfLastLocation=null;
	}
	
	/**
	 * Adds a location manager to internal set of all location managers, if it is not already contained.
	 * This instance is registered as listener of the added location manager, so its events are passed on.
	 * @param locationManager The location manager.
	 */
	public final void addLocationManager(final LocationManagerInterface locationManager) {
		// Membership uses the managers' equals and hashCode, so a repeated add neither registers
		// this listener twice nor checks support again; a null argument fails at addListener.
		if(!this.locationManagers.contains(locationManager)) {
			locationManager.addListener(this);
			this.locationManagers.add(locationManager);
			if(locationManager.isSupported())
				this.supportedLocationManagers.add(locationManager);
		}
	}
	
	/**
	 * @return The supported condition. {@code true} as long as at least one of the internal location managers is supported by this device.
	 */
	@Override
	public final boolean isSupported() {
		// With no supported managers, start, stop and isLocationProviderEnabled all throw.
		return !this.supportedLocationManagers.isEmpty();
	}
	
	@Override
	public final Set<String> getRequiredPermissions() {
		// Builds a new set on each call; permission names shared by several managers collapse into
		// one entry.
		final HashSet<String> requiredPermissions=new HashSet<String>();
		for(LocationManagerInterface locationManager:this.supportedLocationManagers)
			requiredPermissions.addAll(locationManager.getRequiredPermissions());
		
		return requiredPermissions;
	}
	
	@Override
	public final boolean isRequiredPermissionsGranted() {
		// True when no manager is supported, since there is nothing to check.
		for(LocationManagerInterface locationManager:this.supportedLocationManagers) {
            if(!locationManager.isRequiredPermissionsGranted())
                return false;
		}
		
		return true;
	}
	
	@Override
	public final boolean isRunning() {
		for(LocationManagerInterface locationManager:this.supportedLocationManagers) {
            if(locationManager.isRunning())
                return true;
		}
		
		return false;
	}
	
	@Override
	public final LocationManagerRunningStatus getRunningStatus() {
		// Starts from UNKNOWN, the lowest quality, and replaces it only with a strictly higher
		// quality; for example, OUT_OF_SERVICE (1) and AVAILABLE (3) yield AVAILABLE, and an empty
		// set yields UNKNOWN.
		LocationManagerRunningStatus bestStatus=LocationManagerRunningStatus.UNKNOWN;
		
		new LocationManagerStatusComparator();
		
		for(LocationManagerInterface locationManager:this.supportedLocationManagers) {
			if(LocationManagerStatusComparator.compare(locationManager.getRunningStatus(),bestStatus)>0)
				bestStatus=locationManager.getRunningStatus();
		}
		
		return bestStatus;
	}
	
	@Override
	public final boolean isLocationProviderEnabled() {
		// Checks in the same order as the single-provider base: support first, then permissions.
		if(!this.isSupported())
			throw new LocationManagerException("The enabled state of the location provider could not been checked, because the fused location manager is not supported.");
		if(!this.isRequiredPermissionsGranted())
			throw new LocationManagerException("The enabled state of the location provider could not been checked, because the required permissions for the fused location manager are not granted.");
		else { //returns true if at least one of the sub location providers is enabled
			for(LocationManagerInterface locationManager:this.supportedLocationManagers) {
				if(locationManager.isLocationProviderEnabled())
					return true;
			}
			return false;
		}
	}
	
	@Override
	public final void startLocationRequesting() {
		if(!this.isSupported())
			throw new LocationManagerException("The fused location manager could not been started, because at least one sub location manager is not supported.");
		if(!this.isRequiredPermissionsGranted())
			throw new LocationManagerException("The fused location manager could not been started, because the required permissions of at least one sub location manager are not granted.");
		
		// If any supported manager already runs, none is started, so a manager added after the
		// first start stays stopped until all of them have been stopped.
		if(!this.isRunning()) {
			// A sub-manager that throws ends the loop, and the ones started before it keep
			// running.
			for(LocationManagerInterface locationManager:this.supportedLocationManagers)
				locationManager.startLocationRequesting();
		}
	}
	
	@Override
	public final void stopLocationRequesting() {
		if(!this.isSupported())
			throw new LocationManagerException("The fused location manager could not been stopped, because at least one sub location manager is not supported.");
		if(!this.isRequiredPermissionsGranted())
			throw new LocationManagerException("The fused location manager could not been stopped, because the required permissions of at least one sub location manager are not granted.");
		
		// There is no running check here; the base implementation already ignores stop when it is
		// not running.
		for(LocationManagerInterface locationManager:this.supportedLocationManagers)
			locationManager.stopLocationRequesting();
	}
	
	@Override
	public final void addListener(final LocationManagerListener listener) {
		if(listener==null)
			throw new ArgumentNullException();
		
		// These listeners are separate from the sub-managers' listeners and receive events only
		// through the handlers below.
		this.listeners.add(listener);
	}

	@Override
	public final void onProviderLocationManagerLocationChanged(final LocationManagerInterface locationManager,final Location location) {
		if(locationManager==null)
			throw new ArgumentNullException();
		if(location==null)
			throw new ArgumentNullException();
		
		final Location oldLocation=this.location;
		final LocationAccuracyComparator comparator=this.locationAccuracyComparator;
		
		// The first location is always accepted; after that only a compare result of exactly 1
		// counts as better, so equal or worse fixes are dropped without notifying listeners.
		if(oldLocation==null||(comparator.compare(location,oldLocation)==1)) { //better location than the old one
			this.location=location;
			this.providerLocationManagerOfLastLocation=locationManager;
			
			//raise the event
			if(locationManager==null)
				throw new ArgumentNullException();
			if(location==null)
				throw new ArgumentNullException();
			
			// Listeners see the originating sub-manager rather than this fused manager, the same
			// one stored in providerLocationManagerOfLastLocation.
			for(LocationManagerListener listener:this.listeners)
				listener.onProviderLocationManagerLocationChanged(locationManager,location);
		}
	}

	@Override
	public final void onProviderLocationManagerStatusChanged(final LocationManagerInterface locationManager,final LocationManagerRunningStatus status) {
		if(locationManager==null)
			throw new ArgumentNullException();
		if(status==null)
			throw new ArgumentNullException();
		
		if(locationManager==null)
			throw new ArgumentNullException();
		if(status==null)
			throw new ArgumentNullException();
		
		// Every sub-manager status is passed on as is; the combined status is available only
		// through getRunningStatus.
		for(LocationManagerListener listener:this.listeners)
			listener.onProviderLocationManagerStatusChanged(locationManager,status);
		
	}

	@Override
	public final void onProviderLocationManagerProviderStatusChanged(LocationManagerInterface locationManager,boolean isProviderEnabled) {
        if(locationManager==null)
            throw new ArgumentNullException();

        if(locationManager==null)
            throw new ArgumentNullException();

        // Enabled and disabled events from any sub-manager are passed on unchanged; the combined
        // state comes from isLocationProviderEnabled.
        for(LocationManagerListener listener:this.listeners)
            listener.onProviderLocationManagerProviderStatusChanged(locationManager,isProviderEnabled);
	}
}
