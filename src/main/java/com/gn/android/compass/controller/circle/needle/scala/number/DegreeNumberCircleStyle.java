package com.gn.android.compass.controller.circle.needle.scala.number;

import android.graphics.Paint;

import com.gn.android.view.draw.circle.text.TextCircleStepStyle;

/**
 * The style of a {@link DegreeNumberCircle}.
 */
public class DegreeNumberCircleStyle extends TextCircleStepStyle {

    // Text size relative to the circle radius.
    protected static final float DEFAULT_TEXT_SIZE_TO_RADIUS_PERCENT = 0.10F;

    /**
     * Defaults to 10 px text; subclasses override the size from the radius.
     */
    public DegreeNumberCircleStyle() {
        super();

        setColor();
        setTextAlign(Paint.Align.CENTER);
        setTextSizePixels(10);

        // TODO letter spacing
    }

}
