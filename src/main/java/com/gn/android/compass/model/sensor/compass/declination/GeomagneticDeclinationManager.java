/*
 * Turns location updates into the geomagnetic declination at that place, using the Android
 * GeomagneticField model. The constructor builds a GPS/network location manager and registers
 * itself as its location listener. startLocationRequesting and stopLocationRequesting only forward
 * to that manager, so no updates arrive until start is called. Each update computes the
 * declination at the current time, stores it when the location is usable and notifies every
 * registered declination listener. Provider and status callbacks are ignored.
 */
package com.gn.android.compass.model.sensor.compass.declination;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.gn.android.common.model.location.GpsNetworkLocationManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

/**
 * Manager for the geomagnetic declination
 *
 * Precondition: the application is allowed to use the location manager
 *
 * Make sure, you use
 * startLocationRequesting() and stopLocationRequesting() at the right time
 */
public class GeomagneticDeclinationManager implements GeomagneticDeclinationManagerInterface,
                                                      LocationListener {
    /**
     * Owned by this manager; it is the source of every onLocationChanged call and of the location
     * settings the getters expose.
     */
    private final GpsNetworkLocationManager locationManager;

    private final Context context;
    
    /**
     * Holds listeners in registration order; duplicates are allowed, so a listener added twice is
     * notified twice and one remove call drops only one occurrence.
     */
    private final LinkedList<GeomagneticDeclinationInterface> declinationListener;
    
    /**
     * Holds the last valid declination in degrees, positive east, and is 0 until the first usable
     * location arrives.
     */
    private float declination;
    
    // constructors
    
    public GeomagneticDeclinationManager(Context context, boolean gpsEnabled,
                                         boolean networkLocationEnabled, int requestIntervalMillis,
                                         int minDistanceMeters) {
        if (context == null) {
            throw new ArgumentNullException();
        }
        this.context = context;

        this.locationManager =
                new GpsNetworkLocationManager(gpsEnabled, networkLocationEnabled,
                                              requestIntervalMillis, minDistanceMeters, context);
        this.locationManager.addListener(this);
        
        this.declinationListener = new LinkedList<>();
        
        // Starts at 0, so getDeclination has a value before any location is found.
        this.setDeclination(0f);
    }


    // getters
    
    public Context getContext() {
        return this.context;
    }

    private LinkedList<GeomagneticDeclinationInterface> getDeclinationListener() {
        return this.declinationListener;
    }
    
    private GpsNetworkLocationManager getLocationManager() {
        return this.locationManager;
    }
    
    public float getDeclination() {
        return this.declination;
    }
    
    // setters
    
    private void setDeclination(float declination) {
        this.declination = declination;
    }
    
    public Location getLocation() {
        return this.getLocationManager().getLocation();
    }
    
    public boolean isGpsEnabled() {
        return this.getLocationManager().isGpsEnabled();
    }
    
    public boolean isNetworkLocationEnabled() {
        return this.getLocationManager().isNetworkLocationEnabled();
    }
    
    public int getRequestInterval() {
        return this.getLocationManager().getRequestIntervalMillis();
    }
    
    public int getMinDistance() {
        return this.getLocationManager().getMinDistanceMeters();
    }

    @Override
    public boolean isLocationFound() {
        return this.getLocationManager().isLocationFound();
    }

    public boolean isGpsSupported() {
        return this.getLocationManager().isGpsSupported();
    }

    public boolean isNetworkLocationSupported() {
        return this.getLocationManager().isNetworkLocationSupported();
    }
    
    // listener
    
    @Override
    public void addDeclinationListener(GeomagneticDeclinationInterface declinationInterface) {
        // Null listeners are rejected here, so the notification loop never meets null.
        if (declinationInterface == null) {
            throw new ArgumentNullException();
        }
        
        this.getDeclinationListener().add(declinationInterface);
    }
    
    @Override
    public void removeDeclinationListener(GeomagneticDeclinationInterface declinationInterface) {
        if (declinationInterface == null) {
            throw new ArgumentNullException();
        }
        
        this.getDeclinationListener().remove(declinationInterface);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Location must not be null. Coordinates are narrowed to float because GeomagneticField
        // takes float latitude, longitude and altitude.
        float latitude = (float)location.getLatitude();
        float longitude = (float)location.getLongitude();
        float altitude = (float)location.getAltitude();
        // The model is evaluated at the current wall-clock time, not at the location's own fix
        // time.
        long time = System.currentTimeMillis();

        GeomagneticField field = new GeomagneticField(latitude, longitude, altitude, time);
        
        // get declination or, if location data is invalid (all values are zero), set declination to null
        Float declination = latitude == 0f && longitude == 0f && altitude == 0f ? null :
                            Float.valueOf(field.getDeclination());
        // A location at exactly 0, 0, 0 counts as invalid: listeners then receive null, while the
        // stored value, and so getDeclination, keeps the last valid declination.
        if (declination != null) {
            this.setDeclination(declination);
        }
        
        // update listener
        for (GeomagneticDeclinationInterface declinationInterface : this.getDeclinationListener()) {
            // Listeners are called synchronously on the thread delivering the location, in the
            // order they were added.
            declinationInterface.onDeclinationChanged(declination);
        }
    }
    
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // don't care
    }
    
    @Override
    public void onProviderEnabled(String provider) {
        // don't care
    }
    
    @Override
    public void onProviderDisabled(String provider) {
        // don't care
    }
    
    // methods
    
    @Override
    public void startLocationRequesting() {
        this.getLocationManager().startLocationRequesting();
    }
    
    @Override
    public void stopLocationRequesting() {
        this.getLocationManager().stopLocationRequesting();
    }
    
    /**
     * Support depends only on the location manager, not on any sensor.
     */
    public static boolean isSupported(Context context) {
        return GpsNetworkLocationManager.isSupported(context);
    }
}
