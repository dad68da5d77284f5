/*
 * SchedulerAdBannerView whose banners come from a SequentialBannerScheduler over a BannerList. The
 * attribute-set constructors build a new scheduler to replace the one the parent's init creates,
 * then call scheduleBanner. The Activity constructor lets the caller choose smart Google banners,
 * while the others use normal ones.
 */
package com.gn.android.common.controller.ad.container;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.gn.android.common.controller.ad.BannerList;
import com.gn.android.common.controller.ad.scheduler.SequentialBannerScheduler;

public class SequentialAdBannerView extends SchedulerAdBannerView {

	public SequentialAdBannerView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		setScheduler(new SequentialBannerScheduler(context, new BannerList(context, false)));
		scheduleBanner();
		}

	public SequentialAdBannerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		setScheduler(new SequentialBannerScheduler(context, new BannerList(context, false)));
		scheduleBanner();
		}

	public SequentialAdBannerView(Context context) {
		super(context, new SequentialBannerScheduler(context, new BannerList(context, false)));
		}

	public SequentialAdBannerView(Activity activity, boolean useSmartBanner) {
		super(activity, new SequentialBannerScheduler(activity, new BannerList(activity, useSmartBanner)));
		}

}
