/*
 * Shows a preference screen with two share entries. When one is clicked, it asks a
 * RecommendationManager, built from the app name and company name resources, to share the app by
 * email or through a chooser. onCreate must load the preferences XML before looking up the two
 * keys, because findPreference searches only preferences that have already been added. Each click
 * is handled inside one try block, so any failure, including an unknown key, is logged and shown
 * in an error dialog instead of reaching the framework.
 */
package com.gn.android.common.controller.marketing.share;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.gn.android.common.R;
import com.gn.android.common.controller.BaseActivity;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.marketing.RecommendationManager;

public class ShareActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle("Share");
        addPreferencesFromResource(R.xml.preferences_share);

        // The key comes from a string resource so that it matches the key declared in the
        // preferences XML. If the XML lacks that key, findPreference returns null and the next
        // line throws during onCreate.
        String shareViaEmailKey = (String) getText(R.string.settings_share_via_email_key);
        Preference shareViaEmailPreference = findPreference(shareViaEmailKey);
        shareViaEmailPreference.setOnPreferenceClickListener(this);

        String shareViaSocialMediaKey = (String) getText(R.string.settings_share_via_social_media_key);
        Preference shareViaSocialMediaPreference = findPreference(shareViaSocialMediaKey);
        shareViaSocialMediaPreference.setOnPreferenceClickListener(this);
    }

    public boolean onPreferenceClick(Preference preference)
    {
        try
        {
            String applicationName = (String) getText(R.string.app_name);
            String companyName = (String) getText(R.string.app_company_name);
            // A new manager is created on every click, and nothing is kept between clicks.
            RecommendationManager recommendationService = new RecommendationManager(this,
                    applicationName,
                    companyName);

            // When the 'Share via email' item was clicked.
            if (((String) getText(R.string.settings_share_via_email_key)).equals(preference.getKey()))
            {
                recommendationService.shareAppViaEmail();
            }
            // When the 'Share via social media' item was clicked.
            else if (((String) getText(R.string.settings_share_via_social_media_key)).equals(preference.getKey()))
            {
                recommendationService.shareAppViaChooser();
            }
            else
            {
                // Reached when a preference carries neither key; the catch below turns this into a
                // logged error and a dialog.
                throw new RuntimeException("The preference click could not been processed, because the passed preference is invalid.");
            }
        }
        catch (Exception error)
        {
            Log.error(getClass().getName(),
                    "Executing onPreferenceClick() failed.",
                    error,
                    getApplicationContext());

            BaseActivity.showErrorDialog("Executing onPreferenceClick() failed.",
                    error,
                    this,
                    false);
        }

        // Returning true tells the framework the click was consumed, even when sharing failed.
        return true;
    }
}
