package com.gn.android.view.draw.circle.text;

import com.gn.common.exception.ArgumentNullException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class is a very specific way to draw a text. The text is drawn in a circular
 * form around a specific point.<br><br>
 * The text is composed by multiple steps. A step has a "step text" and is arranged at
 * a specific angle around center point. It is possible to have multiple radii around the
 * center point. This is resolved by adding text step offsets.
 */
public class TextCircle implements Iterable<TextCircleStep>
{
	
	// - Constructors ---------------------------------------------------------
	/**
	 * @param radius The radius around the circle is drawn. Must be greater or equal to "0" and
	 * not infinite or not a number.
	 * @param steps The steps of this text circle. Must not be null.
	 *
	 * @throws IllegalArgumentException If the method parameters not contain a correct value. 
	 */
	public TextCircle(float radius, Set<TextCircleStep> steps)
	{
		// The validation mirrors LineScalaCircle: the radius must be finite and non-negative, and
		// the steps must not be null.
		super();
		
		//////////////////////////
		if(radius < 0 || Float.isInfinite(radius) || Float.isNaN(radius))
			throw new IllegalArgumentException("The text circle could not been created, " + 
					"because the passed radius \"" + radius + "\" is invalid.");
		
		// An empty set is allowed and results in nothing being drawn.
		if(steps == null)
			throw new ArgumentNullException();
		//////////////////////////
		
		// set the radius
		this.radius = radius;
		// set the steps of the text circle
		this.steps = Collections.unmodifiableSet(new HashSet<TextCircleStep>(steps));
	}
	
	
	// - Fields ---------------------------------------------------------------
	/**
	 * The radius around the circle is drawn. <br>
	 * Default: -
	 */
	public final float radius;
	
	
	// - Methods --------------------------------------------------------------
	/**
	 * @see {@link Iterable#iterator()}
	 */
	@Override
	public Iterator<TextCircleStep> iterator()
	{
		// The steps come from a HashSet wrapped as unmodifiable, so their order is unspecified and
		// removing through the iterator throws an exception.
		return this.steps.iterator();
	}
	
	
	// - Internal Fields ------------------------------------------------------
	/**
	 * Represents the steps of the text circle. <br>
	 * Default: -
	 */
	private final Set<TextCircleStep> steps;
}
