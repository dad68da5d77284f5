package com.gn.android.common.controller.ad;

/**
 * Receives the outcome of a banner's load attempt.
 */
public interface BannerListener {

	/**
	 * Should be called when a banner view receives an ad.
	 * @param sender the banner view which fired the event
	 * @param ad the custom data
	 */
	public void onAdReceived(AdBannerView sender, Object ad);

	/**
	 * Should be called when a banner view receives no ad or an error occurred.
	 * @param sender the banner view which fired the event
	 * @param exception the raised exception
	 */
	public void onAdReceiveFailed(AdBannerView sender, Throwable exception);

}
