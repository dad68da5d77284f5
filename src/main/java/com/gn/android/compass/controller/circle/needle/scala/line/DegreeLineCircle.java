package com.gn.android.compass.controller.circle.needle.scala.line;

import com.gn.android.view.draw.circle.line.LineScalaCircle;
import com.gn.android.view.draw.circle.line.LineScalaCircleStep;
import com.gn.android.view.draw.circle.line.LineScalaCircleStepStyle;
import com.gn.common.exception.ArgumentNullException;

import java.util.HashSet;
import java.util.Set;

/**
 * A utility base class which renders a circle with a line for each degree.
 *
 * @see CircleCompassDegreeLineCircle
 */
public class DegreeLineCircle extends LineScalaCircle {
    /**
     * The style of this {@code DegreeLineCircle}.
     */
    private final DegreeLineCircleStyle style;

    /**
     * @param radius The radius of this {@code DegreeLineCircle} in pixels.
     * @param style  Specifies how this {@code DegreeLineCircle} should be rendered.
     */
    public DegreeLineCircle(float radius, DegreeLineCircleStyle style) {
        // The steps are built before the style field is assigned, so createSteps must take the
        // style as a parameter rather than read the field.
        super(radius, createSteps(radius, style));
        this.style = style;
    }

    /**
     * @param circleRadius The radius of this {@code DegreeLineCircle} in pixels.
     * @param style        Specifies how this {@code DegreeLineCircle} should be rendered.
     * @return A set which represents a line scala rendered on a circle run. The set contains a {@link LineScalaCircleStep} for each degree between 0 (inclusive) to 359 (inclusive).
     * @throws ArgumentNullException    Thrown if the passed {@code style} is {@code null}.
     * @throws IllegalArgumentException Thrown if {@code circleRadius} is negative, infinity, {@code NaN}.
     */
    private static Set<LineScalaCircleStep> createSteps(float circleRadius, DegreeLineCircleStyle style) {
        // Zero passes this check; only a negative or non-finite radius is rejected.
        if (circleRadius < 0 || Float.isInfinite(circleRadius) || Float.isNaN(circleRadius))
            throw new IllegalArgumentException("The steps could not been created, because the passed circle radius \"" + circleRadius + "\" is invalid.");

        if (style == null)
            throw new ArgumentNullException();

        HashSet<LineScalaCircleStep> steps = new HashSet<LineScalaCircleStep>();
        LineScalaCircleStepStyle circleStyle;

        // One step per whole degree, giving 360 steps for 0 through 359; 360 itself is skipped
        // because it would duplicate 0.
        for (int i = 0; i < 360; i++) {
            // The ten-degree test must come first, since every multiple of 10 is also a multiple
            // of 5 and would otherwise get the middle style.
            if (i % 10 == 0) {
                circleStyle = style.bigStepStyle;
            } else if (i % 5 == 0) {
                circleStyle = style.middleStepStyle;
            } else {
                circleStyle = style.smallStepStyle;
            }

            LineScalaCircleStep circleStep = new LineScalaCircleStep(i, circleStyle);
            steps.add(circleStep);
        }

        return steps;
    }
}
