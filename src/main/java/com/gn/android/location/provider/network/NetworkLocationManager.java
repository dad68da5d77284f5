/*
 * Specializes the location-manager base for the network provider type. It declares coarse location
 * as its required permission but treats the requirement as met when either coarse or fine location
 * is granted.
 */
package com.gn.android.location.provider.network;

import android.Manifest.permission;
import android.content.Context;

import com.gn.android.common.model.permission.PermissionChecker;
import com.gn.android.location.provider.LocationManagerBase;
import com.gn.android.location.provider.LocationManagerType;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * {@code NetworkLocationManager} is a {@link LocationManagerBase} subclass.
 * 
 */
public final class NetworkLocationManager extends LocationManagerBase {

    private final Set<String> requiredPermissions;

    public NetworkLocationManager(final Context context) {
        super(LocationManagerType.NETWORK, context);
        // Initialize members
        Set<String> requiredPermissions = new HashSet<String>();
        requiredPermissions.add(permission.ACCESS_COARSE_LOCATION);
        // Read-only view, so callers cannot change the declared permission set.
        this.requiredPermissions = Collections.unmodifiableSet(requiredPermissions);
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
        // Built on the application context, as in the GPS variant.
        PermissionChecker permissionChecker = new PermissionChecker(this.context.getApplicationContext());

        boolean coarseLocationPermissionGranted = permissionChecker.isPermissionGranted(permission.ACCESS_COARSE_LOCATION);

        boolean fineLocationPermissionGranted = permissionChecker.isPermissionGranted(permission.ACCESS_FINE_LOCATION);

        // Either permission is enough. For example, with only fine location granted this returns
        // true, even though the declared set lists coarse location alone.
        return coarseLocationPermissionGranted || fineLocationPermissionGranted;
    }
}
