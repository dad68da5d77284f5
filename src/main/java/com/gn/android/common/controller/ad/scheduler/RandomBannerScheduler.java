package com.gn.android.common.controller.ad.scheduler;

import android.content.Context;

import com.gn.android.common.controller.ad.AdBannerView;
import com.gn.android.common.controller.ad.BannerList;

import java.util.List;
import java.util.Random;

/**
 * Gets the next banner randomly.
 */
public class RandomBannerScheduler extends BannerScheduler {
	
	/**
	 * Creates a new random banner scheduler.
	 * @param context
	 * 			The context to which the banners will be shown.
	 * @param banners
	 * 			The banners.
	 */
	public RandomBannerScheduler(Context context, BannerList banners) {
		super(context, banners);
	}

	@Override
	public AdBannerView getNextBanner() {	
		Random randomizer = new Random();
		List<AdBannerView> banners = this.getBanners().getBanners();
		// Math.abs of Integer.MIN_VALUE stays negative, so the index can come out negative. An
		// empty list makes the modulo divide by zero.
		int index = Math.abs(randomizer.nextInt()) % banners.size();
		AdBannerView banner = banners.get(index);
		return banner;
	}

	@Override
	public boolean hasNext() {
		// The random scheduler never runs out, so hasNext is always true, even for an empty list.
		return true;
	}
}
