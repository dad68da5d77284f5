package com.gn.android.compass.controller.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.AttributeSet;

import com.gn.android.common.model.image.ResourceLoader;
import com.gn.android.compass.controller.InfoBoxView;
import com.gn.android.location.LocationFormatter;
import com.gn.android.location.provider.LocationManagerRunningStatus;
import com.gn.common.exception.ArgumentNullException;

import java.util.Locale;

import software.gn.android.compass.lib.R;

/**
 * A class for an info box which shows the current location.
 */
public class LocationInfoBoxView extends InfoBoxView {

    /**
     * Stores the current location.
     */
    private Location location;
    /**
     * Indicates if the permissions required by the location manager have been granted.
     */
    private boolean locationManagerPermissionsGranted;
    /**
     * Indicates if the location manager is running.
     */
    private boolean locationManagerRunning;
    /**
     * The location manager running status.
     */
    private LocationManagerRunningStatus locationManagerRunningStatus;
    /**
     * Indicates if the location manager is supported or not.
     */
    private boolean locationManagerSupported;
    /**
     * Indicates if the location provider, which captures the location is enabled or not.
     */
    private boolean locationProviderEnabled;

    /**
     * Creates a new instance.
     * @param context The context which owns this instance.
     */
    public LocationInfoBoxView(final Context context) {
        super(context);
        init();
    }

    /**
     * Creates a new instance.
     * @param context The context which owns this instance.
     * @param attrs The attributes for the view.
     */
    public LocationInfoBoxView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Creates a new instance.
     * @param context The context which owns this instance.
     * @param attrs The attributes for the view.
     * @param defStyleAttr The default styles for the view.
     */
    public LocationInfoBoxView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * @return Returns the current location.
     */
    public Location getLocation() {
        return this.location;
    }

    /**
     * Sets the current location.
     * @param location Location or null to indicate that no location is available.
     */
    public void setLocation(final Location location) {
        this.location = location;
        this.refresh();
    }

    /**
     * @param locationManagerSupported true if the location manager is supported, otherwise false.
     */
    public void setLocationManagerSupported(final boolean locationManagerSupported) {
        this.locationManagerSupported = locationManagerSupported;
        this.refresh();
    }

    /**
     * @param locationManagerPermissionsGranted true if the location manager permissions has been granted.
     */
    public void setLocationManagerPermissionsGranted(final boolean locationManagerPermissionsGranted) {
        this.locationManagerPermissionsGranted = locationManagerPermissionsGranted;
        this.refresh();
    }

    /**
     * @param locationManagerRunning true if the location manager is running, otherwise false.
     */
    public void setLocationManagerRunning(final boolean locationManagerRunning) {
        this.locationManagerRunning = locationManagerRunning;
        this.refresh();
    }

    /**
     * @return The location manager running status.
     */
    public LocationManagerRunningStatus getLocationManagerRunningStatus() {
        return this.locationManagerRunningStatus;
    }

    /**
     * Sets the location manager running status.
     * @param status Should not be null. Otherwise a runtime exception will occur.
     */
    public void setLocationManagerRunningStatus(final LocationManagerRunningStatus status) {
        if (status == null) {
            throw new ArgumentNullException();
        }
        this.locationManagerRunningStatus = status;
        this.refresh();
    }

    /**
     * @param locationManagerEnabled true if the location provider is enabled, false otherwise.
     */
    public void setLocationProviderEnabled(final boolean locationManagerEnabled) {
        this.locationProviderEnabled = locationManagerEnabled;
        this.refresh();
    }

    @SuppressLint("NewApi")
    private void init() {
        final Context context = this.getContext();

        // The setters run before the icon is set, and each one calls refresh, so the running
        // status must be set to non-null here before any refresh reads its name.
        this.setLocation(null);
        this.setLocationProviderEnabled(false);
        this.setLocationManagerSupported(false);
        this.setLocationManagerRunningStatus(LocationManagerRunningStatus.UNKNOWN);
        this.setLocationManagerPermissionsGranted(false);

        final Drawable icon = ResourceLoader.loadDrawable(context.getResources(), R.drawable.view_info_box_location_icon);
        this.setIcon(icon);
    }

    /**
     * Refreshes the displayed text based on the current location and location manager state.
     */
    private void refresh() {
        final String text;
        // The text is chosen by priority: unsupported, then missing permission, then the location
        // itself, then the running and provider state.
        if (!this.locationManagerSupported) {
            text = "Unsupported";
        } else {
            if (!this.locationManagerPermissionsGranted) {
                text = "Permission Required";
            } else {
                final Location location = this.getLocation();
                if (location == null) {
                    // Let us check if the location manager runs and check if the location provider is enabled.
                    if (this.locationManagerRunning && this.locationProviderEnabled) {
                        LocationManagerRunningStatus locationManagerRunningStatus = this.getLocationManagerRunningStatus();
                        if (locationManagerRunningStatus == LocationManagerRunningStatus.UNKNOWN) {
                            text = "Retrieving location";
                        } else {
                            // This branch relies on the status being non-null, which the setter
                            // enforces.
                            text = locationManagerRunningStatus.name;
                        }
                    } else {
                        text = "Disabled";
                    }
                } else {
                    final LocationFormatter locationFormatter = new LocationFormatter();
                    text = locationFormatter.format(location);
                }
            }
        }

        // Locale.US keeps the upper-casing stable regardless of the device language. For example,
        // a Turkish locale would otherwise change how "i" is upper-cased.
        this.setText(text.toUpperCase(Locale.US));
    }

}
