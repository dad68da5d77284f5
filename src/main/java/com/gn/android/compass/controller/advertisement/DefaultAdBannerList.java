/*
 * Builds an ad banner list that holds a single Google banner view, created in the constructor from
 * a banner id read through a settings entry over the app meta data bundle.
 */
package com.gn.android.compass.controller.advertisement;

import android.content.Context;

import android.support.annotation.NonNull;

import com.gn.android.advertisement.AdBannerList;
import com.gn.android.advertisement.AdBannerView;
import com.gn.android.advertisement.google.GoogleAdBannerView;
import com.gn.android.advertisement.google.setting.GoogleAdBannerIdSettingsEntry;
import com.gn.android.common.model.setting.BaseSettings;

public final class DefaultAdBannerList extends AdBannerList {

    public DefaultAdBannerList(@NonNull final Context context, final boolean useSmartBanner) {
        super(context, useSmartBanner);

        // Add the Google ad banner view with the banner id from the app meta data
        final String adBannerId = new GoogleAdBannerIdSettingsEntry(context, BaseSettings.getMetaDataBundle(context)).read();
        // The smart-banner flag handed to the superclass is passed on here as well, so the list
        // and its banner get the same setting.
        final AdBannerView adBannerView = new GoogleAdBannerView(context, adBannerId, useSmartBanner);
        add(adBannerView);
    }
}
