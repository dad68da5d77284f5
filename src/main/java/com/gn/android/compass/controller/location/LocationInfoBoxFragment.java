/*
 * Shows the device location in an info box, using a fused location manager that onCreateDelegate
 * builds from a GPS manager and a network manager, with this fragment registered as its listener.
 * Requests start on resume and stop on pause or when resources are freed. Each listener callback
 * stores the newest fix and calls refreshLocationInfoBox, which copies the manager's state and the
 * location into the view and the popup. A tap walks the user through the first blocker found
 * (unsupported manager, missing permissions, disabled provider) and opens the popup of actions
 * only once a fix exists.
 */
package com.gn.android.compass.controller.location;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gn.android.common.controller.BaseFragment;
import com.gn.android.common.controller.dialog.MessageDialog;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.permission.RequestPermissionDialogListener;
import com.gn.android.common.model.permission.RequestPermissionsDialog;
import com.gn.android.location.LocationSettingsActivityUtilities;
import com.gn.android.location.provider.LocationManagerInterface;
import com.gn.android.location.provider.LocationManagerListener;
import com.gn.android.location.provider.LocationManagerRunningStatus;
import com.gn.android.location.provider.fused.FusedLocationManager;
import com.gn.android.location.provider.gps.GpsLocationManager;
import com.gn.android.location.provider.network.NetworkLocationManager;
import com.gn.common.exception.ArgumentNullException;

import software.gn.android.compass.lib.R;

/**
 * A fragment which shows the current location coordinates in an info box.
 */
public class LocationInfoBoxFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener, LocationManagerListener {

    /**
     * The location info box inside the fragment.
     */
    private LocationInfoBoxView locationInfoBox;
    /**
     * The popup menu for the location info box.
     */
    private LocationInfoBoxPopup popupMenu;
    /**
     * The location manager to use.
     */
    FusedLocationManager locationManager;
    /**
     * Holds the current location.
     */
    private Location location;

    /**
     * Creates a new instance.
     */
    public LocationInfoBoxFragment() {
        this.setTitle("Location Coordinates");
    }

    /**
     * Starts requesting only when the manager is supported and its permissions are granted,
     * otherwise it returns quietly so a later call, such as from onRequestPermissionsResult, can
     * try again. It reads the field without a null check, so onCreateDelegate must have run first.
     */
    private void tryStart() {
        FusedLocationManager locationManager = this.locationManager;
        if (!locationManager.isSupported() || !locationManager.isRequiredPermissionsGranted()) {
            return; // We cannot continue.
        }

        locationManager.startLocationRequesting();
    }

    /**
     * Uses the same guards as tryStart, so stop is only called under the conditions start needed,
     * and it also returns when no manager has been created yet.
     */
    private void tryStop() {
        FusedLocationManager locationManager = this.locationManager;
        if (locationManager == null || !locationManager.isSupported() || !locationManager.isRequiredPermissionsGranted()) {
            return; // We cannot continue.
        }

        locationManager.stopLocationRequesting();
    }

    /**
     * Refreshes the info box based on the current location and location manager settings.
     */
    private void refreshLocationInfoBox() {
        final FusedLocationManager locationManager = this.locationManager;
        final boolean locationManagerSupported = locationManager.isSupported();
        final boolean locationManagerPermissionsGranted = locationManager.isRequiredPermissionsGranted();
        // The provider state is only queried when the manager is supported and permitted,
        // otherwise it counts as disabled; an unsupported manager gives supported=false and
        // enabled=false, and the view then shows Unsupported.
        final boolean locationProviderEnabled = locationManagerSupported && locationManagerPermissionsGranted && locationManager.isLocationProviderEnabled();
        final Location location = this.location;
        final LocationInfoBoxView locationInfoBox = this.locationInfoBox;

        // Each setter on the view re-renders its text, so the text left after the last call
        // reflects all six values. The running status passed in must not be null or the view
        // throws.
        locationInfoBox.setLocation(location);
        locationInfoBox.setLocationManagerSupported(locationManagerSupported);
        locationInfoBox.setLocationManagerPermissionsGranted(locationManagerPermissionsGranted);
        locationInfoBox.setLocationManagerRunning(locationManager.isRunning());
        locationInfoBox.setLocationManagerRunningStatus(locationManager.getRunningStatus());
        locationInfoBox.setLocationProviderEnabled(locationProviderEnabled);

        // Keeps the popup's copy in step so its actions use the same fix the box shows. This needs
        // onCreateViewDelegate to have built the popup.
        popupMenu.location = location;
    }

    @Override
    protected final void onCreateDelegate() {
        final Context app = this.getContext().getApplicationContext();
        final GpsLocationManager gpsLocationManager = new GpsLocationManager(app);
        final NetworkLocationManager networkLocationManager = new NetworkLocationManager(app);
        final FusedLocationManager locationManager = new FusedLocationManager(app);

        // The fused manager combines both provider managers, and registering this fragment routes
        // location, status and provider changes to the callbacks below.
        locationManager.addLocationManager(gpsLocationManager);
        locationManager.addLocationManager(networkLocationManager);
        locationManager.addListener(this);

        this.locationManager = locationManager;
        // No fix is known until the first location callback, so the box shows state text until
        // then.
        this.location = null;
    }

