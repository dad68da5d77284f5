/*
 * Supplies the marketing pager with a fixed list of fragments that is built once in the
 * constructor: the rating page first, then the developer apps page. Position, count and page title
 * are all read from that one list.
 */
package com.gn.android.common.controller.marketing;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gn.android.common.controller.BaseFragment;
import com.gn.android.common.controller.app.DeveloperAppsFragment;
import com.gn.android.common.controller.marketing.rate.RateFragment;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

/**
 * A basic adapter which creates fragments for the pages of the {@link MarketingActivity}.
 */
public class MarketingPageAdapter extends FragmentPagerAdapter {
	
	private final LinkedList<BaseFragment> fragments;
	
	private LinkedList<BaseFragment> getFragments() {
		return fragments;
	}

	public MarketingPageAdapter(final Context context, final FragmentManager fragmentManager) {
		super(fragmentManager);
		
		// A null context is rejected before any pages are created.
		if(context == null)
			throw new ArgumentNullException();
		
		fragments = new LinkedList<BaseFragment>();
		
		getFragments().add(new RateFragment());
		getFragments().add(new DeveloperAppsFragment());
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the same fragment instance for a position every time; a position outside 0 to 1
		// throws from the list.
		return getFragments().get(position);
	}

	@Override
	public int getCount() {
		return getFragments().size();
	}
	
	@Override
	public CharSequence getPageTitle(final int position) {
		// Uses the title each fragment set in its own constructor, for example "Rating" for
		// position 0.
		return getFragments().get(position).getTitle();
	}
}
