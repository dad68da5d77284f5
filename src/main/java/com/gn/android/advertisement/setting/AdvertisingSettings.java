package com.gn.android.advertisement.setting;

import android.content.Context;

import com.gn.android.common.model.setting.BaseSettings;

/**
 * An {@link BaseSettings} collection for the advertising lib.
 */
public final class AdvertisingSettings extends BaseSettings {

    /**
     * Default constructor.
     *
     * @param context The application context. Must not be null.
     */
    public AdvertisingSettings(Context context) {
        // The base constructor has to run first, because the entry below reads this.context and
        // the shared metaDataBundle.
        super(context);

        // add declared settings
        put(new IsAdsEnabledSettingsEntry(this.context,
                BaseSettings.metaDataBundle));
    }
}