    @Override
    protected final View onCreateViewDelegate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_location_info_box, container, false);
        LocationInfoBoxView locationInfoBox = (LocationInfoBoxView) view.findViewById(R.id.fragment_location_info_box);

        locationInfoBox.setOnClickListener(this);
        locationInfoBox.setOnLongClickListener(this);

        // The box must exist because refreshLocationInfoBox and onLongClick use it without further
        // checks.
        if (locationInfoBox == null) {
            throw new ArgumentNullException();
        }
        this.locationInfoBox = locationInfoBox;
        // The popup is anchored to the info box and must exist before the refresh below, which
        // writes its location.
        this.popupMenu = new LocationInfoBoxPopup(this.getActivity(), locationInfoBox);

        this.refreshLocationInfoBox();

        return view;
    }

    @Override
    protected final void onResumeDelegate() {
        // Starting first lets the refreshed box already show the running state.
        this.tryStart();
        this.refreshLocationInfoBox();
    }

    @Override
    protected final void onPauseDelegate() {
        this.tryStop();
    }

    @Override
    protected final void freeResources() {
        this.tryStop();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 0 is the request code used by the permission dialog in onClick, so only that result
        // retries starting; other codes are left to the base class.
        if (requestCode == 0) {
            this.tryStart();
        }
    }

    @Override
    public final void onProviderLocationManagerLocationChanged(LocationManagerInterface locationManager, Location location) {
        // Stored before refreshing because refreshLocationInfoBox reads the field, not the
        // argument.
        this.location = location;
        this.refreshLocationInfoBox();
    }

    @Override
    public final void onProviderLocationManagerStatusChanged(LocationManagerInterface locationManager, LocationManagerRunningStatus locationManagerStatus) {
        this.refreshLocationInfoBox();
    }

    @Override
    public final void onProviderLocationManagerProviderStatusChanged(LocationManagerInterface locationManager, boolean providerEnabled) {
        this.refreshLocationInfoBox();
    }

    // Listener:

    @Override
    public void onClick(final View v) {
        final FusedLocationManager locationManager = this.locationManager;
        final Context context = this.getContext();

        // The checks run in order and the first failing one ends the tap with its own dialog or
        // action, so the popup opens only when the manager is supported, permitted and has a fix.
        try {
            if (!locationManager.isSupported()) {
                final String title = this.getString(R.string.fragment_location_info_box_dialog_location_manager_unsupported_title);
                final String message = this.getString(R.string.fragment_location_info_box_dialog_location_manager_unsupported_message);

                new MessageDialog(title, message, this.getContext()).show();
                return;
            }

            if (!locationManager.isRequiredPermissionsGranted()) {
                final String title = this.getString(R.string.fragment_location_info_box_dialog_permission_needed_title);
                final String message = this.getString(R.string.fragment_location_info_box_dialog_permission_needed_message);

                final RequestPermissionsDialog requestPermissionsDialog = new RequestPermissionsDialog(title, message, this.getContext());
                requestPermissionsDialog.setMessage(message);
                requestPermissionsDialog.listener = new RequestPermissionDialogListener() {
                    @Override
                    public void onRequestPermissionDialogRequestPermissions() {
                        // Asks for the manager's own permission list with code 0, so the result
                        // reaches the retry branch in onRequestPermissionsResult.
                        requestPermissions(LocationInfoBoxFragment.this.locationManager.getRequiredPermissions().toArray(new String[0]), 0);
                    }
                };

                requestPermissionsDialog.show();
                return;
            }

            final Location location = this.location;
            // Without a fix, an enabled provider means a fix is still pending, so the tap does
            // nothing. A disabled provider sends the user to the system location settings when
            // such a screen exists, and otherwise explains this in a dialog.
            if (location == null) {
                final boolean locationProviderEnabled = locationManager.isLocationProviderEnabled();

                if (locationProviderEnabled) {
                    // Do nothing, because there is nothing we can do about it.
                    return;
                }

                // Open the location settings.
                LocationSettingsActivityUtilities locationSettingsActivityUtiliies = new LocationSettingsActivityUtilities(context);
                if (locationSettingsActivityUtiliies.settingsActivitySupported) {
                    locationSettingsActivityUtiliies.open();
                } else {
                    final String title = "No Location Settings";
                    final String message = "The location settings could not been opened, because the location settings could not been found.";
                    new MessageDialog(title, message, context).show();
                }
                return;
            }

            // Show the list of actions.
            this.popupMenu.show();
        } catch (Exception exception) {
            // Any failure in these steps is logged with the application context and reported in an
            // error dialog instead of propagating out of the click handler.
            Log.error(LOG_TAG, exception.getMessage(), exception, this.getContext().getApplicationContext());
            this.showErrorDialog(exception.getMessage(), exception, false);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        final Context context = this.getContext();
        // Reads the rendered box text, which the view upper-cases, for example RETRIEVING LOCATION
        // while no fix has arrived. Returning true consumes the long press so no click follows it.
        final String message = "Location Coordinates: " + this.locationInfoBox.getText();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        return true;
    }

}
