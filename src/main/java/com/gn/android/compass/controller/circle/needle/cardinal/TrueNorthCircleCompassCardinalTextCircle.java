package com.gn.android.compass.controller.circle.needle.cardinal;

import android.content.Context;

import com.gn.android.view.draw.circle.text.TextCircleStepAlignment;

/**
 * A {@link CircleCompassCardinalTextCircle} which draws the {@link com.gn.android.sensor.virtual.compass.magnetic.MagneticNorthDegreeAdjustment#TRUE_NORTH true north} direction.
 */
public final class TrueNorthCircleCompassCardinalTextCircle extends CircleCompassCardinalTextCircle {
    /**
     * @param radius       The radius of this circle in pixels.
     * @param isInEditMode A boolean flag which tells if the hosting view is in edit mode.
     * @param context      The context this {@code TrueNorthCircleCompassCardinalTextCircle} operates in.
     */
    public TrueNorthCircleCompassCardinalTextCircle(float radius, boolean isInEditMode, Context context) {
        // Same layout as the magnetic north circle: an offset of 4.5 percent of the radius, so 45
        // pixels at a radius of 1000, and every ring overlapping the border.
        super(radius, new TrueNorthCircleCompassCardinalTextSteps(TextCircleStepAlignment.OVERLAPPING_CIRCLE_BORDER, TextCircleStepAlignment.OVERLAPPING_CIRCLE_BORDER, TextCircleStepAlignment.OVERLAPPING_CIRCLE_BORDER, TextCircleStepAlignment.OVERLAPPING_CIRCLE_BORDER, radius * 0.045F, new CircleCompassCardinalTextCircleStyle(radius, isInEditMode, context)));
    }
}
