/*
 * Describes one arrow on a circle: its size, its angle around the circle and the style it is
 * painted with, plus a triangle path built once from the size. The constructor rejects negative,
 * infinite or NaN sizes and angles, and it rejects a null style. Rotation is fixed at 0 degrees
 * and the step is always visible.
 */
package com.gn.android.view.draw.circle.arrow;

import android.graphics.Path;

import com.gn.common.exception.ArgumentNullException;

public class ArrowCircleStep {

    // Variables
    public final float widthPixels;
    public final float heightPixels;
    public final float angleOnCircleDegrees;
    public final float rotationDegrees;
    public final boolean visible;
    public final Path canvasPath;
    public final ArrowStyle style;

    // Constructor
    public ArrowCircleStep(float widthPixels, float heightPixels, float angleOnCircleDegrees, ArrowStyle style) {
        if(widthPixels < 0 || Float.isInfinite(widthPixels) || Float.isNaN(widthPixels)) throw new IllegalArgumentException("The arrow could not been created, because the passed width \"" + widthPixels + "\" is invalid.");
        if(heightPixels < 0 || Float.isInfinite(heightPixels) || Float.isNaN(heightPixels)) throw new IllegalArgumentException("The arrow could not been created, because the passed height \"" + heightPixels + "\" is invalid.");
        // Angles must be zero or more, but no upper bound is enforced, so 450 is accepted and the
        // canvas rotation treats it as 90.
        if(angleOnCircleDegrees < 0 || Float.isInfinite(angleOnCircleDegrees) || Float.isNaN(angleOnCircleDegrees)) throw new IllegalArgumentException("The arrow could not been created, because the passed angle degrees \"" + angleOnCircleDegrees + "\" are invalid.");
        if(Float.isInfinite(0F) || Float.isNaN(0F)) throw new IllegalArgumentException("The arrow could not been created, because the passed rotation degrees \"0.0\" are invalid.");
        if(style == null) throw new ArgumentNullException();

        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.angleOnCircleDegrees = angleOnCircleDegrees;
        this.rotationDegrees = 0F;
        this.visible = true;
        // The path is mutable and reused on every draw; ArrowCircleDrawer offsets it into place
        // and offsets it back after drawing.
        this.canvasPath = ArrowCircleStep.createCanvasPath(this.widthPixels, this.heightPixels);
        this.style = style;
    }

    // Methods
    private static Path createCanvasPath(float widthPixels, float heightPixels) {
        if(widthPixels < 0 || Float.isInfinite(widthPixels) || Float.isNaN(widthPixels)) throw new IllegalArgumentException("The arrow path could not been created, because the passed width \"" + widthPixels + "\" is invalid.");
        if(heightPixels < 0 || Float.isInfinite(heightPixels) || Float.isNaN(heightPixels)) throw new IllegalArgumentException("The arrow path could not been created, because the passed height \"" + heightPixels + "\" is invalid.");

        // create the path
        Path path = new Path();
        // The triangle points up with its apex centred on the top edge. For width 20 and height 30
        // the points are (10, 0), (20, 30), (0, 30) and back to (10, 0).
        path.moveTo(widthPixels / 2F, 0F); // move to top
        path.lineTo(widthPixels, heightPixels); // move to right bottom
        path.lineTo(0F, heightPixels); // move to left bottom
        path.lineTo(widthPixels / 2F, 0F); // move to top

        return path;
    }
}
