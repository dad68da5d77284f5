package com.gn.android.compass.controller.circle.needle.scala.line;

/**
 * The actual degree line scala which surrounds a {@link com.gn.android.compass.controller.circle.needle.CircleCompassNeedle}.
 */
public final class CircleCompassDegreeLineCircle extends DegreeLineCircle {
    /**
     * @param radius The radius of this {@code CircleCompassDegreeLineCircle} in pixels.
     */
    public CircleCompassDegreeLineCircle(float radius) {
        // The style is derived from the same radius so line sizes scale with the circle.
        super(radius, new CircleCompassDegreeLineCircleStyle(radius));
    }
}
