/*
 * Wraps a Google Play services client with the fused location provider and passes each location
 * fix or connection failure on to the registered CustomLocationListener objects. The constructor
 * builds the client and a fixed request. startRequestingLocationUpdates only connects, and the
 * update request itself is issued in onConnected once the connection is up. Fixes then arrive in
 * onLocationChanged, which forwards them in registration order. stopRequestingLocationUpdates
 * removes the update request only while connected, then disconnects.
 */
package com.gn.android.common.model.googleplayservice;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.gn.common.exception.ArgumentNullException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.LinkedList;

public class CustomLocationManager implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	
	
	//**********************************************GETTER UND SETTER**********************************************
	
	private final Context context;
	/**
	 * Built once in the constructor with this object as both connection and failure callback, so
	 * the connect outcome comes back to this instance.
	 */
	private final GoogleApiClient apiClient;
	/**
	 * Listeners are notified in the order they were added; a listener added twice is notified
	 * twice, and removeListener drops only its first occurrence.
	 */
	private final LinkedList<CustomLocationListener> locationListeners;
	private final LocationRequest locationRequest;
	
	
	public Context getContext() {
		return this.context;
	}
	
	
	private GoogleApiClient getApiClient() {
		return this.apiClient;
	}
	
	
	private LinkedList<CustomLocationListener> getLocationListeners() {
		return this.locationListeners;
	}
	
	
	private LocationRequest getLocationRequest() {
		return this.locationRequest;
	}
	
	
	//**********************************************KONSTRUKTOR**********************************************
	
	public CustomLocationManager(Context context) throws ArgumentNullException {
		// setze den übergebenen context
		if (context == null)
			throw new ArgumentNullException();
		else
			this.context = context;
		
		
		// setze unseren google api client
		GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(context);
		apiClientBuilder.addApi(LocationServices.API);
		apiClientBuilder.addConnectionCallbacks(this);
		apiClientBuilder.addOnConnectionFailedListener(this);
		this.apiClient = apiClientBuilder.build();
		
		
		// setze unseren location request
		LocationRequest locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		// Intervals are in milliseconds: fixes are wanted about every 60000 ms (one minute), and
		// may come as often as every 1000 ms.
		locationRequest.setInterval(60000);
		locationRequest.setFastestInterval(1000);
		this.locationRequest = locationRequest;
		
		
		// lege die liste der informations listener an
		this.locationListeners = new LinkedList<CustomLocationListener>();
	}
	
	
	//**********************************************APPLICATION CONNECTION**********************************************
	
	public void startRequestingLocationUpdates() {
		// Only starts the connection; updates begin later in onConnected, so no location arrives
		// if the connection fails.
		getApiClient().connect();
	}
	

	public void stopRequestingLocationUpdates() {
		// Removing updates needs a connected client; the check skips it when the connection never
		// came up or is not up now, while disconnect runs either way.
		if (getApiClient().isConnected())
			LocationServices.FusedLocationApi.removeLocationUpdates(getApiClient(), this);
		getApiClient().disconnect();
	}
	
	
	//**********************************************METHODEN**********************************************
	
	public void addListener(CustomLocationListener listener) {
		if (listener == null)
			throw new ArgumentNullException();
		else
			getLocationListeners().add(listener);
	}
	
	
	public void removeListener(CustomLocationListener listener) {
		if (listener == null)
			throw new ArgumentNullException();
		else
			getLocationListeners().remove(listener);
	}
	
	
	//**********************************************LISTENER**********************************************
	
	@Override
	public void onConnected(Bundle bundle) {
		// begin receiving the location updates
		System.out.println("GoogleApiClient connected");
		// Registers this object as the fused-provider callback, so each fix is delivered to
		// onLocationChanged below.
		LocationServices.FusedLocationApi.requestLocationUpdates(getApiClient(), getLocationRequest(), this);
	}
	
	
	@Override
	public void onConnectionSuspended(int cause) {
		System.out.println("GoogleApiClient connection suspended with code " + cause);
	}


	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// write this error into the log output
		System.out.println("GoogleApiClient connection failed with code " + result.getErrorCode());
		// The shared helper turns the error code into a message and logs it, except for network
		// errors and success.
		GoogleServiceManager.logConnectionError(result, getContext());
		
		// don't forget to alert all stored listeners
		for (CustomLocationListener listener : getLocationListeners())
			listener.onLocationError(result);
	}
	
	
	@Override
	public void onLocationChanged(Location location) {
		// alert the listeners
		System.out.println("--------------------- LOCATION = " + location.toString());
		for (CustomLocationListener listener : getLocationListeners())
			listener.onLocationChanged(location);
	}
	
}
