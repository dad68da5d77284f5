/*
 * Declination manager whose methods do nothing: listeners are never stored or notified, locations
 * are ignored, and starting or stopping requests has no effect.
 */
package com.gn.android.compass.model.sensor.compass.declination;

import android.location.Location;

/**
 * Mock object of GeomagneticDeclinationManagerInterface
 */
public class MockGeomagneticDeclinationManager implements GeomagneticDeclinationManagerInterface {
    @Override
    public void addDeclinationListener(GeomagneticDeclinationInterface declinationListener) {

    }

    @Override
    public void removeDeclinationListener(GeomagneticDeclinationInterface declinationListener) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void startLocationRequesting() {

    }

    @Override
    public void stopLocationRequesting() {

    }

    @Override
    public boolean isLocationFound() {
        // No location is ever found, so callers always see the no-location state.
        return false;
    }
}
