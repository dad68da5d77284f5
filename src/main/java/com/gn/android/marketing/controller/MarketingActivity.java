/*
 * Shows the rating and developer apps pages as swipeable tabs under a toolbar, plus an
 * advertisement banner. The banner is enabled only when the build is not the pro version and ads
 * are enabled in the advertising settings. Layout, title, toolbar, pager and tabs are all set up
 * in onCreateDelegate. The banner is started on resume, paused on pause and destroyed when
 * resources are freed. The banner and its container come from the two create overrides, and the
 * banner tries the default ad list in sequence with a developer apps banner as its alternative.
 */
package com.gn.android.marketing.controller;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import com.gn.android.advertisement.AdBannerList;
import com.gn.android.advertisement.AdBannerView;
import com.gn.android.advertisement.BaseAdActivity;
import com.gn.android.advertisement.SequentialAdBannerView;
import com.gn.android.advertisement.setting.AdvertisingSettings;
import com.gn.android.advertisement.setting.IsAdsEnabledSettingsEntry;
import com.gn.android.common.model.app.App;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.compass.controller.advertisement.DefaultAdBannerList;
import com.gn.android.marketing.controller.advertisement.DeveloperAppsAdBannerView;
import com.gn.android.marketing.lib.R;

/**
 * The {@link MarketingActivity} displays the rating and the developer apps pages in tabs, together with an
 * advertisement banner.
 */
public class MarketingActivity extends BaseAdActivity {

    private MarketingPagerAdapter pageAdapter;

    // -----------------------------------------------------------------------------------------
    // Protected @Override Methods
    // -----------------------------------------------------------------------------------------

    @Override
    protected final void onCreateDelegate(final Bundle savedInstanceState) {
        // Superclass setup runs before this activity's layout is set.
        super.onCreateDelegate(savedInstanceState);

        // Construct the content view
        this.setContentView(R.layout.activity_marketing);

        // Update the title
        App app = new App(this);
        // App info is loaded before getName is read for the title.
        app.loadInfos();
        this.setTitle(app.getName());

        // Add the toolbar
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.activity_marketing_toolbar);
        // Remove the title
        toolbar.setTitle("");
        // The toolbar's own title was blanked just before it is installed as the support action
        // bar.
        this.setSupportActionBar(toolbar);

        // Configure the view pager and tab layout
        MarketingPagerAdapter pageAdapter = new MarketingPagerAdapter(this.getApplicationContext(), this.getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) this.findViewById(R.id.activity_marketing_pager);
        // The pager gets the adapter holding the rating and developer apps fragments.
        viewPager.setAdapter(pageAdapter);

        // Kept in a field so the adapter stays referenced by the activity.
        this.pageAdapter = pageAdapter;

        TabLayout tabLayout = (TabLayout) this.findViewById(R.id.activity_marketing_tablayout);
        // The tab count and labels come from the adapter's getCount and getPageTitle, so two tabs
        // here.
        tabLayout.setupWithViewPager(viewPager);

        // Initialize the advertisement fields
        Settings settings = new Settings(this.getApplicationContext());
        AdvertisingSettings advertisingSettings = new AdvertisingSettings(this.getApplicationContext());
        boolean isProVersion = settings.getIsProVersion().read();
        // The entry is looked up by a key from the advertisement library's resources and cast to
        // its concrete type to read its Boolean value.
        Boolean isAdsEnabled = ((IsAdsEnabledSettingsEntry) advertisingSettings.get(com.gn.com.advertisement.lib.R.string.preferences_is_ads_enabled_key)).read();
        // Both conditions must hold. For example, pro false and ads enabled true gives true, while
        // pro true gives false whatever the ad setting.
        this.isAdViewEnabled = !isProVersion && isAdsEnabled;
    }

    @Override
    protected final void onResumeDelegate() {
        super.onResumeDelegate();

        // Started on every resume, paired with the pause in onPauseDelegate.
        this.adView.start();
    }

    @Override
    protected final void onPauseDelegate() {
        super.onPauseDelegate();

        this.adView.pause();
    }

    @Override
    protected final void freeResources() {
        super.freeResources();

        // The banner is destroyed only when one is assigned.
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    protected final AdBannerView createAdBannerView() {
        // Create the ad banner view
        AdBannerList defaultAdBannerList = new DefaultAdBannerList(this, true);

        AdBannerView offlineAdBannerView = new DeveloperAppsAdBannerView(this);
        // Wraps the default ad list, built with the flag true, and the developer apps banner,
        // given as the offline banner, in one sequential banner.
        AdBannerView adBannerView = new SequentialAdBannerView(this, defaultAdBannerList, offlineAdBannerView);

        return adBannerView;
    }

    @Override
    protected final ViewGroup createAdContainerView() {
        // Looked up from the layout, so it depends on setContentView having run in
        // onCreateDelegate.
        return (ViewGroup) this.findViewById(R.id.activity_marketing_ad_view_container);
    }
}
