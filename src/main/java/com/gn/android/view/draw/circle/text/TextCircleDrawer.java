package com.gn.android.view.draw.circle.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.gn.common.exception.ArgumentNullException;

/**
 * Draws a {@link TextCircle} to a passed {@link Canvas} object. 
 */
public final class TextCircleDrawer 
{

	// - Methods --------------------------------------------------------------
	/**
	 * Draws the passed text circle. 
	 * 
	 * @param textCircle The text circle to visualize.
	 * @param canvas  The object in which the text circle is drawn. 
	 * @param x The x position <b>from which the text circle is painted</b>. Must be not 
	 * infinite or not a number.
	 * @param y The y position <b>from which the text circle is painted</b>. Must be not
	 * infinite or not a number.
	 */
	public static void draw(final TextCircle textCircle, Canvas canvas, float x, float y)
	{
		///////////////////
		if(textCircle == null)
			throw new ArgumentNullException();
		
		// The checks run before any drawing, so an invalid position leaves the canvas untouched.
		if(Float.isInfinite(x) || Float.isNaN(x))
			throw new IllegalArgumentException("The text circle could not been drawn to the canvas, " + 
					"because the passed x position \"" + x + "\" is invalid.");
		if(Float.isInfinite(y) || Float.isNaN(y))
			throw new IllegalArgumentException("The text circle could not been drawn to the canvas, " + 
					"because the passed y position \"" + y + "\" is invalid.");
	    ///////////////////
	
		// get the radius 
		final float radius = textCircle.radius;
		
		// iterate all text circle steps
		for(TextCircleStep step : textCircle)
		{
			///////////////////
			// Check if the current step is visible. 
			if(!step.visible)
				continue;
			///////////////////

			// get the current step offset
			float stepOffsetX = step.offsetX;
			// The y offset is local and adjusted below per alignment, so the stored step value is
			// never changed.
			float stepOffsetY = step.offsetY;

			// get the step text
			String stepText = step.stepText;
			
			////////////////////////////
			// Get the height of the text, because for the Y position this is needed for 
			// center or upper alignment.
			final Rect textBounds = new Rect();
			// get the paint
			final Paint paint = step.style.paint;
			// get the text bounds
			paint.getTextBounds(stepText, 0, stepText.length(), textBounds);
			// get the height
			final int textHeight = textBounds.height();
			////////////////////////
			
			
			////////////////////////
			// adjust according to the alignment
			switch (step.alignment) 
			{
			// The full text height is added because drawText places the baseline at y, which puts
			// the text body below the top border, inside the circle. For example, a height of 12
			// and an offset of 3 give 15.
			case TextCircleStepAlignment.INSIDE_CIRCLE:
			{
				// add only a small offset to the y position according to the text size 
				stepOffsetY += textHeight;
				
				// stop switching
				break;
			}
			
			// Half the height is added, so the text body straddles the border. For example, a
			// height of 12 gives an extra 6.
			case TextCircleStepAlignment.OVERLAPPING_CIRCLE_BORDER:
			{
				// add only a small offset to the y position according to 
				// the text height
				stepOffsetY += textHeight / 2.0f;
				
				// stop switching
				break;
			}
			
			// Only the two alignments above are handled. Any other value, including
			// OUTSIDE_CIRCLE, stops drawing with an exception, and the steps that follow are not
			// drawn.
			default:
				throw new RuntimeException("The text circle could not been drawn to the " +
						"canvas, because at least one step has an alignment that is not supported.");
			}
			////////////////////////
			
			/////////////////////////
			// Calculate the text x and y positions the regarding the radius, the passed x 
			// and y position and the step offsets. 
			float textX = x + radius + stepOffsetX;
			// The text starts at the top of the circle (x + radius, y) before rotation, with the
			// offsets applied there.
			float textY = y + stepOffsetY; 
			/////////////////////////

			/////////////////////////
			// Calculate the rotation. Get the current angle on the circle. 
			float rotateAngle = step.angleOnCircleDegrees;

			// Calculates the position that is in the center of the circle. This 
			// is needed to calculate the rotate point. 
			float rotatePointX = x + radius;
			// The pivot is the circle centre, (x + radius, y + radius). For example, x = 0, y = 0
			// and a radius of 50 give (50, 50).
			float rotatePointY = y + radius;
			/////////////////////////

			// draw the text on a new layer. 
			canvas.save();
			// rotate to the specific angle
			canvas.rotate(rotateAngle, rotatePointX, rotatePointY);
			// draw the text
			canvas.drawText(stepText, textX, textY, paint);
			// draw changes
			canvas.restore();
		}
	}
}
