/*
 * Receives the outcome of a banner ad load: success, or failure with an error code.
 */
package com.gn.android.advertisement.google;

public interface GoogleAdBannerListener {
	public void onAdLoaded();
	
	public void onAdFailedToLoad(int errorCode);
}
