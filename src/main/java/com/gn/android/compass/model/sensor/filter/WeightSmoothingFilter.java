/*
 * Keeps one running double that each filter call updates and returns, so a result depends on the
 * whole sequence of earlier calls to the same instance.
 */
package com.gn.android.compass.model.sensor.filter;

// Exponential smoothing: each new value is blended into the previous result by alpha.
public class WeightSmoothingFilter {
	private double filteredValue;
	private final double smoothingAlpha;

	public WeightSmoothingFilter(double smoothingAlpha) {
		this.smoothingAlpha = smoothingAlpha;
		// State starts at 0.0, so early outputs are pulled toward zero: with alpha 0.2 a constant
		// input of 10 yields 2, then 3.6, then 4.88.
		setFilteredValue(0.0);
	}

	public double getFilteredValue() {
		return filteredValue;
	}

	private void setFilteredValue(double filteredValue) {
		this.filteredValue = filteredValue;
	}

	private double getSmoothingAlpha() {
		return smoothingAlpha;
	}

	public double filter(double currentSensorValue) {
		double alpha = getSmoothingAlpha();
		double previousValue = getFilteredValue();
		double currentValue = currentSensorValue;

		double filteredValue = (1 - alpha) * previousValue + alpha
				* currentValue;

		setFilteredValue(filteredValue);
		return filteredValue;
	}
}
