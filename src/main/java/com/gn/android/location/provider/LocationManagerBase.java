/*
 * Provides the shared machinery for a location manager bound to one Android provider, whose name
 * comes from the given LocationManagerType. The constructor looks up the system LocationManager
 * service and records once whether that provider exists on the device. Starting and stopping
 * require support and granted permissions, which subclasses define, and do nothing when the
 * manager is already in the requested state. While started, this object is the Android
 * LocationListener: its callbacks cache the newest location and pass each event on to the
 * registered LocationManagerListeners, naming this manager as the source.
 */
package com.gn.android.location.provider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.gn.common.exception.ArgumentNullException;

import java.util.HashSet;

/**
 * A location manager abstract class which contains some basic properties and methods of a location manager, minimizes code redundance.
 * 
 */
public abstract class LocationManagerBase implements LocationListener,LocationManagerInterface {
	private final LocationManagerType locationManagerType;
	public final Context context;
	/**
	 * Fixed at construction, so a provider that appears later is not detected.
	 */
	private final boolean supported;
	public final LocationManager locationManagerService;
	/**
	 * A set, so a listener added twice still receives each event once.
	 */
	private final HashSet<LocationManagerListener> listeners;
	/**
	 * Reset to UNKNOWN on every start and stop, and replaced by provider status callbacks in
	 * between.
	 */
	private LocationManagerRunningStatus runningStatus;
	private boolean running;
	private Location location;
	private final int updateIntervalMillis,minDistanceBeforeUpdateInMeters;
	
	public LocationManagerBase(final LocationManagerType locationManagerType,final Context context) {
		if(locationManagerType==null)
			throw new ArgumentNullException();
		if(context==null)
			throw new ArgumentNullException();
		
		this.locationManagerType=locationManagerType;
		this.updateIntervalMillis=5000;//5s; min time between location updates
		this.minDistanceBeforeUpdateInMeters=0;//m; updates even if we haven't moved
		
		this.context=context;
		// Throws here rather than keeping a null service, so later methods use the service without
		// checking it.
		this.locationManagerService=(LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		if(this.locationManagerService==null)
			throw new LocationManagerException("The location manager could not been created, because the location manager service could not been retrieved");

		// For example, for GPS this checks whether the "gps" name is among all providers the
		// device reports, whether enabled or not.
		this.supported=this.locationManagerService.getAllProviders().contains(this.locationManagerType.name);
		this.listeners=new HashSet<LocationManagerListener>();
		this.setRunningStatus(LocationManagerRunningStatus.UNKNOWN);
		this.location=null;
		this.running=false;
	}
	
	@Override
	public final boolean isSupported() {
		return this.supported;
	}
	
	@Override
	public final LocationManagerRunningStatus getRunningStatus() {
		return this.runningStatus;
	}
	
	private void setRunningStatus(LocationManagerRunningStatus status) {
		if(status==null)
			throw new ArgumentNullException();
		
		this.runningStatus=status;
	}
	
	@Override
	public final boolean isRunning() {
		return this.running;
	}
		
	@Override
	public final boolean isLocationProviderEnabled() {
		final String locationProviderName=this.locationManagerType.name;
		// Support is checked before permissions, so an unsupported provider reports that reason
		// even when permissions are also missing.
		if(!this.supported)
			throw new LocationManagerException("The enabled state of the location provider could not been checked, because the location provider \""+locationProviderName+"\" is not supported.");
		if(!this.isRequiredPermissionsGranted())
			throw new LocationManagerException("The enabled state of the location provider could not been checked, because the required permissions for the location provider \""+locationProviderName+"\" are not granted.");
		else
			return this.locationManagerService.isProviderEnabled(locationProviderName);
	}
	
	@Override
	public void startLocationRequesting() {
		final String locationProviderName=this.locationManagerType.name;
		if(!this.supported)
			throw new LocationManagerException("The location manager for the location provider \""+locationProviderName+"\" could not been started, because the location provider is not supported by this device.");
		if(!this.isRequiredPermissionsGranted())
			throw new LocationManagerException("The location manager for the location provider \""+locationProviderName+"\" could not been started, because the required permissions are not granted.");
		if(!this.isRunning()) {
			// The cached position goes to listeners synchronously, before updates are requested,
			// so they get a position at once if the provider already has one.
			final Location lastLocation=this.locationManagerService.getLastKnownLocation(locationProviderName);
			if(lastLocation!=null) {
				this.location=lastLocation;
				this.raiseLocationChangedEvent(lastLocation);
			}
			// With 5000 ms and 0 m, updates may arrive about every five seconds even without
			// movement; passing this routes them to onLocationChanged.
			this.locationManagerService.requestLocationUpdates(locationProviderName,this.updateIntervalMillis,this.minDistanceBeforeUpdateInMeters,this);
			// Set only after the request returns, so a request that throws leaves the manager
			// marked as stopped.
			this.running=true;
			this.setRunningStatus(LocationManagerRunningStatus.UNKNOWN);
		}
	}
	
	@Override
	public void stopLocationRequesting() {
		final String locationProviderName=this.locationManagerType.name;
		if(!this.supported)
			throw new LocationManagerException("The location manager for the location provider \""+locationProviderName+"\" requesting not been stopped, because the location provider is not supported by this device.");
		if(!this.isRequiredPermissionsGranted())
			throw new LocationManagerException("The location manager for the location provider \""+locationProviderName+"\" could not been stopped, because the required permissions are not granted.");
		if(this.isRunning()) {
			// Removes all update registrations held by this listener.
			this.locationManagerService.removeUpdates(this);
			this.running=false;
			this.setRunningStatus(LocationManagerRunningStatus.UNKNOWN);
		}
	}
	
	@Override
	public final void addListener(final LocationManagerListener listener) {
		if(listener==null)
			throw new ArgumentNullException();
		
		this.listeners.add(listener);
	}
	
	private void raiseLocationChangedEvent(final Location location) {
		if(location==null)
			throw new ArgumentNullException();
		
		for(LocationManagerListener listener:this.listeners)
			listener.onProviderLocationManagerLocationChanged(this,location);
	}
	
	private void raiseProviderStatusChangedEvent(final boolean enabled) {
		for(LocationManagerListener listener:this.listeners)
			listener.onProviderLocationManagerProviderStatusChanged(this,enabled);
	}

    @Override
	public void onLocationChanged(Location location) {
		// Null locations are dropped without notifying listeners.
		if(location!=null) {
			this.location=location;
			this.raiseLocationChangedEvent(location);
		}
	}

    @Override
	public void onStatusChanged(String s, int status, Bundle bundle) {
		// Unknown ids fall back to UNKNOWN; for example, Android status 2 maps to AVAILABLE and 0
		// maps to OUT_OF_SERVICE.
		final LocationManagerRunningStatus statusEnumValue=LocationManagerRunningStatus.get(status);
		// The new status is stored before listeners are told, so getRunningStatus already returns
		// it inside their callbacks.
		this.setRunningStatus(statusEnumValue);
		
		if(statusEnumValue==null)
			throw new ArgumentNullException();
			
		for(LocationManagerListener listener:this.listeners)
			listener.onProviderLocationManagerStatusChanged(this,statusEnumValue);
	}

    @Override
	public void onProviderEnabled(String s) {
		// The provider name is ignored; listeners receive only the enabled flag and this manager.
		this.raiseProviderStatusChangedEvent(true);
	}

    @Override
	public void onProviderDisabled(String s) {
		this.raiseProviderStatusChangedEvent(false);
	}
}
