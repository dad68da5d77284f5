package com.gn.android.advertisement;

import android.content.Context;

/** Gives a view that manages and displays banner in order of there insertion into the adBannerList. */
public final class SequentialAdBannerView extends SchedulerAdBannerView
{
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Creates a sequential ad banner view.
	 *
	 * @param context			The context.
	 * @param bannerList		The ordered list of banner views, that should be scheduled.
	 * @param offlineBannerView	The offline banner view that is set, if there is no banner that needs internet and therefore no banner could been loaded.
	 */
	public SequentialAdBannerView(Context context, AdBannerList bannerList, AdBannerView offlineBannerView)
	{
		super(context, bannerList, offlineBannerView);
	}

}
