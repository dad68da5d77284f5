package com.gn.android.common.controller.ad.googleads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdSize;

/**
 * A smart Google AdMob ad banner implementation.
 */
public class SmartGoogleAdBannerView extends GoogleAdBannerView {
	
	/**
	 * Creates a new smart banner view.
	 * @param activity
	 * 			The activity for which the ad will be shown.
	 */
	public SmartGoogleAdBannerView(Activity activity) {
		super(activity);
		// The base constructor builds the AdView as BANNER; the size is then changed to
		// SMART_BANNER on the AdView it created.
		this.getAdView().setAdSize(AdSize.SMART_BANNER);
	}

	/**
	 * Instantiates a new smart google ad banner view.
	 * @param activity
	 * 			The activity.
	 * @param id
	 * 			The id.
	 */
	public SmartGoogleAdBannerView(Context activity, int id) {
		// The size is passed in directly, so the AdView is created as SMART_BANNER from the start.
		super(activity, id, AdSize.SMART_BANNER);
	}

	/**
	 * Instantiates a new smart google ad banner view.
	 * @param activity
	 * 			The activity.
	 * @param attrs
	 * 			The attrs.
	 */
	public SmartGoogleAdBannerView(Context activity, AttributeSet attrs) {
		super(activity, attrs);
		this.getAdView().setAdSize(AdSize.SMART_BANNER);
	}

	/**
	 * Instantiates a new smart google ad banner view.
	 * @param activity
	 * 			The activity.
	 * @param attrs
	 * 			The attrs.
	 * @param defStyle
	 * 			The def style.
	 */
	public SmartGoogleAdBannerView(Context activity, AttributeSet attrs, int defStyle) {
		super(activity, attrs, defStyle);
		this.getAdView().setAdSize(AdSize.SMART_BANNER);
	}
}
