/*
 * Builds the information screen from a preference XML and turns each entry into a navigation
 * action. onCreate loads the entries and registers the activity itself as their click listener. It
 * also drops the pro version entry when settings say no pro version exists or the app already is
 * the pro version. onPreferenceClick compares the clicked key against each key string resource in
 * a fixed order. It then opens the pro version's store page, starts ChangelogActivity,
 * DeveloperAppsActivity or AboutActivity, hands a bundled asset page to WebViewActivity, or opens
 * an external site through openWebsite. Unlike the other screens here, it extends
 * PreferenceActivity directly rather than BaseActivity.
 */
package com.gn.android.common.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;

import com.gn.android.common.R;
import com.gn.android.common.controller.app.DeveloperAppsActivity;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.common.model.setting.Settings;

/**
 * An activity that displays the information settings of an app.
 */
public class InformationActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {
    // //////////////////////////////////////////////////////////////////////
    // METHODS - LIFECYCLE
    // //////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to run, and it must come before preferences are
        // added to the screen.
        super.onCreate(savedInstanceState);

        // Set the general header.
        String informationHeader = "Information";
        setTitle(informationHeader);

        // Show the settings.
        addPreferencesFromResource(R.xml.preferences_information);

        // Register the listeners.
        Preference proVersion = findPreference(getText(R.string.settings_information_entry_pro_version_key));
        // The listener is attached before the entry may be removed below; a removed entry is never
        // shown, so its listener never fires.
        proVersion.setOnPreferenceClickListener(this);
        // Settings is built on the application context and both flags are read only here, so a
        // change while this screen is open has no effect until the activity is created again.
        Settings settings = new Settings(getApplicationContext());
        boolean proVersionExists = settings.getProVersionExists().read();
        boolean isProVersion = settings.getIsProVersion().read();
        // Keeps the entry only when a pro version exists and this app is not it: exists=true with
        // isPro=false keeps it, while exists=false or isPro=true removes it.
        if (!proVersionExists || isProVersion) {
            PreferenceCategory castedEntryCategoryOther =
                (PreferenceCategory) findPreference(getText(R.string.settings_information_entry_category_other));
            // Removal goes through the category that holds the entry, so the XML must place the
            // pro version entry inside the category named by that key.
            castedEntryCategoryOther.removePreference(proVersion);
        }

        // findPreference returns null for a key missing from the XML, and the chained call would
        // then throw, so every key string registered here must match an entry in
        // preferences_information.
        findPreference(getText(R.string.settings_information_entry_change_log_key)).setOnPreferenceClickListener(this);
        findPreference(getText(R.string.settings_information_entry_developer_information_key)).
            setOnPreferenceClickListener(this);
        findPreference(getText(R.string.settings_information_entry_developers_apps_key)).
            setOnPreferenceClickListener(this);
        findPreference(getText(R.string.settings_information_entry_license_key)).setOnPreferenceClickListener(this);
        findPreference(getText(R.string.settings_information_entry_about_key)).setOnPreferenceClickListener(this);
        // getText returns a CharSequence; the String cast holds only while the resource is a plain
        // string without styling markup, and the same casts in onPreferenceClick rely on this too.
        String entryImageReferences = (String) getText(R.string.settings_information_entry_image_references_key);
        findPreference(entryImageReferences).setOnPreferenceClickListener(this);
        String entryLibraryReferences = (String) getText(R.string.settings_information_entry_library_references_key);
        findPreference(entryLibraryReferences).setOnPreferenceClickListener(this);
        String entryFontReferences = (String) getText(R.string.settings_information_entry_font_references_key);
        findPreference(entryFontReferences).setOnPreferenceClickListener(this);

