/*
 * Tracks one current AdBannerView, forwards the lifecycle calls to it and swaps it for another
 * banner on request. The current banner is never null: constructors set a MockAdBannerView or a
 * given banner, the setter rejects null, and destroying a banner puts a new MockAdBannerView in
 * its place. The container registers as a listener on each banner it loads and unregisters when
 * that banner is destroyed. It ignores received ads and logs failures unless they are Google
 * network or no-fill exceptions.
 */
package com.gn.android.common.controller.ad.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gn.android.common.controller.ad.AdBannerView;
import com.gn.android.common.controller.ad.BannerListener;
import com.gn.android.common.controller.ad.MockAdBannerView;
import com.gn.android.common.controller.ad.googleads.GoogleNetworkAdException;
import com.gn.android.common.controller.ad.googleads.GoogleNoFillAdException;
import com.gn.android.common.model.Log;
import com.gn.common.exception.ArgumentNullException;

/**
 * A container view for ad banner views. 
 * Displays one {@link AdBannerView} at a time and can replace it by another one.
 */
public abstract class AdBannerContainerView extends AdBannerView implements BannerListener {

	private AdBannerView adBannerView;

	public AdBannerContainerView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		if (context == null)
			throw new ArgumentNullException();
		init(new MockAdBannerView(getContext()));
		}

	public AdBannerContainerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		if (context == null)
			throw new ArgumentNullException();
		init(new MockAdBannerView(getContext()));
		}

	public AdBannerContainerView(Context context) {
		super(context);
		if (context == null)
			throw new ArgumentNullException();
		init(new MockAdBannerView(getContext()));
		}

	public AdBannerContainerView(Context context, AdBannerView adBannerView) {
		super(context);
		if (context == null)
			throw new ArgumentNullException();
		if (adBannerView == null)
			throw new ArgumentNullException();
		init(adBannerView);
		}

	public AdBannerView getAdBannerView() {
		return this.adBannerView;
		}

	public void setAdBannerView(AdBannerView adBannerView) {
		if (adBannerView == null)
			throw new ArgumentNullException();
		this.adBannerView = adBannerView;
		}

	private void init(AdBannerView adBannerView) {
		setAdBannerView(adBannerView);
		}

	@Override
	public void resume() {
		getAdBannerView().resume();
		}

	@Override
	public void pause() {
		getAdBannerView().pause();
		}

	/**
	 * Loads the current adBannerView.
	 */
	@Override
	public void load() {
		load(getAdBannerView());
		}

	/**
	 * Adds and load the specified adBannerView.
	 */
	public void load(AdBannerView adBannerView) {
		if (adBannerView == null)
			throw new ArgumentNullException();
		// Only a banner that differs from the current one and reports not loaded is swapped in;
		// passing the current banner, or one already loaded, changes nothing.
		if (adBannerView != getAdBannerView() && !adBannerView.isLoaded()) {
			adBannerView.load();
			// The listener is added after load(), so events raised synchronously inside load() do
			// not reach this container.
			adBannerView.addListener(this);
			final LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			adBannerView.setLayoutParams(params);
			// The old banner is torn down only after the new one has loaded; destroy briefly makes
			// a mock current, which setAdBannerView below replaces.
			destroy(getAdBannerView());
			addView(adBannerView);
			setAdBannerView(adBannerView);
			}
		}

	@Override
	public void destroy() {
		destroy(getAdBannerView());
		}

	/**
	 * Destroy the AdBannerView.
	 */
	protected void destroy(AdBannerView adBannerView) {
		if (adBannerView == null)
			throw new ArgumentNullException();
		// Unregistering here means later events from the old banner no longer reach this
		// container.
		removeView(adBannerView);
		adBannerView.destroy();
		adBannerView.removeListener(this);
		setAdBannerView(new MockAdBannerView(getContext()));
		}

	@Override
	public boolean isLoaded() { return getAdBannerView().isLoaded(); }

	@Override
	public void onAdReceived(AdBannerView sender, Object ad) {
		}

	@Override
	public void onAdReceiveFailed(AdBannerView sender, Throwable throwable) {
		final Class<? extends Throwable> throwableClass = throwable.getClass();
		// Classes are compared exactly, so subclasses of these two exceptions are still logged.
		final boolean logError = !(throwableClass.equals(GoogleNetworkAdException.class) || throwableClass.equals(GoogleNoFillAdException.class)); 
		if (logError) {
			// Example: for a NormalGoogleAdBannerView the message starts with Receiving ads with
			// banner view "NormalGoogleAdBannerView" failed. A new line follows with the
			// exception's simple class name, a colon and its message.
			String message = "Receiving ads with banner view \"" + sender.getClass().getSimpleName() + "\" failed.";
			if (throwable != null)
				if (throwable.getMessage() == null)
					message += "\nThe exception " + throwableClass.getSimpleName() + " with no message was raised.";
				else
					message += "\n" + throwableClass.getSimpleName() + ": " + throwable.getMessage();
			Log.error(AdBannerContainerView.class.getName(), message, throwable, getContext().getApplicationContext());
			}
		}

}
