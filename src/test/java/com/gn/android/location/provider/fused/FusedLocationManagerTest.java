/*
 * Checks the GPS, network and fused location managers against Robolectric's location service. It
 * tests what each reports for support, required permissions and provider state. It then tests the
 * fused manager delivering the last known fix when it starts, keeping only the better of later
 * fixes, and removing its listeners when it stops. JUnit creates a new instance for each test, so
 * the fields, including the delivered list, start fresh. createFused adds a new GPS and a new
 * network manager and a listener that appends each delivered location.
 */
package com.gn.android.location.provider.fused;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.gn.android.location.provider.LocationManagerInterface;
import com.gn.android.location.provider.LocationManagerListener;
import com.gn.android.location.provider.LocationManagerRunningStatus;
import com.gn.android.location.provider.gps.GpsLocationManager;
import com.gn.android.location.provider.network.NetworkLocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Location for true north: the GPS and network managers, fused as the compass screen fuses them. */
@RunWith(RobolectricTestRunner.class)
public class FusedLocationManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLocationManager shadowLocationManager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    private final List<Location> delivered = new ArrayList<>();

    /**
     * Longitude is fixed at 11.5. Wall time and elapsed realtime come from the same seconds, so
     * fixes are consistently ordered by age: 105 s gives 105,000,000,000 ns and a time of
     * 1,700,000,105,000 ms.
     */
    private static Location fix(String provider, double latitude, float accuracyMeters, long elapsedSeconds) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(11.5);
        location.setAccuracy(accuracyMeters);
        location.setTime(1_700_000_000_000L + elapsedSeconds * 1000);
        location.setElapsedRealtimeNanos(elapsedSeconds * 1_000_000_000L);
        return location;
    }

    private FusedLocationManager createFused() {
        FusedLocationManager fused = new FusedLocationManager(app);
        fused.addLocationManager(new GpsLocationManager(app));
        fused.addLocationManager(new NetworkLocationManager(app));
        fused.addListener(new LocationManagerListener() {
            @Override public void onProviderLocationManagerLocationChanged(LocationManagerInterface manager, Location location) { delivered.add(location); }
            @Override public void onProviderLocationManagerStatusChanged(LocationManagerInterface manager, LocationManagerRunningStatus status) { }
            @Override public void onProviderLocationManagerProviderStatusChanged(LocationManagerInterface manager, boolean enabled) { }
        });
        return fused;
    }

    @Test
    public void providersReportSupportPermissionAndEnabledState() {
        GpsLocationManager gps = new GpsLocationManager(app);
        NetworkLocationManager network = new NetworkLocationManager(app);
        FusedLocationManager fused = createFused();
        assertTrue(gps.isSupported() && network.isSupported() && fused.isSupported());
        // The fused manager requires both permissions, the union of those of its two managers.
        assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)), fused.getRequiredPermissions());
        assertFalse(gps.isRequiredPermissionsGranted() || network.isRequiredPermissionsGranted() || fused.isRequiredPermissionsGranted());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertTrue(network.isRequiredPermissionsGranted());
        // Coarse location alone satisfies the network manager but not the GPS manager or the fused
        // one.
        assertFalse(gps.isRequiredPermissionsGranted() || fused.isRequiredPermissionsGranted());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(fused.isRequiredPermissionsGranted());
        shadowLocationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowLocationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertFalse(gps.isLocationProviderEnabled());
        assertTrue(network.isLocationProviderEnabled());
        // With GPS off and network on, the fused manager still reports its provider as enabled.
        assertTrue(fused.isLocationProviderEnabled());
    }

    @Test
    public void deliversTheLastKnownFixThenUpdatesAndKeepsTheBetterFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowLocationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowLocationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The last known GPS fix: latitude 48.0, 10 m accurate, at 100 s.
        Location lastKnown = fix(LocationManager.GPS_PROVIDER, 48.0, 10f, 100);
        shadowLocationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, lastKnown);

        FusedLocationManager fused = createFused();
        fused.startLocationRequesting();
        assertTrue(fused.isRunning());
        // The last known fix is delivered during startLocationRequesting itself, before any
        // idling.
        assertEquals(1, delivered.size());
        assertEquals(48.0, delivered.get(0).getLatitude(), 1e-9);

        // a coarser network fix a few seconds later is not better than the GPS fix
        shadowLocationManager.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 48.1, 500f, 105));
        // a newer, as accurate GPS fix replaces it
        shadowLocationManager.simulateLocation(fix(LocationManager.GPS_PROVIDER, 48.2, 8f, 110));
        shadowOf(Looper.getMainLooper()).idle();
        // Only two deliveries: the network fix (500 m at 105 s) is dropped against the 10 m GPS
        // fix, and the GPS fix at 110 s with 8 m is delivered.
        assertEquals(2, delivered.size());
        assertEquals(48.2, delivered.get(1).getLatitude(), 1e-9);

        fused.stopLocationRequesting();
        assertFalse(fused.isRunning());
        // Stopping removes every update listener the managers registered with the location
        // service.
        assertTrue(shadowLocationManager.getLocationUpdateListeners().isEmpty());
    }
}
