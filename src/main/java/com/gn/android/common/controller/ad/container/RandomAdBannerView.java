/*
 * SchedulerAdBannerView whose banners come from a RandomBannerScheduler over a BannerList. The
 * attribute-set constructors replace the sequential scheduler that the parent's init creates. The
 * Activity constructor lets the caller choose smart Google banners, while the others use normal
 * ones.
 */
package com.gn.android.common.controller.ad.container;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.gn.android.common.controller.ad.BannerList;
import com.gn.android.common.controller.ad.scheduler.RandomBannerScheduler;

public class RandomAdBannerView extends SchedulerAdBannerView {

	public RandomAdBannerView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		setScheduler(new RandomBannerScheduler(context, new BannerList(context, false)));
		scheduleBanner();
		}

	public RandomAdBannerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		setScheduler(new RandomBannerScheduler(context, new BannerList(context, false)));
		scheduleBanner();
		}

	public RandomAdBannerView(Context context) {
		super(context, new RandomBannerScheduler(context, new BannerList(context, false)));
		}

	public RandomAdBannerView(Activity activity, boolean useSmartBanner) {
		super(activity, new RandomBannerScheduler(activity, new BannerList(activity, useSmartBanner)));
		}

}
