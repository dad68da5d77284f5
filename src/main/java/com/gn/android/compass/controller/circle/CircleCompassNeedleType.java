package com.gn.android.compass.controller.circle;

/**
 * Describes which needle type should be shown.
 */
public enum CircleCompassNeedleType {
    /**
     * The needle points to magnetic north.
     */
    MAGNETIC_NORTH_NEEDLE,

    /**
     * The needle points to true north.
     */
    TRUE_NORTH_NEEDLE
}