        String entryWebsitesHomepage = (String) getText(R.string.settings_information_entry_websites_homepage);
        findPreference(entryWebsitesHomepage).setOnPreferenceClickListener(this);
        String entryWebsitesFacebook = (String) getText(R.string.settings_information_entry_websites_facebook);
        findPreference(entryWebsitesFacebook).setOnPreferenceClickListener(this);
        String entryWebsitesTwitter = (String) getText(R.string.settings_information_entry_websites_twitter);
        findPreference(entryWebsitesTwitter).setOnPreferenceClickListener(this);
        String entryWebsitesGooglePlus = (String) getText(R.string.settings_information_entry_websites_google_plus);
        findPreference(entryWebsitesGooglePlus).setOnPreferenceClickListener(this);
        String entryWebsitesPinterest = (String) getText(R.string.settings_information_entry_websites_pinterest);
        findPreference(entryWebsitesPinterest).setOnPreferenceClickListener(this);
    }

    // //////////////////////////////////////////////////////////////////////
    // METHODS
    // //////////////////////////////////////////////////////////////////////

    public void openWebsite(String url) {
        if (url == null) {
            throw new IllegalArgumentException();
        }

        Uri website = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(website);
        // If no installed app handles ACTION_VIEW for the URI, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        startActivity(intent);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Stays true for every matched key; only the final else sets false, which tells the
        // framework the click was not handled.
        boolean result = true;

        // Created on every click with the application context, even when the branch taken does not
        // use it.
        AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(getApplicationContext());

        // Each entry given this listener was looked up by its key in onCreate, so the key is
        // non-null for any preference this method receives.
        String preferenceKey = preference.getKey();
        String proVersionKey = (String) getText(R.string.settings_information_entry_pro_version_key);
        // Keys are read from resources again on each click and compared in a fixed order. The
        // first match wins, so two entries sharing a key string would both take the earlier
        // branch.
        if (preferenceKey.equals(proVersionKey)) {
            appWebsiteOpener.openProVersionGooglePlayPage();
        } else {
            String changelogKey = (String) getText(R.string.settings_information_entry_change_log_key);
            if (preferenceKey.equals(changelogKey)) {
                // No SHOW_OK_BUTTON_KEY extra is added, so ChangelogActivity keeps its OK button
                // hidden when opened from here.
                Intent intent = new Intent(this, ChangelogActivity.class);
                startActivity(intent);
            } else {
                String developerInformationKey = (String) getText(R.string.settings_information_entry_developer_information_key);
                if (preferenceKey.equals(developerInformationKey)) {
                    // WebViewActivity throws if WEBPAGE_URL is missing, so the URL extra is
                    // required; the title extra is optional and becomes an empty title when
                    // absent.
                    Intent intent = new Intent(this, WebViewActivity.class);
                    String developerInformationTitle = "Developer Information";
                    intent.putExtra(WebViewActivity.WEBPAGE_TITLE, developerInformationTitle);
                    // Asset URL inside the app package; the license branch below points at the
                    // legal-texts folder in the same way.
                    String developerInformationUrl = "file:///android_asset/webpages/legal-texts/developer-information.html";
                    intent.putExtra(WebViewActivity.WEBPAGE_URL, developerInformationUrl);
                    startActivity(intent);
                } else {
                    String developerAppsKey = (String) getText(R.string.settings_information_entry_developers_apps_key);
                    if (preferenceKey.equals(developerAppsKey)) {
                        // Starts the developer apps list with no extras.
                        Intent intent = new Intent(this, DeveloperAppsActivity.class);
                        startActivity(intent);
                    } else {
                        String licenseKey = (String) getText(R.string.settings_information_entry_license_key);
                        if (preferenceKey.equals(licenseKey)) {
                            Intent intent = new Intent(this, WebViewActivity.class);
                            String licenseTitle = "License";
                            intent.putExtra(WebViewActivity.WEBPAGE_TITLE, licenseTitle);
                            String licenseUrl = "file:///android_asset/webpages/legal-texts/license.html";
                            intent.putExtra(WebViewActivity.WEBPAGE_URL, licenseUrl);
                            startActivity(intent);
                        } else {
                            String aboutKey = (String) getText(R.string.settings_information_entry_about_key);
                            if (preferenceKey.equals(aboutKey)) {
                                Intent intent = new Intent(this, AboutActivity.class);
                                startActivity(intent);
                            } else {
                                String imageReferencesKey = (String) getText(R.string.settings_information_entry_image_references_key);
                                if (preferenceKey.equals(imageReferencesKey)) {
                                    Intent intent = new Intent(this, WebViewActivity.class);
                                    String licenseTitle = "Image References";
                                    intent.putExtra(WebViewActivity.WEBPAGE_TITLE, licenseTitle);
                                    String licenseUrl = "file:///android_asset/webpages/references/image-references.html";
                                    intent.putExtra(WebViewActivity.WEBPAGE_URL, licenseUrl);
                                    startActivity(intent);
                                } else {
                                    String libraryReferencesKey = (String) getText(R.string.settings_information_entry_library_references_key);
                                    if (preferenceKey.equals(libraryReferencesKey)) {
                                        Intent intent = new Intent(this, WebViewActivity.class);
                                        String licenseTitle = "Library References";
                                        intent.putExtra(WebViewActivity.WEBPAGE_TITLE, licenseTitle);
                                        String licenseUrl = "file:///android_asset/webpages/references/library-references.html";
                                        intent.putExtra(WebViewActivity.WEBPAGE_URL, licenseUrl);
                                        startActivity(intent);
                                    } else {
                                        String fontReferencesKey = (String) getText(R.string.settings_information_entry_font_references_key);
                                        if (preferenceKey.equals(fontReferencesKey)) {
                                            Intent intent = new Intent(this, WebViewActivity.class);
                                            String licenseTitle = "Font References";
                                            intent.putExtra(WebViewActivity.WEBPAGE_TITLE, licenseTitle);
                                            String licenseUrl = "file:///android_asset/webpages/references/font-references.html";
                                            intent.putExtra(WebViewActivity.WEBPAGE_URL, licenseUrl);
                                            startActivity(intent);
                                        } else {
                                            String entryWebsitesHomepage = (String) getText(R.string.settings_information_entry_websites_homepage);
                                            if (preferenceKey.equals(entryWebsitesHomepage)) {
                                                // External URLs come from string resources, so they
                                                // can be changed without touching this branch.
                                                String url = (String) getText(R.string.app_developers_homepage);
                                                openWebsite(url);
                                            } else {
                                                String entryWebsitesFacebook = (String) getText(R.string.settings_information_entry_websites_facebook);
                                                if (preferenceKey.equals(entryWebsitesFacebook)) {
                                                    String url = (String) getText(R.string.social_media_url_facebook);
                                                    openWebsite(url);
                                                } else {
                                                    String entryWebsitesTwitter = (String) getText(R.string.settings_information_entry_websites_twitter);
                                                    if (preferenceKey.equals(entryWebsitesTwitter)) {
                                                        String url = (String) getText(R.string.social_media_url_twitter);
                                                        openWebsite(url);
                                                    } else {
                                                        String entryWebsitesGooglePlus = (String) getText(R.string.settings_information_entry_websites_google_plus);
                                                        if (preferenceKey.equals(entryWebsitesGooglePlus)) {
                                                            String url = (String) getText(R.string.social_media_url_google_plus);
                                                            openWebsite(url);
                                                        } else {
                                                            String entryWebsitesPinterest = (String) getText(R.string.settings_information_entry_websites_pinterest);
                                                            if (preferenceKey.equals(entryWebsitesPinterest)) {
                                                                String url = (String) getText(R.string.social_media_url_pinterest);
                                                                openWebsite(url);
                                                            } else {
                                                                // Reached only when the key of an entry with this
                                                                // listener matches none of the branches above, for
                                                                // example a key registered in onCreate but not
                                                                // handled here.
                                                                result = false;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }
}
