/*
 * Builds a text circle of 36 degree labels, "0" through "350" in steps of 10, each placed inside
 * the circle at its own angle and all sharing one text style. The steps are made in a static
 * helper because they must exist before the superclass constructor runs.
 */
package com.gn.android.compass.controller.circle.needle.scala.number;

import com.gn.android.view.draw.circle.text.TextCircle;
import com.gn.android.view.draw.circle.text.TextCircleStep;
import com.gn.android.view.draw.circle.text.TextCircleStepAlignment;
import com.gn.android.view.draw.circle.text.TextCircleStepStyle;

import java.util.HashSet;
import java.util.Set;

/**
 * The circle for a circle compass view's degree numbers, e.g. texts "0" (for the 360 degree mark), "10", "20", .., "350".
 */
public class DegreeNumberCircle extends TextCircle {

    /**
     * Holds the style passed at construction; the same object is handed to every step.
     */
    private final TextCircleStepStyle degreesTextStyle;

    /**
     * Creates a new {@link DegreeNumberCircle} instance.
     *
     * @param degreeNumberCircleRadiusPixels  The degree number circle's radius in pixels.
     * @param degreesTextStyle                The style of the degrees text label.
     */
    public DegreeNumberCircle(final float degreeNumberCircleRadiusPixels, final DegreeNumberCircleStyle degreesTextStyle) {
        super(degreeNumberCircleRadiusPixels, createSteps(degreesTextStyle));

        this.degreesTextStyle = degreesTextStyle;
    }

    /**
     * Creates one step per 10 degrees, labelled with the whole number, so the angle 120 gives the
     * text "120".
     */
    private static Set<TextCircleStep> createSteps(final TextCircleStepStyle degreesTextStyle) {
        final int stepDegrees = 10;

        final Set<TextCircleStep> steps = new HashSet<TextCircleStep>();
        // The counter advances at the end of the body, so 360 is never reached and that mark
        // carries the label "0" from the first pass.
        for (int i = 0; i < 360; ) {
            final float degrees = i;
            if (degrees < 0 || degrees >= 360) {
                throw new IllegalArgumentException("The degrees text could not been created, because the passed degrees \"" + degrees +
                        "\" are invalid.");
            }

            final String degreesTextString;
            if (Float.isInfinite(degrees)) {
                degreesTextString = "\u221E";
            } else if (Float.isNaN(degrees)) {
                degreesTextString = "NaN";
            } else {
                degreesTextString = String.valueOf((int) degrees);
            }
            final TextCircleStep step = new TextCircleStep(i, degreesTextString, TextCircleStepAlignment.INSIDE_CIRCLE, 0, true,
                    degreesTextStyle);

            steps.add(step);
            i += stepDegrees;
        }

        return steps;
    }

}
