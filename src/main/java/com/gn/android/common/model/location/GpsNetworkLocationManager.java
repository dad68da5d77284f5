package com.gn.android.common.model.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;

import com.gn.common.exception.ArgumentNullException;

/**
 * Combines a GPS manager and a network location manager; listeners are registered with both, so
 * they receive updates from each source.
 */
public class GpsNetworkLocationManager extends LocationManager
{
	/*------------------------------------------------------------------------*\
	 |*							Attributes									*|
	 \*------------------------------------------------------------------------*/

	/** The location. */
	private Location location;

	/** The GPS manager. */
	private final GpsManager gpsManager;

	/** The network location manager. */
	private final NetworkLocationManager networkLocationManager;

	/** Gps enabled or not. */
	private final boolean gpsEnabled;

	/** Network location enabled or not. */
	private final boolean networkLocationEnabled;

	/** The minimum time interval for notifications, in milliseconds. This field is only used as a hint to conserve power, and actual time between location updates may be greater or lesser than this value.*/
	private final int requestIntervalMillis;

	/**
	 * The Minimum distance between location updates, in meters.
	 */
	private final int minDistanceMeters;




	/*------------------------------------------------------------------------*\
	 |*							Constructors								*|
	 \*------------------------------------------------------------------------*/

	public GpsNetworkLocationManager(	final boolean gpsEnabled, final boolean networkLocationEnabled,
										final int requestIntervalMillis, final int minDistanceMeters,
										final Context context)
	{
		super(context);

		this.gpsEnabled = gpsEnabled;
		this.networkLocationEnabled = networkLocationEnabled;
		this.requestIntervalMillis = requestIntervalMillis;
		this.minDistanceMeters = minDistanceMeters;

		// Both sub-managers are always created, even when the matching enabled flag is false; the
		// flags only affect startLocationRequesting.
		this.gpsManager = new GpsManager(requestIntervalMillis, minDistanceMeters, context);
		this.networkLocationManager = new NetworkLocationManager(requestIntervalMillis, minDistanceMeters, context);

		// Starts without a location, so isLocationFound is false until something sets it.
		setLocation(null);
	}




	/*------------------------------------------------------------------------*\
	 |*							Properties									*|
	 \*------------------------------------------------------------------------*/

	/** Returns location is found or not. */
	public boolean isLocationFound()
	{
		return getLocation() != null;
	}

	/** Returns the current location or a null reference if the location is not found. */
	public Location getLocation()
	{
		return this.location;
	}

	/** Sets the current location or a null reference if the location is not found. */
	private void setLocation(final Location location)
	{
		this.location = location;
	}

	/** Returns whether or not the GPS should be used or not. */
	public boolean isGpsEnabled()
	{
		return this.gpsEnabled;
	}

	/** Returns whether or not the network location functions should be used or not. */
	public boolean isNetworkLocationEnabled()
	{
		return this.networkLocationEnabled;
	}

	/** Returns the minimum time interval for notifications, in milliseconds. This field is only used as a hint to conserve power, and actual time between location updates may be greater or lesser than this value.*/
	public int getRequestIntervalMillis()
	{
		return this.requestIntervalMillis;
	}

	/** Returns the Minimum distance between location updates, in meters.*/
	public int getMinDistanceMeters()
	{
		return this.minDistanceMeters;
	}

	/** Returns the GPS manager. */
	public GpsManager getGpsManager()
	{
		return this.gpsManager;
	}

	/** Returns the network location manager. */
	public NetworkLocationManager getNetworkLocationManager()
	{
		return this.networkLocationManager;
	}




	/*------------------------------------------------------------------------*\
	 |*							Public Methods								*|
	 \*------------------------------------------------------------------------*/

	/**
	 * Adds a listener.
	 * @param listener Must be not null.
	 */
	@Override
	public void addListener(final LocationListener listener)
	{
		if (listener == null) throw new ArgumentNullException();

		// Listeners go to both sub-managers, so a listener gets callbacks from GPS and network
		// sources separately and may receive null from one while the other has a fix.
		getGpsManager().addListener(listener);
		getNetworkLocationManager().addListener(listener);
	}

	/**
	 * Suppress a listener from the list of listeners.
	 * @param listener Must be not null.
	 */
	@Override
	public void removeListener(final LocationListener listener)
	{
		if (listener == null) throw new ArgumentNullException();

		getGpsManager().removeListener(listener);
		getNetworkLocationManager().removeListener(listener);
	}

	/**
	 * Requests location.
	 */
	@Override
	public void startLocationRequesting()
	{
		final NetworkLocationManager networkLocationManager = getNetworkLocationManager();
		// A source is started only when it is both enabled by the flag and supported, so this
		// never throws for an unsupported source.
		if (isNetworkLocationEnabled() && networkLocationManager.isSupported())
		{
			networkLocationManager.startLocationRequesting();
		}

		final GpsManager gpsManager = getGpsManager();
		if (isGpsEnabled() && gpsManager.isSupported())
		{
			gpsManager.startLocationRequesting();
		}
	}

	/**
	 * Stops the location requesting.
	 */
	@Override
	public void stopLocationRequesting()
	{
		// Both sources are stopped regardless of the enabled flags; stopping one that was never
		// started has no effect.
		getGpsManager().stopLocationRequesting();
		getNetworkLocationManager().stopLocationRequesting();
	}

	/** Opens the settings. */
	public void openSettings()
	{
		// Only the network manager's settings are opened; this throws if network location is
		// unsupported, even when GPS is supported.
		getNetworkLocationManager().openSettings();
	}

	@Override
	public boolean isEnabled()
	{
		// GPS is checked first and its isEnabled throws on devices without GPS, so this can throw
		// before the network source is consulted.
		return getGpsManager().isEnabled() || getNetworkLocationManager().isEnabled();
	}

	@Override
	public boolean isSupported()
	{
		// Supported when at least one of the two sources is supported.
		return getGpsManager().isSupported() || getNetworkLocationManager().isSupported();
	}

	/** Returns true if GPS is supported by the device. */
	public boolean isGpsSupported()
	{
		return getGpsManager().isSupported();
	}

	/** Returns true if network location is supported by the device. */
	public boolean isNetworkLocationSupported()
	{
		return getNetworkLocationManager().isSupported();
	}

	/**
	 * Returns true if location functions regarding GPS or network location are supported on a given device, else false.
	 */
	public static boolean isSupported(final Context context)
	{
		// Static check that is true when either source is supported; it throws if the system
		// location service cannot be retrieved.
		return	GpsManager.isSupported(context) ||
				NetworkLocationManager.isSupported(context);
	}

	/** Returns the location provider name. */
	public static String getProviderName()
	{
		// A display name only; it is not an Android provider id and cannot be passed to the system
		// location manager.
		return "GPS & Network Location Provider";
	}
}
