package com.gn.android.compass.controller.circle.needle.cardinal;

import com.gn.android.sensor.virtual.compass.CardinalPoint;
import com.gn.android.view.draw.circle.text.TextCircleStepStyle;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashSet;

/**
 * A {@link CircleCompassCardinalTextSteps} which draws the {@link com.gn.android.sensor.virtual.compass.magnetic.MagneticNorthDegreeAdjustment#MAGNETIC_NORTH magnetic north} direction.
 */
public final class MagneticNorthCircleCompassCardinalTextSteps extends CircleCompassCardinalTextSteps {
    /**
     * @param verySmallCardinalsAlignment The alignment of all very small cardinals of this compass.
     * @param smallCardinalsAlignment     The alignment of all small cardinals of this compass.
     * @param middleCardinalsAlignment    The alignment of all middle cardinals of this compass.
     * @param bigCardinalsAlignment       The alignment of all big cardinals of this compass.
     * @param northCardinalOffsetY        A static offset added to the y of the location of the {@link com.gn.android.sensor.virtual.compass.CardinalPoint#N north cardinal} of this compass.
     * @param circleStyle                 A {@link CardinalTextCircleStyle}.
     * @throws IllegalArgumentException Thrown if {@code northCardinalOffsetY} is invalid.
     */
    public MagneticNorthCircleCompassCardinalTextSteps(int verySmallCardinalsAlignment, int smallCardinalsAlignment, int middleCardinalsAlignment, int bigCardinalsAlignment, float northCardinalOffsetY, CardinalTextCircleStyle circleStyle) {
        // The very small, small and middle rings come from the shared defaults; only the big ring
        // is built here, so the north label alone carries the y offset.
        super(createDefaultVerySmallSteps(verySmallCardinalsAlignment, circleStyle), createDefaultSmallSteps(smallCardinalsAlignment, circleStyle), createDefaultMiddleSteps(middleCardinalsAlignment, circleStyle), createBigCardinalSteps(bigCardinalsAlignment, northCardinalOffsetY, circleStyle));
    }

    /**
     * @param alignment         The {@link TextCircleStepAlignment alignment} of all steps created by this method.
     * @param northCardinalOffsetY A static offset added to the y of the location of the {@link com.gn.android.sensor.virtual.compass.CardinalPoint#N north cardinal} of the compass created by this method.
     * @param textCircleStyle   A {@link CardinalTextCircleStyle}.
     * @return A {@link HashSet} containing a {@link CardinalTextStep} for each big {@link com.gn.android.sensor.virtual.compass.CardinalPoint}.
     * @throws ArgumentNullException    Thrown if the passed {@code alignment} is zero.
     * @throws IllegalArgumentException Thrown if {@code northCardinalOffsetY} is invalid.
     */
    private static HashSet createBigCardinalSteps(int alignment, float northCardinalOffsetY, CardinalTextCircleStyle textCircleStyle) {
        // The alignment is an int constant, so zero is treated as "no alignment given" and
        // rejected like a null argument.
        if (alignment == 0)
            throw new ArgumentNullException();
        // A finite offset is required because it is added to the north label's y position;
        // infinity or NaN would place the label nowhere.
        if (Float.isInfinite(northCardinalOffsetY) || Float.isNaN(northCardinalOffsetY))
            throw new IllegalArgumentException("The circle compass big cardinal steps could not been created, because the passed north cardinal y offset is invalid.");

        // North and south take their own styles, while east and west share the big cardinal style,
        // so north and south can be styled apart.
        TextCircleStepStyle bigCardinalsStyle = textCircleStyle.bigCardinalsStyle;
        TextCircleStepStyle northCardinalStyle = textCircleStyle.northCardinalStyle;
        TextCircleStepStyle southCardinalStyle = textCircleStyle.southCardinalStyle;

        // The set is keyed by step equality, so adding two steps that compare equal would silently
        // keep just one.
        HashSet<CardinalTextStep> steps = new HashSet<CardinalTextStep>();
        // Only north receives the y offset; the other three use 0 so they stay at the plain
        // aligned position.
        steps.add(new CardinalTextStep(CardinalPoint.N, alignment, northCardinalOffsetY, true, northCardinalStyle));
        steps.add(new CardinalTextStep(CardinalPoint.E, alignment, 0, true, bigCardinalsStyle));
        steps.add(new CardinalTextStep(CardinalPoint.S, alignment, 0, true, southCardinalStyle));
        steps.add(new CardinalTextStep(CardinalPoint.W, alignment, 0, true, bigCardinalsStyle));

        return steps;
    }
}
