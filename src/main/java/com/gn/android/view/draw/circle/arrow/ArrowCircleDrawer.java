package com.gn.android.view.draw.circle.arrow;

import android.graphics.Canvas;
import android.graphics.Path;

import com.gn.common.exception.ArgumentNullException;

/**
 * Draws each visible arrow of a circle whose bounding box starts at (positionX, positionY), so the
 * center is at (positionX + radius, positionY + radius).
 */
public final class ArrowCircleDrawer {

    // Methods
    public static void draw(ArrowCircle arrowCircle, Canvas canvas, float positionX, float positionY) {
        if(arrowCircle == null) throw new ArgumentNullException();
        if(Float.isInfinite(positionX) || Float.isNaN(positionX)) throw new IllegalArgumentException("The compass arrow circle could not been drawn to the canvas, because the passed x position \"" + positionX + "\" is invalid.");
        if(Float.isInfinite(positionY) || Float.isNaN(positionY)) throw new IllegalArgumentException("The compass arrow circle could not been drawn to the canvas, because the passed y position \"" + positionY + "\" is invalid.");

        // get the radius
        float radius = arrowCircle.radius;

        // draw all arrows to the canvas
        for(ArrowCircleStep step: arrowCircle) {
            // Each iteration is wrapped in save and restore, so one arrow's rotations do not
            // accumulate into the next.
            if(step.visible) {
                canvas.save();

                // rotate the canvas around the circle center by the angle of the step
                canvas.rotate(step.angleOnCircleDegrees, positionX + radius, positionY + radius);

                // rotate the canvas so that the arrow matches the head angle
                canvas.rotate(step.rotationDegrees, positionX + radius, positionY + (step.heightPixels / 2F));

                // center the arrow horizontally on the top of the circle
                float arrowOffsetX = positionX + radius - (step.widthPixels / 2F);
                // The arrow tip sits on the top edge of the circle's bounding box.
                float arrowOffsetY = positionY;

                // offset the path to the correct position
                Path path = step.canvasPath;
                // Each step's path is shared and is shifted in place. It must be shifted back
                // after drawing, or the next draw would start from a moved path.
                path.offset(arrowOffsetX, arrowOffsetY);

                // draw the path to the canvas
                canvas.drawPath(path, step.style.paint);

                // recover the canvas
                canvas.restore();
                // Undoes the offset so the path is back at its origin for reuse. An exception from
                // drawPath would leave it shifted.
                path.offset(-arrowOffsetX, -arrowOffsetY);
            }
        }
    }
}
