package com.gn.android.common.model.location;

import android.location.LocationProvider;

/**
 * The status of a location manager.
 */
public enum LocationManagerStatus
{
	/**
	 * Online; the location manager is available.
	 */
	ONLINE(LocationProvider.AVAILABLE),

	/**
	 * Out of service; the location manager is not available.
	 */
	OUT_OF_SERVICE(LocationProvider.OUT_OF_SERVICE),

	/**
	 * Temporarily offline; the location manager is temporarily out of service.
	 */
	TEMPORARILY_OFFLINE(LocationProvider.TEMPORARILY_UNAVAILABLE),

	/**
	 * Offline.
	 */
	OFFLINE(-1);




	/** The id. */
	private final int status;

	/** Creates an instance. */
	LocationManagerStatus(final int id)
	{
		this.status = id;
	}

	/**
	 * The id.
	 */
	public int getStatus()
	{
		return this.status;
	}




	//Static Methods

	/**
	 * Returns the location manager status by a given status.
	 * @param id The id.
	 * @return The location manager status or a null reference if no location manager status has a status of id.
	 */
	public static LocationManagerStatus getStatus(final int id)
	{
		// Scans all values; if several shared a status value the last match would win, and an
		// unknown value gives null.
		LocationManagerStatus status = null;

		for (final LocationManagerStatus currentStatus : values())
		{
			if (currentStatus.getStatus() == id)
			{
				status = currentStatus;
			}
		}

		return status;
	}
}
