// Stand-in for the legacy Google AdMob SDK (com.google.ads), which no registry serves: only the members InterstitialActivity uses. It never serves an ad.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in: a full-screen ad that is never received. loadAd reports NO_FILL to the listener on the main looper, so a
 * listener set right after loadAd is told too; show() has nothing to show.
 */
public class InterstitialAd implements Ad {
	private AdListener adListener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) adListener.onFailedToReceiveAd(InterstitialAd.this, AdRequest.ErrorCode.NO_FILL);
			}
		});
	}

	public void show() {
	}
}
