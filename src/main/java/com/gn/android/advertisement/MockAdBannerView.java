package com.gn.android.advertisement;

import android.content.Context;

/**
 * A mocked ad banner view. Use this banner view, when the target activities contain an ad banner view inside it layout, but no banner should be shown. For example because the pro version has been bought.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
public final class MockAdBannerView extends AdBannerView
{
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Creates a mock ad banner view.
	 *
	 * @param context The context.
	 */
	public MockAdBannerView(Context context)
	{
		// Passing needsInternet as false also sets both compliance flags. The setters below repeat
		// those values explicitly.
		super(context, false);

		this.setNeedsInternet(false);
		this.setGoogleAdvertisingIdCompliant(true);
		this.setAdCategoryFilteringSupported(true);
	}



	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public final void validatePermissions()
	{

	}


	/**
	 * Loads this mock ad banner view. Does nothing.
	 */
	@Override
	public final void load()
	{

	}


	/**
	 * Starts the mock ad banner. Does nothing.
	 */
	@Override
	public final void start()
	{

	}


	/**
	 * Pauses the mock ad banner. Does nothing.
	 */
	@Override
	public final void pause()
	{

	}


	/**
	 * Destroys this mock ad banner view. Does nothing.
	 */
	@Override
	public final void destroy()
	{

	}


	/**
	 * Returns false, as this mocked ad banner is always in the not loaded mode.
	 *
	 * @return Always false.
	 */
	@Override
	public final boolean isLoaded()
	{
		return false;
	}

}
