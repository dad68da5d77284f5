/*
 * Do-nothing implementation of the declination manager interface. It stores no listeners, never
 * starts location updates and always reports that no location was found, so its clients never
 * receive a declination.
 */
package com.gn.android.compass.model.geomagnetism;

import android.location.Location;

public class MockGeomagneticDeclinationManager implements
        GeomagneticDeclinationManagerInterface {

    @Override
    public void addDeclinationListener(GeomagneticDeclinationInterface listener) { }

    @Override
    public void removeDeclinationListener(GeomagneticDeclinationInterface listener) { }

    @Override
    public void onLocationChanged(Location location) { }

    @Override
    public void startMeasuring() { }

    @Override
    public void stopMeasuring() { }

    @Override
    public boolean isLocationFound() {
        return false;
    }
}
