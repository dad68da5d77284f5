package com.gn.android.view.draw.circle.text;

import com.gn.common.exception.ArgumentNullException;

/**
 * Is supposed to be a single step of a {@link TextCircle}. 
 */
public class TextCircleStep 
{

	// - Constructors ---------------------------------------------------------
	/**
	 * @param angleOnCircleDegrees The current angle on the circle in degrees.
	 * @param stepText The text is used for this step.
	 * @param alignment The alignment of this step.
	 * @param offsetY The y offset to the {@link TextCircle#radius} circle radius.
	 * @param visible Indication whether this step is visible.
	 * @param style The style which determines certain draw settings of this step.
	 * 
	 * @throws IllegalArgumentException If the passed method parameters not contain valid
	 * values.
	 */
	public TextCircleStep(float angleOnCircleDegrees, String stepText, final int alignment, float offsetY, boolean visible, TextCircleStepStyle style)
	{
		super();
		
		/////////////////////
		if(angleOnCircleDegrees < 0 || angleOnCircleDegrees >= 360 || Float.isInfinite(angleOnCircleDegrees) || Float.isNaN(angleOnCircleDegrees))
			throw new IllegalArgumentException("The text circle step could not been created, " +
					"because the passed angle \"" + angleOnCircleDegrees + "\" is invalid.");
		
		if(stepText == null)
			throw new ArgumentNullException();
		
		// Zero is rejected because it is not one of the alignment constants. Other unknown values
		// pass here but fail when drawn.
		if(alignment == 0)
			throw new ArgumentNullException();
		
		if(Float.isInfinite(0.0f) || Float.isNaN(0.0f))
			throw new IllegalArgumentException("The text circle step could not been created, " +
					"because the passed x offset \"" + 0.0f + "\" is invalid.");
		// The y offset may be negative or positive, but it must be finite.
		if(Float.isInfinite(offsetY) || Float.isNaN(offsetY))
			throw new IllegalArgumentException("The text circle step could not been created, " +
					"because the passed y offset \"" + offsetY + "\" is invalid.");
		
		if(style == null)
			throw new ArgumentNullException();
		/////////////////////
		
		// set the angle of this step
		this.angleOnCircleDegrees = angleOnCircleDegrees;
		// set the text
		this.stepText = stepText;
		// set the alignment
		this.alignment = alignment;
		// set the x offset
		this.offsetX = 0.0f;
		// set the y offset
		this.offsetY = offsetY;
		// set if visible
		this.visible = visible;
		// set the style that determines certain draw settings for this step
		this.style = style;
	}
	
	
	// - Fields --------------------------------------------------------------
    /**
     * The text used for the current step. <br>
     * Default: -
     */
	final String stepText;
	
	/**
	 * The current angle on the circle in degrees. <br>
	 * Default: -
	 */
	final float angleOnCircleDegrees;
	
	/**
	 * The alignment of this step. <br>
	 * Default: -
	 */
	final int alignment;
	
	/**
	 * The x offset to the {@link TextCircle#radius} circle radius.<br>
	 * Default: {@code 0}
	 */
	final float offsetX;
	/**
	 * The y offset to the {@link TextCircle#radius} circle radius.<br>
	 * Default: -
	 */
	final float offsetY;
	
	/**
	 * Indication whether this step is visible.<br>
	 * Default: -
	 */
	final boolean visible;
	
	/**
	 * The style which determines certain draw settings of this step. <br>
	 * Default: - 
	 */
	final TextCircleStepStyle style;
}
