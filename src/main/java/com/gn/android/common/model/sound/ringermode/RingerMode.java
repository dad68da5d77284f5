/*
 * Lists the eight combinations of ringtone, ringer vibration and notification vibration as enum
 * constants. Each carries a display label, a flag for whether it vibrates and a flag for whether
 * it belongs to the default subset. getSupportedModes drops every vibrating mode on API 11 or
 * later when the device reports no vibrator. getDefaultAndSupportedModes then keeps only the
 * default-flagged modes. Each filter keeps the declaration order.
 */
package com.gn.android.common.model.sound.ringermode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

public enum RingerMode {
    SILENT("Silent", false, true),
    VIBRATE("Vibration", true, true),
    VIBRATE_ON_RINGER("Ringer Vibration", true, false),
    VIBRATE_ON_NOTIFICATION("Notification Vibration", true, false),
    RINGTONE("Ringtone", false, true),
    RINGTONE_VIBRATE("Ringtone & Vibration", true, true),
    RINGTONE_VIBRATE_ON_RINGER("Ringtone & Ringer Vibration", true, false),
    RINGTONE_VIBRATE_ON_NOTIFICATION("Ringtone & Notification Vibration", true, false),;

    // Properties
    private final String label;
    /**
     * True for six constants: every one except SILENT and RINGTONE.
     */
    private final boolean usesVibration;
    /**
     * True for four constants: SILENT, VIBRATE, RINGTONE and RINGTONE_VIBRATE.
     */
    private final boolean isDefault;

    // Methods
    private RingerMode(String label, boolean usesVibration, boolean isDefault) {
        if (label == null)
            throw new ArgumentNullException();

        this.label = label;
        this.usesVibration = usesVibration;
        this.isDefault = isDefault;
    }

    public String getLabel() {
        return this.label;
    }

    private boolean isUsesVibration() {
        return this.usesVibration;
    }

    private boolean isDefault() {
        return this.isDefault;
    }

    @SuppressLint("NewApi")
    public static RingerMode[] getSupportedModes(Context context) {
        if (context == null)
            throw new ArgumentNullException();

        // A null vibrator service is treated as an error rather than as a device without
        // vibration.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null)
            throw new RuntimeException("The supported ringer modes could not been retrieved, because the vibration service could not been retrieved.");

        RingerMode[] modes = RingerMode.values();
        // hasVibrator exists only from API 11, so on older versions every mode is kept. For
        // example, a device on API 16 without a vibrator gets SILENT and RINGTONE only.
        if (AndroidVersionManager.getVersionSdkNumber() >= 11 && !vibrator.hasVibrator())
            modes = RingerMode.getNonVibrationModes(modes);

        return modes;
    }

    public static RingerMode[] getDefaultAndSupportedModes(Context context) {
        // On a device with a vibrator this yields SILENT, VIBRATE, RINGTONE and RINGTONE_VIBRATE.
        // Where the vibrating modes were dropped, it yields SILENT and RINGTONE.
        return RingerMode.getDefaultModes(RingerMode.getSupportedModes(context));
    }

    private static RingerMode[] getDefaultModes(RingerMode[] supportedModes) {
        LinkedList<RingerMode> filteredModes = new LinkedList<RingerMode>();
        for (RingerMode mode : supportedModes) {
            if (mode.isDefault())
                filteredModes.add(mode);
        }
        RingerMode[] filteredModesArray = filteredModes.toArray(new RingerMode[filteredModes.size()]);
        return filteredModesArray;
    }

    public static RingerMode[] getNonVibrationModes() {
        return RingerMode.getNonVibrationModes(RingerMode.values());
    }

    /**
     * Builds a new array in the input order, holding only the modes whose usesVibration flag is
     * false. An empty input gives an empty array.
     */
    private static RingerMode[] getNonVibrationModes(RingerMode[] modes) {
        LinkedList<RingerMode> filteredModes = new LinkedList<RingerMode>();
        for (RingerMode mode : modes) {
            if (!mode.isUsesVibration())
                filteredModes.add(mode);
        }
        RingerMode[] filteredModesArray = filteredModes.toArray(new RingerMode[filteredModes.size()]);
        return filteredModesArray;
    }
}
