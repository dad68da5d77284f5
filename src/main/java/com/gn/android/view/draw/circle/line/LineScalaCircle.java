package com.gn.android.view.draw.circle.line;

import com.gn.common.exception.ArgumentNullException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Represents a line scala, which has the same radius around a center point. Each 
 * step of this line scala starts at the circle border and is drawn towards the center. 
 */
public class LineScalaCircle implements Iterable<LineScalaCircleStep>
{

	// - Constructors ---------------------------------------------------------
	
	/**
	 * @param radius Must be greater or equal to "0".
	 * @param steps Must not be null. 
	 * @throws IllegalArgumentException If the passed parameters are invalid. 
	 */
	public LineScalaCircle(float radius, Set<LineScalaCircleStep> steps)
	{
		super();
		
		///////////////////////////////
		if(radius < 0 || Float.isInfinite(radius) || Float.isNaN(radius))
			throw new IllegalArgumentException("The line scala circle could not been created, " +
					"because the passed radius \"" + radius + "\" is invalid.");
		
		// An empty set is accepted and simply draws nothing.
		if(steps == null)
			throw new ArgumentNullException();
		///////////////////////////////
		
		this.radius = radius;
		// The set is copied and wrapped, so later changes to the caller's set do not alter this
		// circle and callers cannot change it through the iterator. Duplicate steps collapse
		// according to the step's equals and hashCode.
		this.steps = Collections.unmodifiableSet(new HashSet<LineScalaCircleStep>(steps));
	}
	
	
	// - Fields ---------------------------------------------------------------
	/**
	 * Represents the radius of the circle around all lines are drawn. <br>
	 * Default: -
	 */
	public final float radius;
	
	
	// - Methods --------------------------------------------------------------
	@Override
	public Iterator<LineScalaCircleStep> iterator()
	{
		// The iteration order is that of a HashSet, so the steps are not drawn in angle or
		// insertion order.
		return this.steps.iterator();
	}
	
	
	// - Internal Fields ------------------------------------------------------
	/**
	 * Default: -
	 */
	private final Set<LineScalaCircleStep> steps;
}
