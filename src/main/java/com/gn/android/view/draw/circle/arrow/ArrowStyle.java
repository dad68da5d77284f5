/*
 * Wraps one Paint used to draw arrows and forwards each setter to it, so a change applies to every
 * step that shares this style.
 */
package com.gn.android.view.draw.circle.arrow;

import android.graphics.Paint;

public class ArrowStyle {

    // Variables
    public final Paint paint;

    // Constructor
    private ArrowStyle(Paint paint) {
        this.paint = paint;
    }
    public ArrowStyle() {
        this(new Paint());
    }

    // Methods
    public final void setStrokeWidth(float strokeWidth) {
        this.paint.setStrokeWidth(strokeWidth);
    }
    public final void setStyle(Paint.Style style) {
        this.paint.setStyle(style);
    }
    public final void setColor(int red, int green, int blue) {
        // Alpha is always 255, so colours set here are fully opaque.
        this.paint.setARGB(255, red, green, blue);
    }
    public final void setColorDitherEnabled(boolean enabled) {
        this.paint.setDither(enabled);
    }
    public final void setAntiAliasEnabled(boolean enabled) {
        this.paint.setAntiAlias(enabled);
    }
}
