package com.gn.android.view.draw.circle.line;

import android.graphics.Paint;

/**
 * Represents the graphical representation of a step from a {@link LineScalaCircle}.
 * @see LineScalaCircleStep
 */
public final class LineScalaCircleStepStyle
{

	// - Constructors ---------------------------------------------------------
	private LineScalaCircleStepStyle(Paint paint)
	{
		// The paint is held directly and changed by the setters below, so one style instance
		// configures all of its lines.
		super();
		
		this.paint = paint;
	}
	
	
	/**
	 * Calls {@link #LineScalaCircleStepStyle(Paint)}.
	 */
	public LineScalaCircleStepStyle()
	{
		// A fresh Paint per style keeps separate styles from sharing colour or stroke settings.
		this(new Paint());
	}
	
	
	// - Methods --------------------------------------------------------------
	/**
	 * @param lineLength Specifies the length of the lines. 
	 */
	public final void setLineLength(final float lineLength)
	{
		///////////////////
		if(lineLength < 0 || Float.isInfinite(lineLength) || Float.isNaN(lineLength))
			throw new IllegalArgumentException("The line lengths could not been set, " +
					"because the passed value is invalid.");
		///////////////////
		
		this.lineLength = lineLength;
	}
	
	
	/**
	 * This method calls {@link Paint#setStrokeWidth(float)} for the internal {@link Paint}
	 * instance. 
	 * 
	 * @param strokeWidth Specifies the stroke width for all lines.
	 */
	public final void setStrokeWidth(final float strokeWidth)
	{
		// configure the internal paint
		this.paint.setStrokeWidth(strokeWidth);
	}
	
	
	/**
	 * This method calls {@link Paint#setColor(int)} for the internal {@link Paint}
	 * instance. 
	 * 
	 * @param color Specifies the color of all lines.
	 */
	public final void setColor(final int color)
	{
		// configure the internal paint
		this.paint.setColor(color);
	}
	
	/**
	 * Call this if the lines colors are not correctly preserved on mobile devices with
	 * 16 bit display.
	 */
	public final void setColorDitherEnabled()
	{
		// enable color dithering
		this.paint.setDither(true);
	}
	
	/**
	 * Call this if the lines have no smooth edges.
	 */
	public final void setAntiAliasEnabled()
	{
		// enable anti aliasing
		this.paint.setAntiAlias(true);
	}
	
	
	// - Fields ---------------------------------------------------------------
	/**
	 * Represents the length of the step line. <br>
	 * Default: -
	 */
	public float lineLength;
	
	
	// - Internal Fields ------------------------------------------------------
	/**
	 * Default: -
	 */
	public final Paint paint;
}
