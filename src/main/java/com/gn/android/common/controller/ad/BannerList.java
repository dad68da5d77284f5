/*
 * Holds an ordered, mutable list of AdBannerView objects for a scheduler. With an Activity context
 * the list starts with one Google banner with ID 0, smart or normal according to the flag; with
 * any other context it starts empty. getBanners returns the internal list itself, so changes made
 * through it affect this object.
 */
package com.gn.android.common.controller.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.gn.android.common.controller.ad.googleads.NormalGoogleAdBannerView;
import com.gn.android.common.controller.ad.googleads.SmartGoogleAdBannerView;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;
import java.util.List;

public class BannerList {

	private final LinkedList<AdBannerView> banners;
	private final Context context;
	private final boolean useSmartBanner;

	@SuppressLint("UseSparseArrays")
	public BannerList(Context context, boolean useSmartBanner) {
		super();
		if (context == null)
			throw new ArgumentNullException();
		this.banners = new LinkedList<AdBannerView>();
		this.context = context;
		this.useSmartBanner = useSmartBanner;
		// Google banners are only added for activity contexts
		if (context instanceof Activity)
			if (useSmartBanner)
				addBanner(new SmartGoogleAdBannerView(context, 0));
			else
				addBanner(new NormalGoogleAdBannerView(context, 0));
		}

	public List<AdBannerView> getBanners() {
		return this.banners;
		}

	public Context getContext() {
		return this.context;
		}

	public boolean isUseSmartBanner() {
		return this.useSmartBanner;
		}

	public void addBanner(AdBannerView banner) {
		if (banner == null)
			throw new ArgumentNullException();
		// Appends at the end and keeps duplicates.
		getBanners().add(banner);
		}

	public void removeBanner(AdBannerView banner) {
		if (banner == null)
			throw new ArgumentNullException();
		// Removes only the first occurrence; removing an absent banner does nothing.
		getBanners().remove(banner);
		}

}
