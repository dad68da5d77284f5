package com.gn.android.compass.model.geomagnetism;

/**
 * An interface for classes that need to react on changes of the
 * geomagnetic field declination.
 *
 */
public interface GeomagneticDeclinationInterface {
    
    /**
     * This method informs the classes that implement this interface about a update of the
     * geomagnetic declination.
     * The declination is expressed in degrees and its values are in the range [-180; 180].
     * Positive values show the number of degrees to the east of True North,
     * while negative values show the number of degrees to the west.
     * 
     * @param declination - The updated geomagnetic declination.
     * @param locationFound - Indicates whether a location was already found to provide an
     *                        accurate declination calculation.
     */
    public void onDeclinationChanged(float declination, boolean locationFound);
    
    /**
     * Called when a location provider is switched off; the manager shown here leaves this callback
     * empty on its own side.
     */
    public void onProviderDisabled(String provider);
    
    /**
     * Called when a location provider is switched on; it carries only the provider name, not a
     * declination.
     */
    public void onProviderEnabled(String provider);
}
