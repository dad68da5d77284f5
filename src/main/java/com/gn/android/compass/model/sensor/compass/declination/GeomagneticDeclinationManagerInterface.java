/*
 * Defines what a declination manager offers: registering declination listeners, taking in
 * locations, starting and stopping location requests, and reporting whether a location was found.
 */
package com.gn.android.compass.model.sensor.compass.declination;

import android.location.Location;

/**
 * Interface of a declination manager
 */
public interface GeomagneticDeclinationManagerInterface {
    public void addDeclinationListener(GeomagneticDeclinationInterface declinationListener);
    
    public void removeDeclinationListener(GeomagneticDeclinationInterface declinationListener);

    public void onLocationChanged(Location location);
    
    public void startLocationRequesting();
    
    public void stopLocationRequesting();

    public boolean isLocationFound();
}
