/*
 * Groups the marketing preferences: the constructor registers the rating-enabled,
 * show-end-activity and startup-promotion-dialog entries on the base Settings, and
 * getIsRatingEnabled fetches the rating entry back by its key resource. The end-activity entry is
 * built from the shared BaseSettings meta data bundle.
 */
package com.gn.android.marketing.controller.setting;

import android.content.Context;

import com.gn.android.common.model.setting.BaseSettings;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.common.model.setting.entry.specific.ShowEndActivitySettingsEntry;
import com.gn.android.marketing.lib.R;

public final class MarketingSettings extends Settings {

    public MarketingSettings(Context context) {
        super(context);
        this.put(new IsRatingEnabledSettingsEntry(this.context));
        this.put(new ShowEndActivitySettingsEntry(this.context, BaseSettings.metaDataBundle));
        this.put(new ShowPromotionDialogAtStartupSettingsEntry(this.context));
    }

    public final IsRatingEnabledSettingsEntry getIsRatingEnabled() {
        return (IsRatingEnabledSettingsEntry) get(R.string.preference_is_rating_enabled_key);
    }

}
