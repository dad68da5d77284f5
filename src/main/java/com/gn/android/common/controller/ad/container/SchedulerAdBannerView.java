/*
 * Container that chooses which banner to show. scheduleBanner returns the scheduler's next banner
 * while there is an internet connection and the scheduler has more; otherwise it falls back to a
 * DeveloperAppsAdBannerView created at construction. The first load loads a scheduled banner. Each
 * failure the current banner reports is logged by the parent and then loads the next scheduled
 * banner, so suppliers are tried in turn until scheduling falls back. Without a scheduler
 * argument, a SequentialBannerScheduler over a non-smart BannerList is used.
 */
package com.gn.android.common.controller.ad.container;

import android.content.Context;
import android.util.AttributeSet;

import com.gn.android.common.controller.ad.AdBannerView;
import com.gn.android.common.controller.ad.BannerList;
import com.gn.android.common.controller.ad.DeveloperAppsAdBannerView;
import com.gn.android.common.controller.ad.scheduler.BannerScheduler;
import com.gn.android.common.controller.ad.scheduler.SequentialBannerScheduler;
import com.gn.android.common.model.network.NetworkManager;
import com.gn.common.exception.ArgumentNullException;

/**
 * A banner container view which loads the banners supplied by a {@link BannerScheduler}.
 */
public class SchedulerAdBannerView extends AdBannerContainerView {

	/**
	 * Starts true; the first load clears it, so later calls to load do not pull a new banner from
	 * the scheduler.
	 */
	private boolean isFirstLoad;
	private BannerScheduler scheduler;
	private DeveloperAppsAdBannerView developersAppsBannerView;

	public SchedulerAdBannerView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		init();
		}

	public SchedulerAdBannerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init();
		}

	public SchedulerAdBannerView(Context context) {
		super(context);
		init();
		}

	public SchedulerAdBannerView(Context context, BannerScheduler scheduler) {
		super(context);
		if (scheduler == null)
			throw new ArgumentNullException();
		init(scheduler);
		}

	/**
	 * Gets the scheduler.
	 */
	public BannerScheduler getScheduler() {
		return this.scheduler;
		}

	protected void setScheduler(BannerScheduler scheduler) {
		if (scheduler == null)
			throw new ArgumentNullException();
		this.scheduler = scheduler;
		}
	
	/**
	 * Gets the internal developers apps banner that is used when no other ad supplier was able to display an ad.
	 */
	public DeveloperAppsAdBannerView getDevelopersAppsBannerView() {
		return this.developersAppsBannerView;
		}
	
	public void setDevelopersAppsBannerView(DeveloperAppsAdBannerView value) {
		if (value == null)
			throw new ArgumentNullException();
		this.developersAppsBannerView = value;
		}

	/**
	 * Gets whether this is the first time the banner is loaded.
	 */
	public boolean isFirstLoad() {
		return this.isFirstLoad;
		}

	public void setFirstLoad(boolean value) {
		this.isFirstLoad = value;
		}

	private void init() {
		final BannerList banners = new BannerList(getContext(), false);
		final BannerScheduler scheduler = new SequentialBannerScheduler(getContext(), banners);
		init(scheduler);
		}

	private void init(BannerScheduler scheduler) {
		if (scheduler == null)
			throw new ArgumentNullException();
		setScheduler(scheduler);
		// Created once and reused each time scheduling falls back.
		setDevelopersAppsBannerView(new DeveloperAppsAdBannerView(getContext()));
		setFirstLoad(true);
		}

	public AdBannerView scheduleBanner() {
		final NetworkManager manager = new NetworkManager(getContext());
		AdBannerView result;
		// Short-circuit order: without a connection, the scheduler is not asked whether it has
		// more banners.
		if (manager.hasInternetConnection() && getScheduler().hasNext())
			result = getScheduler().getNextBanner();
		else
			result = getDevelopersAppsBannerView();
		return result;
		}

	@Override
	public void load() {
		// Forwards the current banner first; the scheduled banner is swapped in only on the first
		// call.
		super.load();
		if (isFirstLoad()) {
			load(scheduleBanner());
			setFirstLoad(false);
			}
		}

	@Override
	public void destroy() {
		super.destroy();
		}

	@Override
	public void onAdReceiveFailed(AdBannerView sender, Throwable throwable) {
		super.onAdReceiveFailed(sender, throwable);
		// If the fallback banner is already current, load(AdBannerView) skips it and no further
		// banner is tried.
		load(scheduleBanner());
		}

}
