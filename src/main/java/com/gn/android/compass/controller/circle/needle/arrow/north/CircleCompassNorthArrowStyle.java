package com.gn.android.compass.controller.circle.needle.arrow.north;

import android.graphics.Paint;

import com.gn.android.view.draw.circle.arrow.ArrowStyle;

/**
 * The north arrow style of the circle compass.
 */
public class CircleCompassNorthArrowStyle extends ArrowStyle {
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create a new arrow style.
     */
    public CircleCompassNorthArrowStyle() {
        // These defaults apply to every north arrow; subclasses call this constructor first and
        // only override the color afterwards.
        this.setAntiAliasEnabled(true);
        this.setColor(212, 61, 0);
        this.setColorDitherEnabled(true);
        this.setStrokeWidth(1.0F);
        this.setStyle(Paint.Style.FILL_AND_STROKE);
    }
    // <<<<<<<<<< Constructor - End
}
