package com.gn.android.common.model.location;

import android.content.Context;
import android.location.LocationListener;

/**
 * A location manager which is always supported but never enabled.
 */
public class MockLocationManager extends LocationManager
{
	/*------------------------------------------------------------------------*\
	 |*							Constructors								*|
	 \*------------------------------------------------------------------------*/

	public MockLocationManager(final Context context)
	{
		// The base constructor throws ArgumentNullException for a null context.
		super(context);
	}




	/*------------------------------------------------------------------------*\
	 |*							Public Methods								*|
	 \*------------------------------------------------------------------------*/

	@Override
	public boolean isSupported()
	{
		return true;
	}

	@Override
	public boolean isEnabled()
	{
		// Unlike the GPS and network managers, this never throws.
		return false;
	}

	@Override
	public void startLocationRequesting()
	{
	}

	@Override
	public void stopLocationRequesting()
	{
	}

	/**
	 * Null is accepted here; the listener is neither stored nor checked.
	 */
	@Override
	public void addListener(final LocationListener listener)
	{
	}

	@Override
	public void removeListener(final LocationListener listener)
	{
	}
}
