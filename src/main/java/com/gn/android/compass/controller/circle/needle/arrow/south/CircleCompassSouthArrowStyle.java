package com.gn.android.compass.controller.circle.needle.arrow.south;

import android.graphics.Paint;

import com.gn.android.view.draw.circle.arrow.ArrowStyle;

/**
 * The south arrow style of the circle compass.
 */
public class CircleCompassSouthArrowStyle extends ArrowStyle {
    // >>>>>>>>>> Constructor - Begin
    /**
     * Create a new arrow style.
     */
    public CircleCompassSouthArrowStyle() {
        // Same defaults as the north arrow style; subclasses change only the color after this
        // constructor runs.
        this.setAntiAliasEnabled(true);
        this.setColor(212, 61, 0);
        this.setColorDitherEnabled(true);
        this.setStrokeWidth(1.0F);
        this.setStyle(Paint.Style.FILL_AND_STROKE);
    }
    // <<<<<<<<<< Constructor - End
}
