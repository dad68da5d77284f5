package com.gn.android.common.model.location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;
import android.provider.Settings;

import com.gn.android.common.model.information.FeatureInformation;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;
import java.util.List;

/** Manages the GPS capabilities of the device. */
public final class GpsManager extends LocationManager implements LocationListener
{
	/*------------------------------------------------------------------------*\
	 |*							Attributes									*|
	 \*------------------------------------------------------------------------*/

	/** The minimum time interval for notifications, in milliseconds. This field is only used as a hint to conserve power, and actual time between location updates may be greater or lesser than this value.*/
	private final int requestIntervalMillis;

	/**
	 * The Minimum distance between location updates, in meters.
	 */
	private final int minDistanceMeters;

	/** The listener's. */
	private final LinkedList<LocationListener> listener;

	/** The location manager. */
	private final android.location.LocationManager locationManager;

	/** The location provider. */
	private final LocationProvider locationProvider;

	/** The location. */
	private Location location;




	/*------------------------------------------------------------------------*\
	 |*							Properties									*|
	 \*------------------------------------------------------------------------*/

	/** Returns the listener's. */
	private LinkedList<LocationListener> getListener()
	{
		return this.listener;
	}

	/** Returns the location manager. */
	private android.location.LocationManager getLocationManager()
	{
		return this.locationManager;
	}

