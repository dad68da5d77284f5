/*
 * Hosts a swipeable pager of promotion pages and, when ads are enabled in the settings, a random
 * ad banner above them. All setup happens in onCreateDelegate: it sets the layout, adds the ad
 * view, builds a MarketingPageAdapter, hands it to the ViewPager and keeps it for getPageAdapter.
 * A boolean intent extra can make the activity open on a randomly chosen page instead of the
 * first. The other lifecycle and menu hooks do nothing.
 */
package com.gn.android.common.controller.marketing;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.gn.android.common.R;
import com.gn.android.common.controller.BaseActivity;
import com.gn.android.common.controller.ad.AdBannerView;
import com.gn.android.common.controller.ad.container.RandomAdBannerView;
import com.gn.android.common.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

import java.util.Random;

/**
 * An activity which shows apps promotion content.
 */
public class MarketingActivity extends BaseActivity {
	
	/**
	 * Key of a boolean intent extra; when it is true the activity starts on a random page, and
	 * when it is absent or false it starts on the first page.
	 */
	public static final String SCHEDULE_PAGE = "schedulePage";

	/**
	 * Set once in onCreateDelegate, so it is null until the activity has been created.
	 */
	private MarketingPageAdapter pageAdapter;
	
	/**
	 * @return The page adapter that is used to show the pages of this activity.
	 */
	public MarketingPageAdapter getPageAdapter() {
		return pageAdapter;
	}
	
	/**
	 * Sets the page adapter.
	 * @param pageAdapter A new page adapter.
	 * @throws ArgumentNullException if the argument is null.
	 */
	private void setPageAdapter(final MarketingPageAdapter pageAdapter) {
		if(pageAdapter == null)
			throw new ArgumentNullException();
		
		this.pageAdapter = pageAdapter;
	}

	@Override
	protected void onBeforeCreateDelegate(final Bundle savedInstanceState) {
	}

	@Override
	protected void onCreateDelegate(final Bundle savedInstanceState) {
		// Shows the application's name as the title; on SDK 11 and newer the title is cleared
		// again at the end of this method.
		setTitle(getApplicationInfo().name);
		
		setContentView(R.layout.activity_marketing);
		
		initAdView();

		// The adapter is attached to the pager before the random page is chosen, because that
		// choice depends on the adapter's page count.
		final MarketingPageAdapter pageAdapter = new MarketingPageAdapter(getApplicationContext(), getSupportFragmentManager());
		final ViewPager pager = (ViewPager)findViewById(R.id.marketing_pager);
		pager.setAdapter(pageAdapter);
		setPageAdapter(pageAdapter);
		
		final PagerTabStrip pagerTabStrip = (PagerTabStrip)findViewById(R.id.pager_title_strip);
		pagerTabStrip.setDrawFullUnderline(false);
		
		final boolean schedulePage = getIntent().getBooleanExtra(SCHEDULE_PAGE, false); // Determines whether the activity will schedule the displayed page.
		if(schedulePage) {
			final Random randomizer = new Random();
			// Maps the random draw onto a valid page index; with the two pages the adapter
			// creates, a draw of 7 gives 7 % 2 = 1, the second page.
			final int page = Math.abs(randomizer.nextInt()) % pageAdapter.getCount();
			pager.setCurrentItem(page);
		}
		
		if(AndroidVersionManager.getVersionSdkNumber() >= 11)
			setTitle("");
	}
	
	private void initAdView() {
		// Reads the ads flag from the app settings; when ads are disabled no banner is created at
		// all.
		if(getSettings().getIsAdsEnabled().read()) {
			final AdBannerView adView = new RandomAdBannerView(this, true);
			// The banner gets a black background before it is handed to initAdView for placement.
			adView.setBackgroundColor(Color.BLACK);
			initAdView(adView);
		}
	}

	@Override
	protected void onDestroyDelegate() {
	}

	@Override
	protected void onStartDelegate() {
	}

	@Override
	protected void onResumeDelegate() {
	}

	@Override
	protected void onPauseDelegate() {
	}

	@Override
	protected void onStopDelegate() {
	}

	@Override
	public boolean onCreateOptionsMenuDelegate(final Menu menu) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelectedDelegate(final MenuItem item) {
		return false;
	}

	@Override
	protected void freeResources() {
	}
}
