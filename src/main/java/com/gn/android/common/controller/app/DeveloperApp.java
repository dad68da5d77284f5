/*
 * Describes one entry of the developer apps list: an App identified by package name, plus drawable
 * resource ids for its teaser and banner, a non-negative importance rank and two pro-version
 * flags. All fields are fixed at construction. loadTeaser and loadBanner turn the ids into
 * drawables through the context that App holds.
 */
package com.gn.android.common.controller.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.gn.android.common.model.app.App;

public class DeveloperApp extends App {
	
	private final int teaserResourceId, bannerResourceId;
	private final int importanceRank;
	private final boolean isProVersion, isProVersionOfThisApp;
	
	public DeveloperApp(Context context, String packageName, int teaserResourceId, int bannerResourceId, int importanceRank, boolean isProVersion, boolean isProVersionOfThisApp) {
		super(context, packageName);
		this.teaserResourceId = teaserResourceId;
		this.bannerResourceId = bannerResourceId;
		// The rank must be zero or more. RankedDeveloperAppsList puts lower ranks first, so 0
		// marks the most important entries.
		if(importanceRank < 0) throw new IllegalArgumentException("The developer app instance could not been created, because the passed importance rank is invalid.");
		this.importanceRank = importanceRank;
		this.isProVersion = isProVersion;
		this.isProVersionOfThisApp = isProVersionOfThisApp;
	}

	public int getTeaserResourceId() {
		return teaserResourceId;
	}

	public int getImportanceRank() {
		return importanceRank;
	}

	public int getBannerResourceId() {
		return bannerResourceId;
	}
	
	public boolean isProVersion() {
		return isProVersion;
	}
	
	public boolean isProVersionOfThisApp() {
		return isProVersionOfThisApp;
	}

	public Drawable loadTeaser() {
		return getContext().getResources().getDrawable(getTeaserResourceId());
	}

	public Drawable loadBanner() {
		return getContext().getResources().getDrawable(getBannerResourceId());
	}

	/**
	 * Mixes only the banner id, rank and teaser id, which matches equals. For example, banner 1,
	 * rank 0 and teaser 2 give 31*1+1=32, then 31*32+0=992, then 31*992+2=30754.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + bannerResourceId;
		result = prime * result + importanceRank;
		result = prime * result + teaserResourceId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// The package name and both pro flags are not compared, so two apps with the same images
		// and rank are equal.
		DeveloperApp other = (DeveloperApp) obj;
		if (bannerResourceId != other.bannerResourceId)
			return false;
		if (importanceRank != other.importanceRank)
			return false;
		if (teaserResourceId != other.teaserResourceId)
			return false;
		return true;
	}
}
