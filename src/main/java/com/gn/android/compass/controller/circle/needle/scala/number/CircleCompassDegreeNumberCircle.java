package com.gn.android.compass.controller.circle.needle.scala.number;

import android.content.Context;

/**
 * A circle for the degree numbers (text) used for the compass in the circle view. This means the numbers every 10 degrees,
 * e.g. 10, 20, 30, .., 360/0.
 */
public final class CircleCompassDegreeNumberCircle extends DegreeNumberCircle {

    /**
     * The radius is used twice: once for the circle geometry and once to scale the style's text,
     * so both stay in proportion.
     */
    public CircleCompassDegreeNumberCircle(final float circleRadiusPixels, final boolean isEditMode, final Context context) {
        super(circleRadiusPixels, new CircleCompassDegreeNumberCircleStyle(circleRadiusPixels, isEditMode, context));
    }

}
