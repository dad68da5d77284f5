/*
 * Feeds the marketing pager a fixed pair of pages, with the rating fragment at position 0 and the
 * developer apps fragment at position 1. Both fragments are created once in the constructor and
 * served by position. The page count and tab titles read the same list, so all three stay in step.
 * A null context is rejected with ArgumentNullException.
 */
package com.gn.android.marketing.controller;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gn.android.common.controller.BaseFragment;
import com.gn.android.marketing.controller.app.DeveloperAppsFragment;
import com.gn.android.marketing.controller.rate.RateFragment;
import com.gn.common.exception.ArgumentNullException;

import java.util.LinkedList;

public final class MarketingPagerAdapter extends FragmentPagerAdapter {

    /**
     * Order here is the tab order; it is fixed after construction.
     */
    private final LinkedList<BaseFragment> fragments;

    public MarketingPagerAdapter(final Context context, final FragmentManager fragmentManager) {
        super(fragmentManager);

        // Check the parameters
        if (context == null) {
            throw new ArgumentNullException();
        }

        // Initialize the fields
        this.fragments = new LinkedList<BaseFragment>();
        this.fragments.add(new RateFragment());
        this.fragments.add(new DeveloperAppsFragment());
    }

    @Override
    public final Fragment getItem(final int position) {
        // A position outside 0 to 1 makes LinkedList.get throw IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        // Tab label taken from the fragment's title field.
        return this.fragments.get(position).title;
    }
}
