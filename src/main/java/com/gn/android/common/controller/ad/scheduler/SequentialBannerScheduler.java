package com.gn.android.common.controller.ad.scheduler;

import android.content.Context;

import com.gn.android.common.controller.ad.AdBannerView;
import com.gn.android.common.controller.ad.BannerList;

import java.util.List;

/**
 * Gets the banners one after another in list order.
 */
public class SequentialBannerScheduler extends BannerScheduler {
	private int currentIndex;
	
	/**
	 * Creates a new sequential scheduler.
	 * @param context
	 * 			The context of the activity to which the existing banners will be shown.
	 * @param banners
	 * 			The banners to display.
	 */
	public SequentialBannerScheduler(Context context, BannerList banners) {
		super(context, banners);
		
		// Starting at -1 makes the first getNextBanner return index 0.
		this.setCurrentIndex(-1);
	}

	/**
	 * The current index.
	 * @return the index
	 */
	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Sets the current index.
	 * @param currentIndex the new index
	 */
	private void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	@Override
	public AdBannerView getNextBanner() {
		int currentIndex = this.getCurrentIndex();
		List<AdBannerView> banners = this.getBanners().getBanners();
		
		// The check runs before the index moves, so a failed call leaves the position unchanged.
		if(!this.hasNext()) {
			throw new RuntimeException("The next banner could not been retrieved, because there are no banners left.");
		}
		
		currentIndex++;
		
		this.setCurrentIndex(currentIndex);
		
		AdBannerView banner = banners.get(currentIndex);
		
		return banner;
	}
	
	@Override
	public boolean hasNext() {
		// With 3 banners, next exists while the index is below 2, that is for -1, 0 and 1. An
		// empty list never has a next banner.
		return this.getCurrentIndex() < this.getBanners().getBanners().size() - 1;
	}
}
