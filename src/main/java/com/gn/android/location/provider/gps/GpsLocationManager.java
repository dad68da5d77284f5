/*
 * Specializes the shared location-manager base for the GPS provider type and declares fine
 * location as its only required permission. It also acts as a GPS status listener. Each raw status
 * code is turned into an event enum value, with unknown codes becoming UNKNOWN, and stored as the
 * current event. The latest status snapshot is then fetched from the location service, reusing the
 * previous snapshot object. Starting and stopping requests are handed straight to the base class.
 * Until the first callback, the event is UNKNOWN and the snapshot is null.
 */
package com.gn.android.location.provider.gps;

import android.Manifest.permission;
import android.content.Context;
import android.location.GpsStatus;
import android.location.GpsStatus.Listener;

import com.gn.android.common.model.permission.PermissionChecker;
import com.gn.android.location.provider.LocationManagerBase;
import com.gn.android.location.provider.LocationManagerType;
import com.gn.common.exception.ArgumentNullException;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * {@code GpsLocationManager} is a {@link LocationManagerBase} subclass, which also listens to GPS status changes.
 */
public final class GpsLocationManager extends LocationManagerBase implements Listener {

    /**
     * Read-only view of the permission names this provider needs, fixed once in the constructor.
     */
    private final Set<String> requiredPermissions;

    /**
     * Most recent status event; it is never null, because the constructor seeds it with UNKNOWN
     * and setEvent rejects null.
     */
    private GpsLocationManagerEvent event;
    private final LinkedList<Object> extendedListeners;
    /**
     * Last status snapshot read from the location service; it is null until the first status
     * callback and is then passed back in to be refilled.
     */
    private GpsStatus eventStatus;

    // Constructor
    public GpsLocationManager(final Context context) {
        // context and locationManagerService, used later in this class, are fields of the base
        // class.
        super(LocationManagerType.GPS, context);
        // Initialize members
        Set<String> requiredPermissions = new HashSet<String>();
        requiredPermissions.add(permission.ACCESS_FINE_LOCATION);
        // The unmodifiable wrapper stops callers of getRequiredPermissions from adding or removing
        // entries.
        this.requiredPermissions = Collections.unmodifiableSet(requiredPermissions);

        this.extendedListeners = new LinkedList<Object>();
        // Seeded through the setter, so the non-null rule on event holds from construction on.
        this.setEvent(GpsLocationManagerEvent.UNKNOWN);
        this.eventStatus = null;
    }

    /**
     * Keeps event non-null by throwing ArgumentNullException on null input.
     */
    private void setEvent(final GpsLocationManagerEvent event) {
        // Check the parameter
        if (event == null) {
            throw new ArgumentNullException();
        }

        this.event = event;
    }

    // -----------------------------------------------------------------------------------------
    // Public Override Methods
    // -----------------------------------------------------------------------------------------

    @Override
    public final Set<String> getRequiredPermissions() {
        return this.requiredPermissions;
    }

    @Override
    public final boolean isRequiredPermissionsGranted() {
        // The checker is built on the application context, so the result does not depend on which
        // component's context was passed in.
        PermissionChecker permissionChecker = new PermissionChecker(this.context.getApplicationContext());

        // Check the input parameter
        Collection<String> permissionsToCheck = this.requiredPermissions;
        if (permissionsToCheck == null) {
            throw new ArgumentNullException();
        }

        boolean permissionsAreGranted = true;
        // Stops at the first permission not granted. An empty set would give true. With only fine
        // location required, the result equals whether fine location is granted.
        for (String currentPermission : permissionsToCheck) {
            if (!permissionChecker.isPermissionGranted(currentPermission)) {
                // The current permission is not granted
                permissionsAreGranted = false;
                break;
            }
        }

        return permissionsAreGranted;
    }

    /**
     * Starts location requesting. No GPS status listener is registered: nothing reads the GPS
     * status, and the GpsStatus API is gone from newer Android versions (SDK 35 under Robolectric
     * throws UnsupportedOperationException on it).
     */
    @Override
    public final void startLocationRequesting() {
        super.startLocationRequesting();
    }

    /**
     * Stops location requesting.
     */
    @Override
    public final void stopLocationRequesting() {
        super.stopLocationRequesting();
    }

    // -----------------------------------------------------------------------------------------
    // Public @Override Methods: Listener
    // -----------------------------------------------------------------------------------------

    @Override
    public final void onGpsStatusChanged(final int event) {
        // A code that matches no enum constant maps to UNKNOWN rather than null, so setEvent
        // accepts every value passed from here.
        GpsLocationManagerEvent gpsEvent = GpsLocationManagerEvent.get(event);
        this.setEvent(gpsEvent);

        // The previous snapshot is handed to getGpsStatus so it can be filled in place; on the
        // first callback it is null.
        this.eventStatus = this.locationManagerService.getGpsStatus(this.eventStatus);

        for (Object currentExtendedListener : this.extendedListeners) {
        }
    }
}
