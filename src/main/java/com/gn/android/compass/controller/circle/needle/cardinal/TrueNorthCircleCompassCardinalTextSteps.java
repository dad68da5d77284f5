package com.gn.android.compass.controller.circle.needle.cardinal;

import com.gn.android.sensor.virtual.compass.CardinalPoint;
import com.gn.android.view.draw.circle.text.TextCircleStep;
import com.gn.android.view.draw.circle.text.TextCircleStepStyle;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashSet;

/**
 * A {@link CircleCompassCardinalTextSteps} which draws the {@link com.gn.android.sensor.virtual.compass.magnetic.MagneticNorthDegreeAdjustment#TRUE_NORTH true north} direction.
 */
public final class TrueNorthCircleCompassCardinalTextSteps extends CircleCompassCardinalTextSteps {
    /**
     * @param verySmallCardinalsAlignment The alignment of all very small cardinals of this compass.
     * @param smallCardinalsAlignment     The alignment of all small cardinals of this compass.
     * @param middleCardinalsAlignment    The alignment of all middle cardinals of this compass.
     * @param bigCardinalsAlignment       The alignment of all big cardinals of this compass.
     * @param northCardinalOffsetY        A static offset added to the y of the location of the {@link com.gn.android.sensor.virtual.compass.CardinalPoint#N north cardinal} of this compass.
     * @param circleStyle                 A {@link CardinalTextCircleStyle}.
     * @throws IllegalArgumentException Thrown if {@code northCardinalOffsetY} is invalid.
     */
    public TrueNorthCircleCompassCardinalTextSteps(int verySmallCardinalsAlignment, int smallCardinalsAlignment, int middleCardinalsAlignment, int bigCardinalsAlignment, float northCardinalOffsetY, CardinalTextCircleStyle circleStyle) {
        // Only the big ring differs from the magnetic north variant; the smaller rings come from
        // the same shared defaults.
        super(createDefaultVerySmallSteps(verySmallCardinalsAlignment, circleStyle), createDefaultSmallSteps(smallCardinalsAlignment, circleStyle), createDefaultMiddleSteps(middleCardinalsAlignment, circleStyle), createBigCardinalSteps(bigCardinalsAlignment, northCardinalOffsetY, circleStyle));
    }

    /**
     * @param alignment         The {@link TextCircleStepAlignment alignment} of all steps created by this method.
     * @param northCardinalOffsetY A static offset added to the y of the location of the {@link com.gn.android.sensor.virtual.compass.CardinalPoint#N north cardinal}.
     * @param textCircleStyle   A {@link CardinalTextCircleStyle}.
     * @return A {@link HashSet} containing a "T" step at north and a {@link CardinalTextStep} for each other big {@link com.gn.android.sensor.virtual.compass.CardinalPoint}.
     * @throws ArgumentNullException    Thrown if the passed {@code alignment} is zero.
     * @throws IllegalArgumentException Thrown if {@code northCardinalOffsetY} is invalid.
     */
    private static HashSet createBigCardinalSteps(int alignment, float northCardinalOffsetY, CardinalTextCircleStyle textCircleStyle) {
        // Zero stands for a missing alignment constant and is rejected the same way a null
        // argument would be.
        if (alignment == 0)
            throw new ArgumentNullException();
        // The offset is added to the north label's y position, so it has to be a finite number.
        if (Float.isInfinite(northCardinalOffsetY) || Float.isNaN(northCardinalOffsetY))
            throw new IllegalArgumentException("The circle compass true north big cardinal steps could not been created, because the passed north cardinal y offset is invalid.");

        TextCircleStepStyle bigCardinalsStyle = textCircleStyle.bigCardinalsStyle;
        TextCircleStepStyle northCardinalStyle = textCircleStyle.northCardinalStyle;
        TextCircleStepStyle southCardinalStyle = textCircleStyle.southCardinalStyle;
        // North is drawn as a plain text step at the north cardinal's middle degrees rather than
        // as a cardinal step, which lets it show "T" instead of the cardinal's own label.
        float direction = (float) CardinalPoint.N.middleDegrees;
        String text = "T";

        // The set is typed to the more general text step because the north entry is not a cardinal
        // step.
        HashSet<TextCircleStep> steps = new HashSet<TextCircleStep>();
        // The "T" still uses the north style and the offset, so it sits where the magnetic
        // variant's north label would.
        steps.add(new TextCircleStep(direction, text, alignment, northCardinalOffsetY, true, northCardinalStyle));
        steps.add(new CardinalTextStep(CardinalPoint.E, alignment, 0, true, bigCardinalsStyle));
        steps.add(new CardinalTextStep(CardinalPoint.S, alignment, 0, true, southCardinalStyle));
        steps.add(new CardinalTextStep(CardinalPoint.W, alignment, 0, true, bigCardinalsStyle));

        return steps;
    }
}
