package com.gn.android.advertisement;

/**
 * Callbacks from a banner view to its observers. SchedulerAdBannerView uses them to chain inner
 * banners to its own listeners.
 */
public interface AdBannerViewListener
{
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	void onAdClicked();


	/**
	 * Called when an advertisement has been received.
	 *
	 * @param bannerView The received advertisement.
	 */
	void onAdReceived(Object bannerView);


	/**
	 * Called when the advertisement could not bee received.
	 *
	 * @param exception The exception, that caused the advertisement reveiving failed.
	 */
	void onAdReceiveFailed(Throwable exception);

}