	/** Returns the location provider or a null reference if the device does not contains location providers. */
	private LocationProvider getLocationProvider()
	{
		return this.locationProvider;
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




	/*------------------------------------------------------------------------*\
	 |*							Konstruktoren								*|
	 \*------------------------------------------------------------------------*/

	public GpsManager(final int requestIntervalMillis, final int minDistanceMeters, final Context context)
	{
		// The base constructor already rejects a null context, so this check is never reached with
		// null; it only documents the precondition.
		super(context);
		if (context == null) throw new ArgumentNullException();

		this.requestIntervalMillis = requestIntervalMillis;
		this.minDistanceMeters = minDistanceMeters;
		this.listener = new LinkedList<LocationListener>();
		// The system service is looked up through the base class context, which the base
		// constructor has already stored.
		this.locationManager = (android.location.LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
		if (this.locationManager == null) throw new LocationManagerException("The gps instance could not been created, because the location manager could not been retrieved");
		// Stays null when the device has no GPS provider; isSupported relies on that null to
		// report no support.
		this.locationProvider = this.locationManager.getProvider(android.location.LocationManager.GPS_PROVIDER);

		// Starts without a location, so getLocation returns null until the first update arrives.
		setLocation(null);
	}

	public GpsManager(final Context context)
	{
		// Defaults to one update per 60000 ms (one minute) and no minimum distance, so every fix
		// may be reported.
		this(60000, 0, context);
	}




	/*------------------------------------------------------------------------*\
	 |*							Oeffentliche Methoden						*|
	 \*------------------------------------------------------------------------*/

	/**
	 * Adds a listener.
	 * @param listener Must be not null.
	 */
	@Override
	public void addListener(final LocationListener listener)
	{
		if (listener == null) throw new ArgumentNullException();
		getListener().add(listener);
	}

	/**
	 * Suppress a listener from the list of listeners.
	 * @param listener Must be not null.
	 */
	@Override
	public void removeListener(final LocationListener listener)
	{
		if (listener == null) throw new ArgumentNullException();
		getListener().remove(listener);
	}

	/**
	 * Creates an intent to open the settings.
	 */
	private Intent createSettingsIntent()
	{
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}

	/**
	 * Opens the location settings.
	 */
	public void openSettings()
	{
		// Opening settings is refused on devices without GPS, even though the settings screen
		// itself may exist there.
		if (isSupported() == false) throw new LocationManagerException("The GPS settings could not been opened, because the device does not support GPS.");

		final Intent intent = createSettingsIntent();
		getContext().startActivity(intent);
	}

	/**
	 * Returns true if the open settings intent is supported.
	 */
	public boolean isSettingsActivitySupported()
	{
		final Intent intent = createSettingsIntent();
		final List<ResolveInfo> list = getContext().getPackageManager().queryIntentActivities(intent, 0);
		// True when at least one activity can handle the location source settings intent; an empty
		// match list means startActivity would fail.
		return list.isEmpty() == false;
	}

	/**
	 * Checks, if the location manager is supported.
	 */
	@Override
	public boolean isSupported()
	{
		// Support needs both the hardware feature and a GPS provider registered with the system
		// location manager; either one missing gives false.
		final FeatureInformation fetureInformation = new FeatureInformation(getContext().getApplicationContext());
		if (fetureInformation.hasFeature("android.hardware.location.gps") == false) return false;
		if (getLocationProvider() == null) return false;

		return true;
	}

	/**
	 * Checks, if the location manager is under the current circumstances enabled.
	 */
	@Override
	public boolean isEnabled()
	{
		// Throws instead of returning false, so callers should check isSupported first.
		if (!isSupported()) throw new LocationManagerException("The GPS state could not been checked, because the device does not support GPS.");

		return getLocationManager().isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
	}

	/**
	 * Requests location.
	 */
	@Override
	public void startLocationRequesting()
	{
		// Throws when GPS is unsupported; callers that may run without GPS must check isSupported
		// first.
		if (!isSupported()) throw new LocationManagerException("The GPS location requesting could not been started, because GPS is not supported by your device.");

		final android.location.LocationManager lm = getLocationManager();
		final int interval = getRequestIntervalMillis();
		final int minDistance = getMinDistanceMeters();
		// Registers this object as the listener; updates are then fanned out to the registered
		// listeners through the callbacks below.
		lm.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, interval, minDistance, this);
	}

	/**
	 * Stops the location requesting.
	 */
	@Override
	public void stopLocationRequesting()
	{
		final android.location.LocationManager lm = getLocationManager();
		// Safe to call even if requesting was never started; it only removes this object's
		// registration.
		lm.removeUpdates(this);
	}

	/** Wird gerufen, wenn ein neuer Standort gefunden wurde. Ein Standort mit allen Werten 0 gilt als nicht gefunden. */
	@Override
	public void onLocationChanged(final Location location)
	{
		// Values are narrowed to float before comparison, so coordinates that only differ from
		// zero beyond float precision also count as zero.
		final float latitude = (float) location.getLatitude();
		final float longitude = (float) location.getLongitude();
		final float altitude = (float) location.getAltitude();

		final Location editLocation;

		// A fix with latitude, longitude and altitude all 0 is treated as no location; getLocation
		// then returns null and listeners receive null.
		if (latitude == 0 && longitude == 0 && altitude == 0)
		{
			editLocation = null;
		}
		else
		{
			editLocation = location;
		}

		setLocation(editLocation);

		// Listeners are called in the order they were added; a listener added twice is notified
		// twice.
		for (final LocationListener currentListener : getListener())
		{
			currentListener.onLocationChanged(editLocation);
		}
	}

	/**
	 * Wird gerufen, wenn die GPS-Funktion des Endgeräts ausgeschaltet wurde.
	 */
	@Override
	public void onProviderDisabled(final String provider)
	{
		for (final LocationListener currentListener : getListener())
		{
			currentListener.onProviderDisabled(provider);
		}
	}

	/**
	 * Called when the location provider is enabled by the user.
	 */
	@Override
	public void onProviderEnabled(final String provider)
	{
		for (final LocationListener currentListener : getListener())
		{
			currentListener.onProviderEnabled(provider);
		}
	}

	/**
	 * Wird gerufen, wenn sich der Status des Location Providers ändert.
	 */
	@Override
	public void onStatusChanged(final String provider, final int status, final Bundle extras)
	{
		for (final LocationListener currentListener : getListener())
		{
			currentListener.onStatusChanged(provider, status, extras);
		}
	}

	/**
	 * Returns true if the location manager is supported on a given device, else false.
	 *
	 * @throws ArgumentNullException
	 * The context is null.
	 * @throws LocationManagerException
	 * The gps support could not been checked, because the location manager could not been retrieved
	 */
	public static boolean isSupported(final Context context)
	{
		// Static variant that checks support without creating a manager, so it can run before the
		// constructor would throw.
		if (context == null) throw new ArgumentNullException();

		final FeatureInformation fetureInformation = new FeatureInformation(context.getApplicationContext());
		if (!fetureInformation.hasFeature("android.hardware.location.gps")) return false;

		final android.location.LocationManager locationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Unlike the missing-feature case, a missing system location service is reported as an
		// exception, not false.
		if (locationManager == null) throw new LocationManagerException("The gps support could not been checked, because the location manager could not been retrieved");

		final LocationProvider locationProvider = locationManager.getProvider(android.location.LocationManager.GPS_PROVIDER);
		if (locationProvider == null) return false;

		return true;
	}

	/** Returns the location provider name. */
	public static String getProviderName()
	{
		return android.location.LocationManager.GPS_PROVIDER;
	}
}
