package com.gn.android.compass.controller.circle.needle;

import com.gn.android.compass.controller.circle.needle.arrow.CircleCompassArrowCircle;
import com.gn.android.compass.controller.circle.needle.cardinal.CircleCompassCardinalTextCircle;
import com.gn.android.compass.controller.circle.needle.scala.line.CircleCompassDegreeLineCircle;
import com.gn.android.compass.controller.circle.needle.scala.number.CircleCompassDegreeNumberCircle;

/**
 * Represents a circle compass needle.
 */
public class CircleCompassNeedle extends CompassNeedle {

    //region Constructor

    /**
     * Creates a new needle.
     * @param degreeLineCircle The degree line circle.
     * @param degreeNumberCircle The degree number circle.
     * @param compassArrowCircle The compass arrow circle.
     * @param cardinalTextCircle The cardinal directions text circle.
     */
    public CircleCompassNeedle(CircleCompassDegreeLineCircle degreeLineCircle,
                               CircleCompassDegreeNumberCircle degreeNumberCircle,
                               CircleCompassArrowCircle compassArrowCircle,
                               CircleCompassCardinalTextCircle cardinalTextCircle) {
        // Passes the four circle elements straight to the base needle without checking them. A
        // null element is not rejected here, so it only fails later when onDraw reads its radius
        // or draws it.
        super(degreeLineCircle, degreeNumberCircle, compassArrowCircle, cardinalTextCircle);
    }

    //endregion
}
