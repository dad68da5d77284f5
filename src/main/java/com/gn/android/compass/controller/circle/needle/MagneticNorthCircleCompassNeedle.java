package com.gn.android.compass.controller.circle.needle;

import android.content.Context;

import com.gn.android.compass.controller.circle.needle.arrow.MagneticNorthCircleCompassArrowCircle;
import com.gn.android.compass.controller.circle.needle.cardinal.MagneticNorthCircleCompassCardinalTextCircle;
import com.gn.android.compass.controller.circle.needle.scala.line.CircleCompassDegreeLineCircle;
import com.gn.android.compass.controller.circle.needle.scala.number.CircleCompassDegreeNumberCircle;

/**
 * Represents a circle compass needle that points towards magnetic north.
 */
public final class MagneticNorthCircleCompassNeedle extends CircleCompassNeedle {

    //region Constructor

    /**
     * Creates a new compass needle.
     * @param circleRadius The radius of the compass circle.
     * @param isOnSimulationOrDevelopment Whether the needle is created while the view is in edit mode.
     * @param context The context.
     */
    public MagneticNorthCircleCompassNeedle(float circleRadius, boolean isOnSimulationOrDevelopment, Context context) {
        // Each element is given a fraction of the circle radius, nesting the rings from the
        // outside in: lines at 1.0, numbers at 0.925, arrow at 0.836, cardinals at 0.739. For
        // example, a radius of 100 gives 100, 92.5, 83.6 and 73.9.
        super(new CircleCompassDegreeLineCircle(circleRadius),
              new CircleCompassDegreeNumberCircle(0.925f * circleRadius, isOnSimulationOrDevelopment, context),
              new MagneticNorthCircleCompassArrowCircle(0.836f * circleRadius),
              new MagneticNorthCircleCompassCardinalTextCircle(0.739f * circleRadius, isOnSimulationOrDevelopment, context));
    }

    //endregion
}
