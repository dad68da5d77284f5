/*
 * Keeps an ordered list of ad banner views for one context, along with a smart-banner flag.
 * Banners are appended with add and come back in insertion order from iterator.
 * SchedulerAdBannerView takes that iterator and steps through it. clone builds a new list that
 * holds the same view objects.
 */
package com.gn.android.advertisement;

import android.content.Context;

import com.gn.common.exception.ArgumentNullException;

import java.util.Iterator;
import java.util.LinkedList;

public class AdBannerList implements Cloneable, Iterable<AdBannerView>
{
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// FIELDS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	private final LinkedList<AdBannerView> banners;
	private final Context context;
	private final boolean useSmartBanner;



	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Creates an ad banner list.
	 *
	 * @param context        The application context.
	 * @param useSmartBanner Whether or not to use smart sized banners.
	 */
	public AdBannerList(Context context, boolean useSmartBanner)
	{
		super();

		// A null context is rejected before any field is set.
		if (context == null)
		{
			throw new ArgumentNullException();
		}

		this.banners = new LinkedList<AdBannerView>();
		this.context = context;
		this.useSmartBanner = useSmartBanner;
	}



	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// OVERRIDDEN METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// The clone has its own list but holds the same banner view references, so changing a view
		// affects both lists.
		AdBannerList clone = new AdBannerList(this.context, this.useSmartBanner);

		for (AdBannerView bannerView : this)
		{
			clone.add(bannerView);
		}

		return clone;
	}



	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// METHODS
	// //////////////////////////////////////////////////////////////////////////////////////////////////

	public final boolean add(AdBannerView adBannerView)
	{
		// Appends with no null or duplicate check; LinkedList.add always returns true.
		return this.banners.add(adBannerView);
	}


	@Override
	public Iterator<AdBannerView> iterator()
	{
		// Gives the backing list's own iterator, so an add after this call makes the iterator's
		// next step throw ConcurrentModificationException.
		return this.banners.iterator();
	}

}
