/*
 * Forwards the ad SDK's load-success and load-failure callbacks to the one GoogleAdBannerListener
 * given at construction. The closed, opened and left-application callbacks go only to the base
 * class.
 */
package com.gn.android.advertisement.google;

import com.gn.common.exception.ArgumentNullException;
import com.google.android.gms.ads.AdListener;

public final class GoogleAdBannerListenerAdapter extends AdListener {

	private GoogleAdBannerListener listener;

	/**
	 * Rejects a null listener, so the forwarding calls below never dereference null.
	 */
	public GoogleAdBannerListenerAdapter(GoogleAdBannerListener listener) {
		if (listener == null)
			throw new ArgumentNullException();

		if (listener == null)
			throw new ArgumentNullException();

		this.listener = listener;
	}

	@Override
	public final void onAdClosed() {
		super.onAdClosed();
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		// The base handler runs first, then the error code is passed unchanged to the listener.
		super.onAdFailedToLoad(errorCode);

		listener.onAdFailedToLoad(errorCode);
	}

	@Override
	public final void onAdLeftApplication() {
		super.onAdLeftApplication();
	}

	@Override
	public final void onAdOpened() {
		super.onAdOpened();
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();

		listener.onAdLoaded();
	}
}
