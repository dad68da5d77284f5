package com.gn.android.compass.controller.circle.needle;

import android.content.Context;

import com.gn.android.compass.controller.circle.needle.arrow.TrueNorthCircleCompassArrowCircle;
import com.gn.android.compass.controller.circle.needle.cardinal.TrueNorthCircleCompassCardinalTextCircle;
import com.gn.android.compass.controller.circle.needle.scala.line.CircleCompassDegreeLineCircle;
import com.gn.android.compass.controller.circle.needle.scala.number.CircleCompassDegreeNumberCircle;

/**
 * Represents a circle compass needle that points towards true north.
 */
public final class TrueNorthCircleCompassNeedle extends CircleCompassNeedle {

    //region Constructor

    /**
     * Creates a new compass needle.
     * @param circleRadius The radius of the compass circle.
     * @param isOnSimulationOrDevelopment Whether the needle is created while the view is in edit mode.
     * @param context The context.
     */
    public TrueNorthCircleCompassNeedle(float circleRadius, boolean isOnSimulationOrDevelopment, Context context) {
        // This uses the same radius fractions as the magnetic north needle (1.0, 0.925, 0.836,
        // 0.739). Only the arrow and cardinal classes differ.
        super(new CircleCompassDegreeLineCircle(circleRadius),
                new CircleCompassDegreeNumberCircle(0.925f * circleRadius, isOnSimulationOrDevelopment, context),
                new TrueNorthCircleCompassArrowCircle(0.836f * circleRadius),
                new TrueNorthCircleCompassCardinalTextCircle(0.739f * circleRadius, isOnSimulationOrDevelopment, context));
    }

    //endregion
}
