package com.gn.android.compass.model.geomagnetism;

import android.location.Location;

/**
 * The contract for a source of geomagnetic declination that notifies listeners and can be started
 * and stopped.
 */
public interface GeomagneticDeclinationManagerInterface {

    /**
     * This method adds the passed object to the list of elements that are updated if
     * the geomagnetic declination changes.
     * 
     * @param listener The listener that should be added to the list.
     */
    public abstract void addDeclinationListener(GeomagneticDeclinationInterface listener);

    /**
     * This method removes the passed object from the list of elements that are updated if
     * the geomagnetic declination changes.
     * 
     * @param listener The listener that should be removed from the list.
     */
    public abstract void removeDeclinationListener(GeomagneticDeclinationInterface listener);
    
    /**
     * Whether an accurate location was already found to calculate
     * an accurate geomagnetic field declination.
     * 
     * @return True if an accurate location was found, otherwise False.
     */
    public boolean isLocationFound();

    /**
     * Receives a new position; implementations work out the declination from it.
     */
    public abstract void onLocationChanged(Location location);

    /**
     * This method starts the measuring of the geomagnetic field
     * declination.
     * 
     * @exception LocationRetrievementNotSupported the location retrievement is not supported.
     */
    public abstract void startMeasuring();

    /**
     * This method stops the measuring of the geomagnetic field
     * declination.
     */
    public abstract void stopMeasuring();

}
