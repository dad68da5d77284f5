package com.gn.android.common.controller.ad.googleads;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdSize;

/**
 * Normal screen AdMob ad banner view.
 */
public class NormalGoogleAdBannerView extends GoogleAdBannerView {

	/**
	 * Instantiates a new normal google ad banner view.
	 * @param activity
	 * 			The activity.
	 */
	public NormalGoogleAdBannerView(Activity activity) {
		super(activity);
		// The base constructor already uses AdSize.BANNER, so this call sets the same size again.
		this.getAdView().setAdSize(AdSize.BANNER);
	}

	/**
	 * Instantiates a new normal google ad banner view.
	 * @param activity
	 * 			The activity.
	 * @param id
	 * 			The id.
	 */
	public NormalGoogleAdBannerView(Context activity, int id) {
		// Here the size is passed to the base constructor instead, because that constructor takes
		// a size argument.
		super(activity, id, AdSize.BANNER);
	}

	/**
	 * Instantiates a new normal google ad banner view.
	 * @param activity
	 * 			The activity.
	 * @param attrs
	 * 			The attrs.
	 */
	public NormalGoogleAdBannerView(Context activity, AttributeSet attrs) {
		super(activity, attrs);
		this.getAdView().setAdSize(AdSize.BANNER);
	}

	/**
	 * Instantiates a new normal google ad banner view.
	 * @param activity
	 * 			The activity.
	 * @param attrs
	 * 			The attrs.
	 * @param defStyle
	 * 			The def style.
	 */
	public NormalGoogleAdBannerView(Context activity, AttributeSet attrs,
			int defStyle) {
		super(activity, attrs, defStyle);
		this.getAdView().setAdSize(AdSize.BANNER);
	}

}
