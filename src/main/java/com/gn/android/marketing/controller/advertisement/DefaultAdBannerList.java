package com.gn.android.marketing.controller.advertisement;

import android.content.Context;

import com.gn.android.advertisement.AdBannerList;
import com.gn.android.advertisement.AdBannerView;
import com.gn.android.advertisement.google.GoogleAdBannerView;
import com.gn.android.advertisement.google.setting.GoogleAdBannerIdSettingsEntry;
import com.gn.android.common.model.setting.BaseSettings;

/** Manages a list of ad banners. */
public final class DefaultAdBannerList extends AdBannerList
{
	// construction
	/** Initializes the DefaultAdBannerList class.
	 * @param context The context which is used by the initialization process and in order to access resources. Can't be null. */
	public DefaultAdBannerList(Context context)
	{
		super(context, true);
		
		// The banner id comes from the app's manifest metadata through the settings entry, so each
		// app that uses this list supplies its own id without code changes.
		final String adBannerId=new GoogleAdBannerIdSettingsEntry(context, BaseSettings.getMetaDataBundle(context)).read();
		final AdBannerView adBannerView=new GoogleAdBannerView(context, adBannerId, true);
		// This is the only banner added here, so the list starts out holding exactly one Google
		// banner.
		add(adBannerView);
	}
}
