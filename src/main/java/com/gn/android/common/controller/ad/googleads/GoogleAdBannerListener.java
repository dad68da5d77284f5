package com.gn.android.common.controller.ad.googleads;

/**
 * The listener interface for a AdMob Google ad banner.
 */
public interface GoogleAdBannerListener {

	/**
	 * Indicates when this has successfully received and loaded an ad.
	 */
	void onAdLoaded();
	
	/**
	 * Gets called if an Ad has not been loaded.
	 * @param errorCode
	 * 			The error code returned by AdMob.
	 */
	void onAdFailedToLoad(int errorCode);
	
	/**
	 * Gets called when an Ad has been clicked.
	 */
	void onAdOpened();
	
	/**
	 * Notification that the user is about to return to the application after an Ad has been clicked.
	 */
	void onAdClosed();

	/**
	 * Gets called if an user clicks on an banner and a browser was opened or a google play page was opened.
	 * This gets also called when the user opens the google play after the installation.
	 */
	void onAdLeftApplication();
}
