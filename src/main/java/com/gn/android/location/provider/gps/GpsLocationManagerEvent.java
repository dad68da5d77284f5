package com.gn.android.location.provider.gps;

import android.location.GpsStatus;

import java.util.HashMap;

/**
 * Maps the integer codes of GpsStatus listener callbacks to typed events, with UNKNOWN for codes
 * that match no constant.
 */
public enum GpsLocationManagerEvent {

    /** Unknown event. */
    UNKNOWN(-1),

    /** Occurs, if location requesting has been started. */
    STARTED(GpsStatus.GPS_EVENT_STARTED),

    /** Occurs, if location requesting has been stopped. */
    STOPPED(GpsStatus.GPS_EVENT_STOPPED),

    /** Occurs, if GPS location data could been obtained the first time since the start of location requesting. */
    FIRST_FIX(GpsStatus.GPS_EVENT_FIRST_FIX),

    /** Occurs, if the satellite status has been changed. */
    SATELLITE_STATUS(GpsStatus.GPS_EVENT_SATELLITE_STATUS);

    private final int statusId;
    /**
     * Built lazily on the first call to get, then reused.
     */
    private static HashMap<Integer, GpsLocationManagerEvent> statusIdEventMap = null;

    GpsLocationManagerEvent(int statusId) {
        this.statusId = statusId;
    }

    public static GpsLocationManagerEvent get(int statusId) {
        // Works on a local copy and stores the map in the field only once it is full, so readers
        // never see a half-filled map.
        HashMap<Integer, GpsLocationManagerEvent> statusIdEventMap = GpsLocationManagerEvent.statusIdEventMap;

        if (statusIdEventMap == null) {
            statusIdEventMap = new HashMap<Integer, GpsLocationManagerEvent>();

            for (GpsLocationManagerEvent currentEvent : GpsLocationManagerEvent.values()) {
                statusIdEventMap.put(currentEvent.statusId, currentEvent);
            }

            GpsLocationManagerEvent.statusIdEventMap = statusIdEventMap;
        }

        // For example, a code that matches no constant finds nothing here and falls back to
        // UNKNOWN.
        GpsLocationManagerEvent gpsLocationManagerEvent = statusIdEventMap.get(statusId);
        if (gpsLocationManagerEvent == null) {
            gpsLocationManagerEvent = UNKNOWN;
        }

        return gpsLocationManagerEvent;
    }
}
