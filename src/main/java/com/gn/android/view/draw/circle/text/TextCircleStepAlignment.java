package com.gn.android.view.draw.circle.text;

/**
 * Contains constants that represent the step alignments.
 * 
 * @see TextCircleStep
 */
public final class TextCircleStepAlignment
{

	// - Constructors ---------------------------------------------------------
	protected TextCircleStepAlignment()
	{
		// There are no instances; the class only holds the constants.
		super();
	}
	
	
	// - Fields ---------------------------------------------------------------
	// - - Static Fields ------------------------------------------------------
	/**
	 * The step lines drawn outside the circle.  
	 */
	public static final int OUTSIDE_CIRCLE = 1;
	
	/**
	 * The step lines drawn overlapping the circle border.  
	 */
	public static final int OVERLAPPING_CIRCLE_BORDER = 2;
	
	/**
	 * The step lines drawn the line insides the circle. 
	 */
	public static final int INSIDE_CIRCLE = 3; 
}
