package com.gn.android.view.draw.circle.line;

import com.gn.common.exception.ArgumentNullException;

/**
 * Describes a single step of a line scala circle.
 * @see LineScalaCircle
 */
public final class LineScalaCircleStep
{
	
	// - Constructors ---------------------------------------------------------
	/**
	 * @param angleOnCircleDegrees Must be greater or equal to "0" and lower then 360.
	 * @param style Muss not be null. 
	 */
	public LineScalaCircleStep(float angleOnCircleDegrees, LineScalaCircleStepStyle style)
	{
		// Angles are limited to the range [0, 360), so 360 itself is rejected and a full turn must
		// be given as 0.
		super();
		
		//////////////////////////////////////////
		if(angleOnCircleDegrees < 0 || angleOnCircleDegrees >= 360 || 
			Float.isInfinite(angleOnCircleDegrees) || Float.isNaN(angleOnCircleDegrees))
			throw new IllegalArgumentException("The line scala circle step could not been created, " +
				"because the passed angle \"" + angleOnCircleDegrees + "\" is invalid.");
		
		if(style == null)
			throw new ArgumentNullException();
		//////////////////////////////////////////
		
		this.angleOnCircleDegrees = angleOnCircleDegrees;
		
		// There is no constructor parameter for visibility, so every step built here is drawn.
		this.visible = true;
		
		// The style is shared by reference, so changing its paint or length later affects every
		// step that uses it.
		this.style = style;
	}
	
	
	// - Fields ---------------------------------------------------------------
	/**
	 * Represents the angle from the first circle point to the start point of the step line.<br>
	 * Default: -
	 */
	public final float angleOnCircleDegrees;
	
	/**
	 * Indicates if the step line is visible. <br>
	 * Default: {@code true}
	 */
	public final boolean visible;
	
	/**
	 * Represents the {@link LineScalaCircleStepStyle} that configures the draw style of the step line.
	 */
	public final LineScalaCircleStepStyle style;
}
