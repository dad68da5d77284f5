package com.gn.android.common.controller.ad.scheduler;

import android.content.Context;

import com.gn.android.common.controller.ad.AdBannerView;
import com.gn.android.common.controller.ad.BannerList;
import com.gn.common.exception.ArgumentNullException;

/**
 * Defines an algorithm which defines the order on which the ad banners are shown.
 */
public abstract class BannerScheduler {
	private final BannerList banners;
	
	/**
	 * Creates a new banner scheduler instance.
	 * @param context
	 * 			The context of the activity to which the banners will be displayed.
	 * @param banners
	 * 			The list of banners which define the order on which the banners will be rotated.
	 */
	public BannerScheduler(Context context, BannerList banners) {
		if(context == null) {
			throw new ArgumentNullException();
		}
		if(banners == null) {
			throw new ArgumentNullException();
		}
		
		this.banners = banners;
	}
	
	/**
	 * The list of banners to rotate.
	 * @return the banners
	 */
	public BannerList getBanners() {
		return this.banners;
	}
	
	/**
	 * Gets the stored banner for the next banner event.
	 * @return
	 * 			Returns the banner for the next event.
	 */
	public abstract AdBannerView getNextBanner();
	
	/**
	 * Checks if there is a next banner to be shown.
	 * @return
	 * 			Returns true, if there is a next banner available, otherwise false.
	 */
	public abstract boolean hasNext();
}
