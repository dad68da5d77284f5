/*
 * Turns location fixes into a magnetic declination and passes it on to registered listeners.
 * startMeasuring checks that some location source exists, then registers this object with the
 * network and/or GPS provider. Each fix reaches onLocationChanged, which builds a GeomagneticField
 * for the current time, stores the declination, the found flag and the fix, and then calls every
 * listener. stopMeasuring unregisters from both providers. Until the first fix arrives, the
 * declination is 0, the found flag is false and the location is an empty Location with zero
 * coordinates.
 */
package com.gn.android.compass.model.geomagnetism;

import android.content.Context;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.gn.android.model.gps.Gps;
import com.gn.android.settings.model.NetworkLocation;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

public class GeomagneticDeclinationManager implements
        GeomagneticDeclinationManagerInterface, LocationListener {


    // attributes
    private final Context context;
    /**
     * Listeners are called in the order they were added. add does not check for duplicates, so a
     * listener added twice is called twice per fix.
     */
    private final LinkedList<GeomagneticDeclinationInterface> declinationListener;
    /**
     * Fetched once in the constructor. The static helper throws instead of returning null, so this
     * field is never null.
     */
    private final LocationManager locationManager;
    
    /**
     * Degrees east of true north. It stays 0 until a fix with non-zero coordinates arrives.
     */
    private float declination;
    private boolean locationFound;
    /**
     * Never null: setLocation rejects null, and the constructor starts with an empty Location.
     */
    private Location location;
    
    
    // constructors
    public GeomagneticDeclinationManager(Context context) {
        if (context == null) {
            throw new ArgumentNullException();
        }
        
        this.context = context;
        this.declinationListener = new LinkedList<GeomagneticDeclinationInterface>();
        this.locationManager = getLocationManager(context);
        
        // The starting state stands for "no position yet", so getters called before any fix return
        // 0, false and zero coordinates.
        setDeclination(0);
        setLocationFound(false);
        setLocation(new Location(""));
    }
    
    // accessors
    public Context getContext() {
        return this.context;
    }
    
    private LinkedList<GeomagneticDeclinationInterface> getDeclinationListener() {
        return this.declinationListener;
    }

    private LocationManager getLocationManager() {
        return this.locationManager;
    }
    
    public float getDeclination() {
        return this.declination;
    }
    
    /**
     * This method gets whether an accurate location was already found to calculate
     * an accurate geomagnetic field declination.
     * 
     * @return Whether an accurate location was already found.
     */
    public boolean isLocationFound() {
        return this.locationFound;
    }
    
    public Location getLocation() {
        return this.location;
    }
    
    
    // mutators
    private void setDeclination(float declination) {
        this.declination = declination;
    }
    
    private void setLocationFound(boolean locationFound) {
        this.locationFound = locationFound;
    }
    
    private void setLocation(Location location) {
        if (location == null) {
            throw new ArgumentNullException();
        }
        
        this.location = location;
    }
    
    
    // methods
    @Override
    public void addDeclinationListener(GeomagneticDeclinationInterface listener) {
        if (listener == null) {
            throw new ArgumentNullException();
        }
        
        getDeclinationListener().add(listener);
    }
    
    @Override
    public void removeDeclinationListener(GeomagneticDeclinationInterface listener) {
        if (listener == null) {
            throw new ArgumentNullException();
        }
        
        // LinkedList.remove drops only the first matching entry and does nothing if the listener
        // is absent, so a listener added twice needs two removals.
        getDeclinationListener().remove(listener);
    }

    @Override
    public void onLocationChanged(Location location) {
        // GeomagneticField takes float coordinates, so the double values from the fix are narrowed
        // and lose some precision.
        float latitude = (float)location.getLatitude();
        float longitude = (float)location.getLongitude();
        float altitude = (float)location.getAltitude();
        // The model date comes from the device clock at the time of the callback, not from the
        // fix's own timestamp.
        long timeInMilliseconds = System.currentTimeMillis();

        GeomagneticField field = new GeomagneticField(latitude, longitude, altitude,
                timeInMilliseconds);
        
        float declination = 0.0f;
        boolean declinationFound = false;
        // only use the declination if it was calculated for an existing position
        if (!(latitude == 0.0f && longitude == 0.0f && altitude == 0.0f)) {
            declination = field.getDeclination();
            declinationFound = true;
        }
        
        // set the geomagnetic field declination
        setDeclination(declination);
        // set whether a position was found
        setLocationFound(declinationFound);
        // set the current location
        setLocation(location);
        
        // update each listener
        LinkedList<GeomagneticDeclinationInterface> listeners = getDeclinationListener();
        // Listeners run synchronously inside the location callback. Adding or removing a listener
        // from within onDeclinationChanged would make this LinkedList iteration throw
        // ConcurrentModificationException.
        for (GeomagneticDeclinationInterface listener : listeners) {
            listener.onDeclinationChanged(declination, declinationFound);
        }
    }

    /**
     * Changes in provider state and status are ignored here, so listeners only ever receive
     * onDeclinationChanged calls.
     */
    @Override
    public void onProviderDisabled(String provider) { }

    @Override
    public void onProviderEnabled(String provider) { }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }

    @Override
    public void startMeasuring() {
        // This uses the same check as isSupported, so it only throws when the device has neither
        // GPS nor network location.
        if (!GeomagneticDeclinationManager.isSupported(getContext())) {
            throw new LocationRetrievementNotSupported("The geomagnetic field declination " +
                    "measuring could not be started, because the device does not support " +
                    "any location reporting method.");
        }
        
        NetworkLocation networkLocation = new NetworkLocation(getContext());
        if (networkLocation.isSupported()) {
            // Updates come at most every 60000 ms with no minimum distance. When both providers
            // are registered, they feed the same callback, and the most recent fix from either one
            // replaces the stored state.
            getLocationManager().requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    60000L, 0f, this);
        }
        
        Gps gps = new Gps(getContext());
        if (gps.isSupported()) {
            getLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    60000L, 0f, this);
        }
    }

    @Override
    public void stopMeasuring() {
        // Removes this listener from every provider it was registered with in startMeasuring.
        getLocationManager().removeUpdates(this);
    }
    
    /**
     * This method gets the current position in the format
     * "N latitude E longitude", both given in decimal degrees.
     * 
     * @return The current position.
     */
    public String getLocationString() {
        // The "N" and "E" prefixes are fixed, so a southern or western coordinate appears as a
        // negative number after N or E.
        double latitude = getLocation().getLatitude();
        String latitudeString = Location.convert(latitude, Location.FORMAT_DEGREES);
        double longitude = getLocation().getLongitude();
        String longitudeString = Location.convert(longitude, Location.FORMAT_DEGREES);
        
        return "N " + latitudeString + " E " + longitudeString;
    }
    
    
    // static methods
    public static boolean isSupported(Context context) {
        if (context == null) {
            throw new ArgumentNullException();
        }
        
        Gps gps = new Gps(context);
        NetworkLocation networkLocation = new NetworkLocation(context);
        
        // True if at least one of the two location sources is available.
        return gps.isSupported() || networkLocation.isSupported();
    }
    
    private static LocationManager getLocationManager(Context context) {
        if (context == null) {
            throw new ArgumentNullException();
        }
        
        // getSystemService can return null, so null is turned into an exception here. This lets
        // the constructor rely on a non-null manager.
        LocationManager locationManager = (LocationManager)context.getSystemService(
                Context.LOCATION_SERVICE);
        if (locationManager == null) {
            throw new RuntimeException("The location manager could not been retrieved, " +
                    "because the manager name is invalid.");
        }
        
        return locationManager;
    }
}
