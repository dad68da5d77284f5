package com.gn.android.common.controller.ad.googleads;

import com.gn.common.exception.ArgumentNullException;
import com.google.android.gms.ads.AdListener;

/**
 * A adapter which can listen to an AdMob ad banner and forwards all events to another listener.
 */
public class GoogleAdBannerListenerAdapter extends AdListener {
	/**
	 * Never null after construction; replaced only through setListener, which also rejects null.
	 */
	private GoogleAdBannerListener listener;
	
	/**
	 * Instantiates a new google ad banner listener adapter.
	 * @param listener
	 * 			The listener to notify about events from the AdMob ad.
	 */
	public GoogleAdBannerListenerAdapter(GoogleAdBannerListener listener) {
		// Rejecting null here keeps getListener non-null, so every forwarding override below can
		// call it without a check.
		if(listener == null)
			throw new ArgumentNullException();
		
		this.setListener(listener);
	}
	
	/**
	 * Gets the listener.
	 * @return the listener
	 */
	public GoogleAdBannerListener getListener() {
		return this.listener;
	}
	
	/**
	 * Sets the listener.
	 * @param listener the new listener
	 */
	public void setListener(GoogleAdBannerListener listener) {
		if(listener == null)
			throw new ArgumentNullException();
		
		this.listener = listener;
	}
	
	@Override
	public void onAdClosed() {
		// The base AdListener runs first, then the wrapped listener gets the same event with the
		// same arguments.
		super.onAdClosed();
		getListener().onAdClosed();
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		getListener().onAdFailedToLoad(errorCode);
	}
	
	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		getListener().onAdLeftApplication();
	}
	
	@Override
	public void onAdOpened() {
		super.onAdOpened();
		getListener().onAdOpened();
	}
	
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		getListener().onAdLoaded();
	}
}
