/*
 * Builds the marketing section of a preference screen from an XML resource, then trims it to fit
 * the app's current state. After inflating, it looks up the pro-version, share, rate and
 * promotion-code entries by their string-resource keys, and throws if a required one is absent.
 * Stored settings decide what is removed: the pro-version entry leaves the "other" category when
 * no pro version exists or this build already is pro, and the rate entry leaves it when rating is
 * disabled.
 */
package com.gn.android.marketing.controller.preference;

import android.os.Bundle;
import android.support.v7.preference.Preference;

import com.gn.android.common.controller.preference.BasePreferenceFragment;
import com.gn.android.common.model.setting.Settings;
import com.gn.android.marketing.controller.setting.MarketingSettings;
import com.gn.android.marketing.lib.R;
import com.gn.common.exception.ArgumentNullException;
import android.support.v7.preference.PreferenceCategory;

public class MarketingPreferenceFragment extends BasePreferenceFragment
{
    private Preference enterPromotionCodePreference;


    private Preference ratePreference;


    private Preference sharePreference;


    /**
     * Rejects null, so a failed lookup stops screen creation instead of being stored.
     */
    private void setSharePreference(final Preference sharePreference)
    {
        if (sharePreference == null)
        {
            throw new ArgumentNullException();
        }

        this.sharePreference = sharePreference;
    }

    @Override
    public void onCreatePreferencesFix(final Bundle savedInstanceState, final String rootKey)
    {
        super.onCreatePreferencesFix(savedInstanceState, rootKey);

        // Inflating must come before every findPreference call below; without it each lookup would
        // return null and the null checks would throw.
        addPreferencesFromResource(R.xml.preferences_marketing_settings);

        Preference preference = findPreference(getText(R.string.preference_pro_version_key));
        // Throws if the pro-version entry is missing, so the removal below is never handed null.
        setSharePreference(preference);
        Settings settings = new Settings(getContext().getApplicationContext());
        boolean isProVersionExists = settings.getIsProVersionExists().read();
        boolean isProVersion = settings.getIsProVersion().read();
        // Example: a pro version exists and this build is not pro gives false || false, so the
        // entry stays; every other combination removes it.
        if (!isProVersionExists || isProVersion)
        {
            PreferenceCategory otherPreferenceCategory = (PreferenceCategory) findPreference(getText(R.string.preference_category_other_key));
            otherPreferenceCategory.removePreference(preference);
        }

        preference = findPreference(getText(R.string.preference_share_key));
        setSharePreference(preference);


        preference = findPreference(getText(R.string.preference_rate_key));
        if (preference == null)
        {
            throw new ArgumentNullException();
        }
        ratePreference = preference;

        preference = findPreference(getText(R.string.preference_enter_promotion_code_key));
        if (preference == null)
        {
            throw new ArgumentNullException();
        }
        enterPromotionCodePreference = preference;


        // Read from the marketing settings, which are separate from the general Settings read
        // above.
        boolean isRatingEnabled = new MarketingSettings(getContext().getApplicationContext()).getIsRatingEnabled().read();
        if (!isRatingEnabled)
        {
            PreferenceCategory otherPreferenceCategory = (PreferenceCategory) findPreference(getText(R.string.preference_category_other_key));
            // Searched inside the category because that category is the group it gets removed
            // from.
            preference = otherPreferenceCategory.findPreference((String) getText(R.string.preference_rate_key));
            if (preference == null)
            {
                throw new RuntimeException("The compass settings activity could not been created, because the rate preference could not been retrieved.");
            }
            otherPreferenceCategory.removePreference(preference);
        }
    }
}
