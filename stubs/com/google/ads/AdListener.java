// Stand-in for the legacy Google AdMob SDK (com.google.ads), which no registry serves: only the members InterstitialActivity uses. It never serves an ad.
package com.google.ads;

/**
 * Stand-in: the callbacks of an ad; the stand-in only ever calls onFailedToReceiveAd.
 */
public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
