package com.gn.android.common.model.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.provider.Settings;

import com.gn.common.exception.ArgumentNullException;

import java.text.DecimalFormat;

/**
 * Location managers.
 */
public abstract class LocationManager
{
	/*------------------------------------------------------------------------*\
	|*							Attributes									*|
	\*------------------------------------------------------------------------*/

	/** The context. */
	private final Context context;




	/*------------------------------------------------------------------------*\
	|*							Properties									*|
	\*------------------------------------------------------------------------*/

	/** Returns the context. */
	public Context getContext()
	{
		return this.context;
	}




	/*------------------------------------------------------------------------*\
	|*							Constructors								*|
	\*------------------------------------------------------------------------*/

	/** Creates a location manager. */
	protected LocationManager(final Context context)
	{
		// Every subclass depends on a non-null context for system services and activities.
		if (context == null) throw new ArgumentNullException();

		this.context = context;
	}




	/*------------------------------------------------------------------------*\
	|*							Public Methods								*|
	\*------------------------------------------------------------------------*/

	/**
	 * Checks, if the location manager is supported.
	 */
	public abstract boolean isSupported();

	/**
	 * Checks, if the location manager is under the current circumstances enabled.
	 */
	public abstract boolean isEnabled();

	/**
	 * Adds a listener.
	 * @param listener Must be not null.
	 */
	public abstract void addListener(final LocationListener listener);

	/**
	 * Suppress a listener from the list of listeners.
	 * @param listener The listener to remove.
	 */
	public abstract void removeListener(final LocationListener listener);

	/**
	 * Requests location.
	 */
	public abstract void startLocationRequesting();

	/**
	 * Stops the location requesting.
	 */
	public abstract void stopLocationRequesting();

	/** Opens the settings. */
	public void openLocationSettings(final boolean openInNewTask)
	{
		final Intent intent = createLocationSettingsIntent();

		// Checked before starting so that a missing settings activity gives a
		// LocationManagerException rather than a failure inside startActivity.
		if (!isLocationSettingsExistend()) throw new LocationManagerException("The location settings could not been opened, because the location settings activity was not found.");

		// Needed when the context is not an activity, since starting an activity from such a
		// context requires a new task.
		if (openInNewTask)intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(intent);
	}

	/** Returns true if the location settings activity exists. */
	public boolean isLocationSettingsExistend()
	{
		final Intent intent = createLocationSettingsIntent();
		return intent.resolveActivity(getContext().getPackageManager()) != null;
	}




	/*------------------------------------------------------------------------*\
	|*							Static Methods								*|
	\*------------------------------------------------------------------------*/

	/** Returns an intent to open the location settings activity. */
	public static Intent createLocationSettingsIntent()
	{
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}

	/**
	 * Creates a coordinates string.
	 * @param location The location. Must be not null.
	 * @return The created string. Is never null or empty.
	 */
	public static String createCoordinatesString(final Location location)
	{
		if (location == null) throw new ArgumentNullException();

		//Latitude
		final double latitude = location.getLatitude();
		// Zero counts as north and east; the sign is also kept by createCoordinateString, so
		// southern values read like "S -12°...".
		final String northSouth = (latitude >= 0) ? "N" : "S";
		final String latitudeString = northSouth + " " + createCoordinateString(latitude);

		//Longitude
		final double longitude = location.getLongitude();
		final String eastWest = (longitude >= 0) ? "E" : "W";
		final String longitudeString = eastWest  + " " + createCoordinateString(longitude);

		//Both coordinates
		final String locationText = latitudeString + " " + longitudeString;
		return locationText;
	}

	/** Creates a geo URI from a given location. */
	public static Uri createGeoUri(final Location location)
	{
		if (location == null) throw new ArgumentNullException();

		final double latitude = location.getLatitude();
		final double longitude = location.getLongitude();

		// Builds "geo:lat,lng" from the default double to string conversion, for example
		// "geo:48.5,9.25".
		final String geoUriString = "geo:" + latitude + "," + longitude;
		final Uri geoUri = Uri.parse(geoUriString);
		return geoUri;
	}

	/**
	 * Converts a coordinate to a string.
	 * @param coordinate A coordinate in the range between -180 and 180.
	 * @return The converted coordinate.
	 * @throws IllegalArgumentException The coordinate could not been converted to a string, because the coordinate is outside of the valid range (-180 .. 180) or NaN.
	 */
	private static String createCoordinateString(double coordinate)
	{
		// The range check uses longitude bounds for both coordinates, so a latitude above 90 is
		// still accepted.
		if (coordinate < -180 || coordinate > 180 || Double.isNaN(coordinate)) throw new IllegalArgumentException("The coordinate could not been converted to a string, because the coordinate " + coordinate + " is NaN.");

		final StringBuilder builder = new StringBuilder(50);

		if (coordinate < 0)
		{
			builder.append('-');
			coordinate = -coordinate;
		}

		// Seconds are shown with up to three decimals and no trailing zeros; the decimal separator
		// follows the default locale.
		final DecimalFormat decimalFormat = new DecimalFormat("###.###");

		// Worked example: 12.5125 gives 12 degrees, 0.5125 × 60 = 30.75 gives 30 minutes, 0.75 ×
		// 60 = 45 seconds, so "12°30'45''".
		final int degrees = (int) Math.floor(coordinate);
		builder.append(degrees);
		builder.append("\u00b0");

		coordinate = (coordinate - degrees) * 60;
		final int minutes = (int) Math.floor(coordinate);
		builder.append(minutes);
		builder.append("'");

		coordinate = (coordinate - minutes) * 60;
		final String secondsString = decimalFormat.format(coordinate) + "''";
		builder.append(secondsString);

		return builder.toString();
	}
}
