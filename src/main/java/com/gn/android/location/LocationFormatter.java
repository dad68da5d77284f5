package com.gn.android.location;

import android.location.Location;

import com.gn.common.exception.ArgumentNullException;

import java.text.DecimalFormat;

/**
 * Formatter for locations.
 */
public final class LocationFormatter {

	/**
	 * Formats a location to a string for displaying purpose.
	 * 
	 * @param location
	 *            The location. This can not be null.
	 * @return The string. This is not null.
	 * @throws ArgumentNullException
	 *             If a passed argument is null.
	 */
	public static String format(final Location location) {
		if (location == null) {
			throw new ArgumentNullException();
		}

		String result;

		double latitude = location.getLatitude();
		// The hemisphere letter tells the sign, so -12.5 becomes "S 12°30'0''".
		String latitudeString = latitude >= 0D ? "N" : "S";
		latitudeString += " " + formatCoordinate(latitude);

		double longitude = location.getLongitude();
		String longitudeString = longitude >= 0D ? "E" : "W";
		longitudeString += " " + formatCoordinate(longitude);

		result = latitudeString + " " + longitudeString;

		return result;
	}

	/**
	 * Formats a coordinates to a string.
	 * 
	 * @param coordinate
	 *            The coordinate.
	 * @return The string. This is not null.
	 * @throws IllegalArgumentException
	 *             If the passed coordinate is outside the allowed range [-180.0, 180.0] or is NaN.
	 */
	private static String formatCoordinate(final double coordinate) {
		// The message mentions only NaN, but the same exception is thrown for values out of range.
		if ((coordinate < -180) || (coordinate > 180) || Double.isNaN(coordinate)) {
			throw new IllegalArgumentException("The coordinate could not been converted to a string, because the coordinate " + coordinate
					+ " is NaN.");
		}

		StringBuilder result = new StringBuilder(50);
		double editCoordinate = coordinate;

		// The value is made positive (the caller writes the hemisphere letter), so floor then
		// rounds toward zero for negative coordinates as well.
		if (coordinate < 0) {
			editCoordinate = -editCoordinate;
		}

		// The pattern keeps at most three decimal places and drops trailing zeros, and
		// DecimalFormat uses half-even rounding.
		DecimalFormat secondsFormatter = new DecimalFormat("###.###");

		// Worked example: 12.5125 gives 12°, the remainder 0.5125 times 60 is 30.75, which gives
		// 30', and 0.75 times 60 is 45, which gives 45''.
		int degrees = (int) Math.floor(editCoordinate);

		editCoordinate = editCoordinate - degrees;
		editCoordinate = editCoordinate * 60;
		int minutes = (int) Math.floor(editCoordinate);

		editCoordinate = editCoordinate - minutes;
		editCoordinate = editCoordinate * 60;
		String secondsString = secondsFormatter.format(editCoordinate);
		// Seconds that round up to a full minute are carried into the minutes (and degrees).
		if (secondsString.equals(secondsFormatter.format(60))) {
			secondsString = secondsFormatter.format(0);
			minutes++;
			if (minutes >= 60) {
				minutes = 0;
				degrees++;
			}
		}

		result.append(degrees);
		result.append('\u00b0');
		result.append(minutes);
		result.append('\'');
		result.append(secondsString + "''");

		return result.toString();
	}
}
