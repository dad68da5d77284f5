package com.gn.android.compass.model.sensor.compass.declination;

/**
 * Listener interface for the geomagnetic declination manager
 */
public interface GeomagneticDeclinationInterface {
    /**
     * method will be call if the declination changes
     *
     * @param declination new geomagnetic declination, null is allowed in case the location was
     *                    invalid or not found
     */
    public void onDeclinationChanged(Float declination);
    
    /**
     * Passes on that a location provider was switched on, by name.
     */
    public void onProviderEnabled(String provider);
    
    /**
     * Passes on that a location provider was switched off, by name.
     */
    public void onProviderDisabled(String provider);
}
