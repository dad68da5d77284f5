package com.gn.android.compass.controller.circle.needle.cardinal;

import android.content.Context;

import com.gn.android.view.draw.circle.text.TextCircleStepAlignment;

/**
 * A {@link CircleCompassCardinalTextCircle} which draws the {@link com.gn.android.sensor.virtual.compass.magnetic.MagneticNorthDegreeAdjustment#MAGNETIC_NORTH magnetic north} direction.
 */
public final class MagneticNorthCircleCompassCardinalTextCircle extends CircleCompassCardinalTextCircle {
    /**
     * @param radius       The radius of this circle in pixels.
     * @param isInEditMode A boolean flag which tells if the hosting view is in edit mode.
     * @param context      The context this {@code MagneticNorthCircleCompassCardinalTextCircle} operates in.
     */
    public MagneticNorthCircleCompassCardinalTextCircle(float radius, boolean isInEditMode, Context context) {
        // The north offset scales with the radius, so a radius of 1000 pixels shifts the north
        // label by 45 pixels; all four alignments share one value, so every cardinal ring overlaps
        // the border alike.
        super(radius, new MagneticNorthCircleCompassCardinalTextSteps(TextCircleStepAlignment.OVERLAPPING_CIRCLE_BORDER, TextCircleStepAlignment.OVERLAPPING_CIRCLE_BORDER, TextCircleStepAlignment.OVERLAPPING_CIRCLE_BORDER, TextCircleStepAlignment.OVERLAPPING_CIRCLE_BORDER, radius * 0.045F, new CircleCompassCardinalTextCircleStyle(radius, isInEditMode, context)));
    }
}
