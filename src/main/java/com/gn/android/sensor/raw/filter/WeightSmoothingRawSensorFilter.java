package com.gn.android.sensor.raw.filter;

import com.gn.android.sensor.SensorSamplingInterval;
import com.gn.android.sensor.raw.RawSensorValue;
import com.gn.common.exception.ArgumentNullException;

/**
 * Implementation of a {@link RawSensorFilter} which filters the real raw sensor data with the
 * weight smoothing formula.
 * 
 */
public final class WeightSmoothingRawSensorFilter implements RawSensorFilter {
	/** The number of sensor value components which this filter expects. */
	private final int sensorValueComponentCount;
	
	/** The smoothing alpha of this filter. */
	private final double smoothingAlpha;
	
	/** Array which contains the filtered sensor values. This array is used internal in order to prevent redundant memory allocation. */
	private final float[] filteredSensorValues;
	
	/** The weight smoothing filters. There is one filter for each sensor value component. */
	private final WeightSmoothingFilter[] filters;
	

	/**
	 * Constructor. Creates a new {@link WeightSmoothingRawSensorFilter} with the passed smoothing alpha.
	 * 
	 * @param smoothingAlpha
	 * 			The smoothing alpha of the filter. Expects the float interval [0, 1], whereas 0 
	 * 			means that the old values is always unchanged while 1 means that the new value is 
	 * 			taken.
	 * @see #getDefaultSmoothingAlpha
	 * @throws IllegalArgumentException
	 * 			Thrown, when the passed smoothing value is outside the interval [0, 1].
	 */
	public WeightSmoothingRawSensorFilter(final double smoothingAlpha) {
		// Validate argument: The smoothing alpha must be in the interval [0, 1].
		if(smoothingAlpha < 0 || smoothingAlpha > 1 || Double.isNaN(smoothingAlpha) || Double.isInfinite(smoothingAlpha)) {
			// NaN fails both range comparisons, so it needs its own test to be rejected.
			throw new IllegalArgumentException("The weight smooth raw sensor filter could not been created, because the passed smoothing alpha value \"" + smoothingAlpha + "\" is invalid. "
					+ "A value in the interval [0, 1.0] is expected.");
		}
		
		// Initialize object attributes.
		this.sensorValueComponentCount = 3;
		// All component filters share this alpha; the field copy is kept alongside the per-filter
		// values.
		this.smoothingAlpha = smoothingAlpha;
		// Reused on every call to filter, so fill always copies the most recent result and no
		// array is allocated per sample.
		this.filteredSensorValues = new float[sensorValueComponentCount];
		
		// One independent filter per component, so each axis keeps its own history.
		this.filters = new WeightSmoothingFilter[sensorValueComponentCount];
		for(int i = 0; i < filters.length; i++) {
			this.filters[i] = new WeightSmoothingFilter(smoothingAlpha);
		}		
	}
	
	
	
	/**
	 * {@inheritDoc}
	 * Filters the passed sensor value with the weight smoothing formula. 
	 */
	@Override
	public final void filter(final RawSensorValue sensorValue) {
		// Validate arguments.
		if(sensorValue == null) {
			// A null value is rejected before any filter state changes.
			throw new ArgumentNullException();
		}
		
		// Filter the values.
		final WeightSmoothingFilter[] filters = this.filters;
		final float[] sensorValueComponents = sensorValue.values;
		if(sensorValueComponents.length != sensorValueComponentCount) {
			// The length is checked before the loop, so a wrong-sized value leaves every
			// component's history unchanged.
			throw new IllegalArgumentException("The sensor value could not been filtered, because the passed sensor value contains \"" + sensorValueComponents.length + "\" entries, "
					+ "but \"" + sensorValueComponentCount + "\" entries are expected.");
		}
		
		// Use weight smoothing formula in order to filter the values (signal smoothing).
		final float[] filteredSensorValues = this.filteredSensorValues;
		for(int i = 0; i < filters.length; i++) {
			final WeightSmoothingFilter filter = filters[i];
			final double sensorValueComponent = sensorValueComponents[i];
			
			// Exponential smoothing: new = input * alpha + previous * (1 - alpha). With alpha 0.2,
			// previous 5 and input 10, the result is 2 + 4 = 6.
			final double filteredValue = sensorValueComponent * filter.smoothingAlpha + filter.filteredValue * (1.0 - filter.smoothingAlpha);			
			
			// The state is kept in double precision; only the copy handed out is narrowed to
			// float, so rounding does not build up across samples.
			filter.filteredValue = filteredValue;
			filteredSensorValues[i] = (float)filteredValue;
		}
	}
	
