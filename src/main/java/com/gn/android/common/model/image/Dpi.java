package com.gn.android.common.model.image;

import android.util.DisplayMetrics;

import com.gn.common.exception.ArgumentNullException;

/**
 * Provides dpi enumerations for loading images.
 */
public enum Dpi {

	/** The low dpi. */
	LDPI("ldpi"),
	
	/** The medium dpi. This dpi is the android standard dpi. */
	MDPI("mdpi"),
	
	/** The high dpi. */
	HDPI("hdpi"),
	
	/** The extra high dpi. */
	XHDPI("xhdpi");
	
	/** Gets the name of the current image dpi. */
	private final String name;
	/**
	 * Returns the folder-style name, e.g. "hdpi" for HDPI; find(String) maps it back to the
	 * constant.
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Initializes the current enumeration.
	 * @param name The name of the current image dpi.
	 * @throws ArgumentNullException if any parameter is null.
	 */
	private Dpi(final String name) {
		// ######
		// Check the parameter for null values.
		// ######
		if (name == null) {
			// Every constant passes a non-null literal, so this never fires; a throw here would
			// stop the enum from loading at all.
			throw new ArgumentNullException();
		}

		this.name = name;
	}
	
	/**
	 * Gets the appropriate image dpi for the given dpi value of the display metrics class.
	 * @param displayMetricsDpi The dpi value of a display metrics object. This parameter has to be one of the following values:
	 * DisplayMetrics.DENSITY_LOW, DisplayMetrics.DENSITY_MEDIUM, DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_XHIGH.
	 * @return The appropriate image dpi for the given display metrics dpi value.
	 * @throws RuntimeException if the dpi could not been determined.
	 */
	public static Dpi fromDisplayMetricsDpi(final int displayMetricsDpi) {
		Dpi resultDpi;
		// Only the four exact density constants map to a value. Any other density, including
		// values between them, reaches the final branch and throws instead of rounding to the
		// nearest dpi.
		if (displayMetricsDpi == DisplayMetrics.DENSITY_LOW) {
			resultDpi = LDPI;
		} else if (displayMetricsDpi == DisplayMetrics.DENSITY_MEDIUM) {
			resultDpi = MDPI;
		} else if (displayMetricsDpi == DisplayMetrics.DENSITY_HIGH) {
			resultDpi = HDPI;
		} else if (displayMetricsDpi == DisplayMetrics.DENSITY_XHIGH) {
			// A display at 480 (DENSITY_XXHIGH) or above also reaches the throw, since no branch
			// tests for it.
			resultDpi = XHDPI;
		} else {
			// Callers that probe the display, such as the tester and the image manager, propagate
			// this exception for unlisted densities.
			throw new RuntimeException("The dpi density could not been interpreted.");
		}
		
		return resultDpi;
	}
	
	/**
	 * Gets the image dpi to the given name.
	 * @param name The name of the image dpi, e.g. the name of an image folder.
	 * @return The image dpi with the given name, or null, if no appropiate image dpi could been found.
	 * @throws ArgumentNullException if any parameter is null.
	 */
	public static Dpi find(final String name) {
		// ######
		// Check the parameter for null values.
		// ######
		if (name == null) {
			// Null throws rather than returning null, so a null result always means no match.
			throw new ArgumentNullException();
		}

		Dpi resultDpi = null;
		// The names are compared exactly and case-sensitively, so "HDPI" matches nothing and
		// yields null.
		for (Dpi currentDpi : Dpi.values()) {
			// getName() is never null because the constructor rejects null, so this equals cannot
			// throw.
			if (currentDpi.getName().equals(name)) {
				resultDpi = currentDpi;
				// Names are unique across the constants, so stopping at the first match returns
				// the only one.
				break;
			}
		}
		
		// Null here means no match. An empty string also gives null, since no constant uses that
		// name.
		return resultDpi;
	}
}
