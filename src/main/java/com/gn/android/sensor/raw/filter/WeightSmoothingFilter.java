package com.gn.android.sensor.raw.filter;

/**
 * A filter which smooths signals.
 * 
 */
public final class WeightSmoothingFilter {
	
	/** The smoothing alpha of this filter. */
	final double smoothingAlpha;
	
	/** The filtered value. */
	double filteredValue;

		
	/**
	 * Constructor. Creates a new {@link WeightSmoothingFilter} with the passed smoothing alpha.
	 * 
	 * @param smoothingAlpha
	 * 			The smoothing alpha of the filter. Expects the float interval [0, 1], whereas 0 
	 * 			means that the old values is always unchanged while 1 means that the new value is 
	 * 			taken.
	 * 
	 * @throws IllegalArgumentException
	 * 			Thrown, when the passed smoothing value is outside the interval [0, 1].
	 */
	public WeightSmoothingFilter(final double smoothingAlpha) {
		// Validate argument: The smoothing alpha must be in the interval [0, 1].
		if(smoothingAlpha < 0 || smoothingAlpha > 1 || Double.isNaN(smoothingAlpha) || Double.isInfinite(smoothingAlpha)) {
			// The range check alone lets NaN through, since every comparison with NaN is false;
			// the explicit NaN test closes that gap.
			throw new IllegalArgumentException("The weight smoothing filter could not been created, because the passed smoothing alpha value \"" + smoothingAlpha + "\" is invalid. "
					+ "A value in the interval [0, 1.0] is expected.");
		}
		
		// Initialize object attributes.
		this.smoothingAlpha = smoothingAlpha;
		// Starting at zero means early outputs are pulled toward zero: with alpha 0.1 and a
		// constant input of 10, the first output is 1.0 and the second 1.9.
		this.filteredValue = 0; // Starts from zero.
	}
	
}