	/**
	 * {@inheritDoc}
	 * Fills the passed sensor value with the filtered sensor values.
	 */
	@Override
	public final void fill(final RawSensorValue destinationSensorValue) {
		// Validate arguments.
		if(destinationSensorValue == null) {
			// A null destination is rejected before its length is read.
			throw new ArgumentNullException();
		}
		
		final int destinationSensorValueComponentCount = destinationSensorValue.values.length;
		if(destinationSensorValueComponentCount != sensorValueComponentCount) {
			// Before the first call to filter, fill hands out zeros.
			throw new IllegalArgumentException("The passed sensor value could not been filled with the filtered sensor entries, because the passed sensor value contains \"" + destinationSensorValueComponentCount + "\" entries, "
					+ "but \"" + sensorValueComponentCount + "\" entries are expected.");
		}
		
		// Fill the passed sensor value with the filtered values.
		destinationSensorValue.setByCopy(filteredSensorValues);
	}
	
	
	/**
	 * Returns the default smoothing alpha for the passed sampling interval.
	 * 
	 * @param samplingIntervalMicroseconds
	 * 			The sampling interval for which the default smoothing alpha should be returned.
	 * @return	Returns the default smoothing alpha.
	 * 
	 * @throws IllegalArgumentException
	 *			Thrown, when the passed sampling interval microseconds are negative.
	 *
	 */
	public static double getDefaultSmoothingAlpha(final int samplingIntervalMicroseconds) {
		// Validate arguments.
		if(samplingIntervalMicroseconds < 0) {
			// Zero is allowed and falls into the first, smallest-alpha band.
			throw new IllegalArgumentException("The smoothing alpha could not been returned, because the passed sampling interval microseconds are negative.");
		}
			
		// Return the default smoothing alpha depending on the passed sampling interval.
		final int MEDIUM_SAMPLING_INTERVAL_MICROS = SensorSamplingInterval.MEDIUM.intervalMicroseconds;
	    final int BELOW_MEDIUM_SAMPLING_INTERVAL_MICROS = SensorSamplingInterval.BELOW_MEDIUM.intervalMicroseconds;
	    // The SMALL interval serves as the upper bound of the shortest band.
	    final int HIGH_SAMPLING_INTERVAL_MICROS = SensorSamplingInterval.SMALL.intervalMicroseconds;
	     
	    // Shorter intervals deliver more samples per second, so a smaller alpha is chosen and each
	    // sample weighs less.
	    if(samplingIntervalMicroseconds >= 0 && samplingIntervalMicroseconds <= HIGH_SAMPLING_INTERVAL_MICROS) {
	    	return 0.045;
	    } 
	    else if(samplingIntervalMicroseconds > HIGH_SAMPLING_INTERVAL_MICROS && samplingIntervalMicroseconds <= BELOW_MEDIUM_SAMPLING_INTERVAL_MICROS) {
            // Intervals above SMALL up to and including BELOW_MEDIUM.
            return 0.1;	
	    } 
	    else if(samplingIntervalMicroseconds > BELOW_MEDIUM_SAMPLING_INTERVAL_MICROS && samplingIntervalMicroseconds <= MEDIUM_SAMPLING_INTERVAL_MICROS) {
	    	// Intervals above BELOW_MEDIUM up to and including MEDIUM.
	    	return 0.2;
        } 
	    else {
	    	// Every interval longer than MEDIUM gets the largest alpha, which follows new input
	    	// most closely.
	    	return 0.25;
	    }
	}

}
