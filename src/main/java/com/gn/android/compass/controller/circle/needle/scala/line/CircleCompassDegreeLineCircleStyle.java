package com.gn.android.compass.controller.circle.needle.scala.line;

import android.graphics.Color;

import com.gn.android.view.draw.circle.line.LineScalaCircleStepStyle;

/**
 * A {@link DegreeLineCircleStyle} which renders a white degree line circle.
 */
public final class CircleCompassDegreeLineCircleStyle extends DegreeLineCircleStyle {
    /**
     * @param radius The radius of this circle in pixel.
     */
    public CircleCompassDegreeLineCircleStyle(float radius) {
        super(createSmallStepStyle(radius), createMiddleStepStyle(radius), createBigStepStyle(radius));
    }

    /**
     * @param radius The radius of this circle in pixel.
     * @return A {@link LineScalaCircleStepStyle} which renders small degree lines.
     * @throws IllegalArgumentException Thrown if {@code radius} is negative, infinity, {@code NaN}.
     */
    private static LineScalaCircleStepStyle createSmallStepStyle(float radius) {
        // A zero radius is allowed and yields zero-width, zero-length lines; only negative or
        // non-finite values are rejected.
        if (radius < 0 || Float.isInfinite(radius) || Float.isNaN(radius))
            throw new IllegalArgumentException("The circle compass small degree line style circle style could not been created, because the passed radius \"" + radius + "\" is invalid.");

        LineScalaCircleStepStyle style = new LineScalaCircleStepStyle();
        style.setAntiAliasEnabled();
        // An alpha of 130 out of 255 makes small lines about half transparent, so they recede
        // behind the opaque big lines.
        style.setColor(Color.argb(130, 255, 255, 255));
        style.setColorDitherEnabled();
        // The width is 0.6 percent of the radius, so a radius of 500 gives 3-pixel lines.
        style.setStrokeWidth(radius * 0.006F);
        // Small lines are 3.6 percent of the radius, so 18 pixels at a radius of 500, which keeps
        // them shorter than the middle and big lines.
        style.setLineLength(radius * 0.036F);

        return style;
    }

    /**
     * @param radius The radius of this circle in pixel.
     * @return A {@link LineScalaCircleStepStyle} which renders middle degree lines.
     * @throws IllegalArgumentException Thrown if {@code radius} is negative, infinity, {@code NaN}.
     */
    private static LineScalaCircleStepStyle createMiddleStepStyle(float radius) {
        if (radius < 0 || Float.isInfinite(radius) || Float.isNaN(radius))
            throw new IllegalArgumentException("The circle compass middle degree line style circle style could not been created, because the passed radius \"" + radius + "\" is invalid.");

        LineScalaCircleStepStyle style = new LineScalaCircleStepStyle();
        style.setAntiAliasEnabled();
        style.setColor(Color.argb(130, 255, 255, 255));
        style.setColorDitherEnabled();
        style.setStrokeWidth(radius * 0.006F);
        // Middle lines match the big ones in length at 4.6 percent, so 23 pixels at a radius of
        // 500; they differ from big lines only in alpha and width.
        style.setLineLength(radius * 0.046F);

        return style;
    }

    /**
     * @param radius The radius of this circle in pixel.
     * @return A {@link LineScalaCircleStepStyle} which renders big degree lines.
     * @throws IllegalArgumentException Thrown if {@code radius} is negative, infinity, {@code NaN}.
     */
    private static LineScalaCircleStepStyle createBigStepStyle(float radius) {
        if (radius < 0 || Float.isInfinite(radius) || Float.isNaN(radius))
            throw new IllegalArgumentException("The circle compass big degree line style circle style could not been created, because the passed radius \"" + radius + "\" is invalid.");

        LineScalaCircleStepStyle style = new LineScalaCircleStepStyle();
        style.setAntiAliasEnabled();
        // Big lines are fully opaque and slightly wider, at 0.8 percent, so 4 pixels at a radius
        // of 500, marking every ten degrees.
        style.setColor(Color.argb(255, 255, 255, 255));
        style.setColorDitherEnabled();
        style.setStrokeWidth(radius * 0.008F);
        style.setLineLength(radius * 0.046F);

        return style;
    }
}
