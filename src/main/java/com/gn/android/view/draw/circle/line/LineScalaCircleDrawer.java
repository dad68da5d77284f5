package com.gn.android.view.draw.circle.line;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.gn.common.exception.ArgumentNullException;

/**
 * Stateless helper that draws every visible step of a LineScalaCircle as a rotated line.
 */
public final class LineScalaCircleDrawer
{

	// - Methods --------------------------------------------------------------
	public static void draw(final LineScalaCircle lineScalaCircle, Canvas canvas)
	{
		///////////////////////////////
		if(lineScalaCircle == null)
			throw new ArgumentNullException();
		
		// draw at position x zero
		float x = 0;
		// draw at position y zero
		float y = 0;
				
		// These checks mirror the text drawer, but x and y are fixed at zero here, so they always
		// pass.
		if(Float.isInfinite(x) || Float.isNaN(x))
			throw new IllegalArgumentException("The line scala circle could not been drawn to the canvas, " +
					"because the passed x position \"" + x + "\" is invalid.");
		if(Float.isInfinite(y) || Float.isNaN(y))
			throw new IllegalArgumentException("The line scala circle could not been drawn to the canvas, " +
					"because the passed y position \"" + y + "\" is invalid.");
        ///////////////////////////////
		
		// get the radius
		final float radius = lineScalaCircle.radius;
		
		// Each step is drawn in its own save and restore pair, so the rotation of one step does
		// not build up on the next.
		for(LineScalaCircleStep step : lineScalaCircle)
		{
			// check visibility
			if(!step.visible)
				continue;
			
			// draw a single step
			
			final LineScalaCircleStepStyle stepStyle = step.style;
			
			// get this steps line length
			final float lineLength = stepStyle.lineLength;
			
			// get the line positions
			final float startX = x + radius;
			// The line starts at the top of the circle, at (radius, 0), and runs downward by
			// lineLength. For example, a radius of 50 and a length of 10 give a line from (50, 0)
			// to (50, 10).
			final float startY = y;
			final float stopX = x + radius;
			final float stopY = y + lineLength;
			
			// rotate
			final float angleOnCircle = step.angleOnCircleDegrees;
			
			// get the style specific paint
			final Paint paint = stepStyle.paint;
			
			// draw on a new layer
			canvas.save();
			canvas.rotate(angleOnCircle, startX, startX);
			// draw the line
			canvas.drawLine(startX, startY, stopX, stopY, paint);
			// draw changes
			canvas.restore();
		}
	}
}
