/*
 * Resolves a text color for each SensorAccuracy value once, when the object is built, and keeps
 * them in an EnumMap so that getColor is only a map lookup. The constructor fills the map through
 * the static put helper, and getColor falls back to the UNKNOWN color for any accuracy without an
 * entry.
 */
package com.gn.android.compass.controller.circle;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Build;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.android.sensor.SensorAccuracy;
import com.gn.common.exception.ArgumentNullException;

import java.util.EnumMap;

import software.gn.android.compass.lib.R;

public final class CircleCompassTextColorManager {
    private final Resources resources;

    /**
     * Filled only in the constructor, with one resolved color int for each of the seven
     * SensorAccuracy values listed there.
     */
    private final EnumMap<SensorAccuracy, Integer> colors;

    /**
     * Constructor
     *
     * @param resources the {@link Resources}
     */
    @SuppressLint("NewApi")
    public CircleCompassTextColorManager(Resources resources) {
        super();

        if (resources == null) {
            throw new ArgumentNullException();
        }

        this.resources = resources;
        this.colors = new EnumMap<>(SensorAccuracy.class);

        put(SensorAccuracy.UNKNOWN, R.color.fragment_circle_compass_sensor_accuracy_text_color_unknown, resources, this.colors);
        put(SensorAccuracy.INVALID, R.color.fragment_circle_compass_sensor_accuracy_text_color_invalid, resources, this.colors);
        put(SensorAccuracy.NO_CONTACT, R.color.fragment_circle_compass_sensor_accuracy_text_color_no_contact, resources, this.colors);
        put(SensorAccuracy.UNRELIABLE, R.color.fragment_circle_compass_sensor_accuracy_text_color_unreliable, resources, this.colors);
        put(SensorAccuracy.LOW, R.color.fragment_circle_compass_sensor_accuracy_text_color_low, resources, this.colors);
        put(SensorAccuracy.MEDIUM, R.color.fragment_circle_compass_sensor_accuracy_text_color_medium, resources, this.colors);
        put(SensorAccuracy.HIGH, R.color.fragment_circle_compass_sensor_accuracy_text_color_high, resources, this.colors);
    }

    @SuppressLint("NewApi")
    private static void put(SensorAccuracy accuracy, int colorResourceId, Resources resources, EnumMap<SensorAccuracy, Integer> colors) {
        if (accuracy == null) {
            throw new ArgumentNullException();
        }

        if (resources == null) {
            throw new ArgumentNullException();
        }

        if (colors == null) {
            throw new ArgumentNullException();
        }

        // Below API level M, the one-argument Resources.getColor is used. From M on, the overload
        // that takes a Theme is used, and null means no theme is applied. The version check is why
        // the NewApi lint warning is suppressed.
        if (AndroidVersionManager.getVersionSdkNumber() < Build.VERSION_CODES.M) {
            colors.put(accuracy, resources.getColor(colorResourceId));
        } else {
            colors.put(accuracy, resources.getColor(colorResourceId, null));
        }
    }

    /**
     * Gets the color which matches the given {@link SensorAccuracy}.
     *
     * @param accuracy the {@link SensorAccuracy}
     * @return the matching color
     */
    public final int getColor(SensorAccuracy accuracy) {
        if (accuracy == null) {
            throw new ArgumentNullException();
        }

        Integer result = this.colors.get(accuracy);

        // An accuracy with no map entry gets the UNKNOWN color. The recursive call goes only one
        // level deep, because the constructor always stores UNKNOWN.
        if (result == null) {
            result = this.getColor(SensorAccuracy.UNKNOWN);
        }

        return result;
    }
}
