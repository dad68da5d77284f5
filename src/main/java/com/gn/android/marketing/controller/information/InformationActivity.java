/*
 * Hosts an information screen built from fragments stacked in one container, with an ad banner
 * below. Preference clicks reported by the hosted fragments are routed by key. A key can open a
 * nested InformationFragment, a web view of a bundled HTML asset, or the developer-apps fragment,
 * or it can launch an external ACTION_VIEW intent. Each fragment goes through showFragment, which
 * puts it on the back stack under its key with a bread-crumb title. A back-stack listener then
 * re-applies the activity title and the container padding, and pressing back on the last entry
 * finishes the activity instead of emptying the container.
 */
package com.gn.android.marketing.controller.information;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.preference.Preference;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gn.android.advertisement.AdBannerView;
import com.gn.android.advertisement.BaseAdActivity;
import com.gn.android.advertisement.SequentialAdBannerView;
import com.gn.android.common.controller.preference.BasePreferenceFragmentListener;
import com.gn.android.common.controller.webview.AssetFileWebViewFragment;
import com.gn.android.common.model.display.DensityIndependentPixelConverter;
import com.gn.android.compass.controller.advertisement.DefaultAdBannerList;
import com.gn.android.marketing.controller.advertisement.DeveloperAppsAdBannerView;
import com.gn.android.marketing.controller.app.DeveloperAppsFragment;
import com.gn.android.marketing.lib.R;
import com.gn.common.exception.ArgumentNullException;

public class InformationActivity extends BaseAdActivity
implements
FragmentManager.OnBackStackChangedListener,
BasePreferenceFragmentListener {

    /**
     * Cached in onCreateDelegate and checked for null there, so updatePadding can use it without
     * checking.
     */
    private FrameLayout fragmentContainerLayout;

    /**
     * Bundle key under which showPreferenceScreenFragment stores the screen name. It comes from
     * the same string resource that InformationFragment.onAttach reads, so the two must stay in
     * sync.
     */
    private String informationFragmentScreenNameKey;


    @Override
    protected final void onCreateDelegate(final Bundle savedInstanceState) {
        super.onCreateDelegate(savedInstanceState);


        this.setContentView(R.layout.activity_information);


        // Cache the fragment container.
        this.fragmentContainerLayout = (FrameLayout) this.findViewById(R.id.activity_information_fragment_container);
        if (this.fragmentContainerLayout == null) {
            throw new ArgumentNullException();
        }


        // getText returns a CharSequence, so the cast assumes a plain, unstyled string resource. A
        // styled resource would throw ClassCastException.
        final String informationFragmentScreenNameKeyText = (String) this.getText(R.string.fragment_marketing_information_arguments_screen_name_key);
        if (informationFragmentScreenNameKeyText == null) {
            throw new ArgumentNullException();
        }
        this.informationFragmentScreenNameKey = informationFragmentScreenNameKeyText;

        // Set the listener that updates the title.
        this.getSupportFragmentManager().addOnBackStackChangedListener(this);


        // If no state exists, initialize the builtin fragment container with an InformationFragment.
        if (savedInstanceState == null) {
            final String fragmentMarketingInformationTitleText = (String) this.getText(R.string.fragment_marketing_information_title);
            final String fragmentMarketingInformationArgumentsScreenNameValue = (String) this.getText(R.string.fragment_marketing_information_arguments_screen_name_value);

            // The root fragment gets no arguments, so InformationFragment.onAttach falls back to
            // its default screen. It still goes on the back stack, and that entry is what
            // onBackPressed counts as the root.
            this.showFragment(new InformationFragment(), fragmentMarketingInformationTitleText, fragmentMarketingInformationArgumentsScreenNameValue);
        }
        // Otherwise, restore the title and the padding of the current fragment.
        else {
            // After recreation the fragment manager restores the back stack, but title and padding
            // are otherwise applied only from onBackStackChanged, so they are set here for the
            // restored top entry.
            this.updateTitle();
            this.updatePadding();
        }
    }


    @Override
    protected final void onDestroyDelegate() {
        super.onDestroyDelegate();

        // Clear the listener that updates the title.
        this.getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }





    @Override
    protected final AdBannerView createAdBannerView() {
        // Create the offline ad banner that shows the developer apps.
        final AdBannerView offlineAdBannerView;
        {
            offlineAdBannerView = new DeveloperAppsAdBannerView(this);
        }

        // Create the ad banner view
        final AdBannerView adBannerView;
        {
            final DefaultAdBannerList defaultAdBannerList = new DefaultAdBannerList(this, true);
            // The developer-apps banner is handed to SequentialAdBannerView together with the
            // default banner list.
            adBannerView = new SequentialAdBannerView(this, defaultAdBannerList, offlineAdBannerView);
        }

        return adBannerView;
    }


    @Override
    protected final ViewGroup createAdContainerView() {
        final ViewGroup view = (ViewGroup) this.findViewById(R.id.activity_information_ad_banner_container);

        return view;
    }


    /**
     * Compares the clicked key against each string resource in turn, so the first match wins and a
     * key matching none is ignored. The key also becomes the back-stack name and fragment tag. For
     * example, the developer websites key opens an InformationFragment whose screen name is that
     * key, and that fragment then loads the developer websites preference XML.
     */
    @Override
    public final void onBasePreferenceFragmentPreferenceClicked(final Preference preference) {
        final String key = preference.getKey();

        if (key.equals(this.getText(R.string.preference_developer_apps_key))) {
            final DeveloperAppsFragment fragment = new DeveloperAppsFragment();

            // The fragment's title is read right after construction and becomes the bread-crumb
            // title. If it were null, showFragment would throw ArgumentNullException.
            this.showFragment(fragment, fragment.title, key);
        } else if (key.equals(this.getText(R.string.preference_developer_websites_key))) {
            final String developerWebsitesTitle = (String) this.getText(R.string.fragment_marketing_information_developer_websites_title);

            this.showPreferenceScreenFragment(developerWebsitesTitle, key);
        } else if (key.equals(this.getText(R.string.preference_developer_information_key))) {
            final Uri url = Uri.parse("file:///android_asset/webpages/legal-texts/developer-information.html");

            this.showWebviewFragment(url, (String) this.getText(R.string.preference_developer_information_title), key);
        } else if (key.equals(this.getText(R.string.preference_changelog_key))) {
            final Uri url = Uri.parse("file:///android_asset/webpages/changelog.html");

            this.showWebviewFragment(url, (String) this.getText(R.string.preference_changelog_title), key);
        } else if (key.equals(this.getText(R.string.preference_license_key))) {
            final Uri url = Uri.parse("file:///android_asset/webpages/legal-texts/license.html");

            this.showWebviewFragment(url, (String) this.getText(R.string.preference_license_title), key);
        } else if (key.equals(this.getText(R.string.preference_references_key))) {
            this.showPreferenceScreenFragment((String) this.getText(R.string.fragment_marketing_information_references), key);
        } else if (key.equals(this.getText(R.string.preference_references_library_key))) {
            final Uri url = Uri.parse("file:///android_asset/webpages/references/library-references.html");

            this.showWebviewFragment(url, (String) this.getText(R.string.preference_references_library_title), key);
        } else if (key.equals(this.getText(R.string.preference_references_image_key))) {
            final Uri url = Uri.parse("file:///android_asset/webpages/references/image-references.html");

            this.showWebviewFragment(url, (String) this.getText(R.string.preference_references_image_title), key);
        } else if (key.equals(this.getText(R.string.preference_references_font_key))) {
            final Uri url = Uri.parse("file:///android_asset/webpages/references/font-references.html");

            this.showWebviewFragment(url, (String) this.getText(R.string.preference_references_font_title), key);
        } else if (key.equals(this.getText(R.string.preference_developer_websites_homepage_key))) {
            // External links leave the activity through an intent and add no back-stack entry, so
            // the title and padding stay as they are.
            final Uri uri = Uri.parse((String) this.getText(R.string.common_app_developers_homepage));

            this.openUri(uri);
        } else if (key.equals(this.getText(R.string.preference_developer_websites_facebook_key))) {
            final Uri uri = Uri.parse((String) this.getText(R.string.developer_websites_facebook_url));

            this.openUri(uri);
        } else if (key.equals(this.getText(R.string.preference_developer_websites_twitter_key))) {
            final Uri uri = Uri.parse((String) this.getText(R.string.developer_websites_twitter_url));

            this.openUri(uri);
        } else if (key.equals(this.getText(R.string.preference_developer_websites_google_plus_key))) {
            final Uri uri = Uri.parse((String) this.getText(R.string.developer_websites_google_plus_url));

            this.openUri(uri);
        } else if (key.equals(this.getText(R.string.preference_developer_websites_pinterest_key))) {
            final Uri uri = Uri.parse((String) this.getText(R.string.developer_websites_pinterest_url));

            this.openUri(uri);
        }
    }






    /**
     * Replaces the content of the inner fragment slot in one transaction recorded on the back
     * stack, so back undoes it. The transaction runs asynchronously after commit, and once it
     * executes, onBackStackChanged picks up the new bread-crumb title and padding.
     */
    private void showFragment(final Fragment fragment, final String fragmentName, final String fragmentTag) {
        if (fragmentName == null) {
            throw new ArgumentNullException();
        }

        if (fragmentTag == null) {
            throw new ArgumentNullException();
        }


        final FragmentManager fm = this.getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        // Add the transaction to the back stack, so that back will reverse it
        ft.addToBackStack(fragmentTag);

        // Set the fragment transaction title
        ft.setBreadCrumbTitle(fragmentName);

        // Set the fragment
        ft.replace(R.id.activity_information_fragment, fragment, fragmentTag);

        // Start the transaction
        ft.commit();
    }

    private void showWebviewFragment(final Uri url, final String fragmentName, final String fragmentTag) {
        if (url == null) {
            throw new ArgumentNullException();
        }

        if (fragmentName == null) {
            throw new ArgumentNullException();
        }

        if (fragmentTag == null) {
            throw new ArgumentNullException();
        }



        final AssetFileWebViewFragment fragment = new AssetFileWebViewFragment();
        // The web view fragment is configured with its URI and title before it is attached, and is
        // then shown like any other fragment.
        fragment.openUri(url, fragmentName);


        this.showFragment(fragment, fragmentName, fragmentTag);
    }

    /**
     * The tag doubles as the screen name in the arguments. InformationFragment accepts only the
     * developer websites and references keys there and throws for any other value, so only those
     * two keys may be passed in.
     */
    private void showPreferenceScreenFragment(final String fragmentName, final String fragmentTag) {
        if (fragmentName == null) {
            throw new ArgumentNullException();
        }

        if (fragmentTag == null) {
            throw new ArgumentNullException();
        }



        final Bundle arguments = new Bundle();
        arguments.putString(this.informationFragmentScreenNameKey, fragmentTag);

        final InformationFragment fragment = new InformationFragment();
        fragment.setArguments(arguments);


        this.showFragment(fragment, fragmentName, fragmentTag);
    }

    private void openUri(final Uri uri) {
        if (uri == null) {
            throw new ArgumentNullException();
        }

        // startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW
        // for the URI.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        this.startActivity(intent);
    }




    /**
     * Updates the title of this activity with the title of the current fragment.
     */
    private void updateTitle() {
        final FragmentManager fragmentManager = this.getSupportFragmentManager();

        // If at least one fragment exists.
        final int fragmentAmount = fragmentManager.getBackStackEntryCount();
        if (fragmentAmount > 0) {
            // The newest entry sits at index count minus one. With an empty back stack the title
            // is left unchanged.
            final FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(fragmentAmount - 1);

            this.setTitle(entry.getBreadCrumbTitle());
        }
    }

    /**
     * Updates the padding of the fragment container.
     */
    private void updatePadding() {
        final FrameLayout fragmentContainerLayout = this.fragmentContainerLayout;

        final Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(R.id.activity_information_fragment);
        // Web views get 11dp of horizontal padding, 5dp at the top and none at the bottom. Every
        // other fragment gets zero on all sides, which also undoes padding left over from an
        // earlier web view.
        if (currentFragment instanceof AssetFileWebViewFragment) {
            final DensityIndependentPixelConverter converter = new DensityIndependentPixelConverter(this.getApplicationContext());
            final int paddingHorizontal = (int) converter.dpToPixel(11);
            final int paddingVertical = (int) converter.dpToPixel(5);


            // Set padding of the passed view.
            fragmentContainerLayout.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, 0);
        } else {
            final int padding = 0;


            // Set padding of the passed view.
            fragmentContainerLayout.setPadding(padding, padding, padding, padding);
        }
    }


    @Override
    public final void onBackStackChanged() {
        // Both updates read the current top of the back stack, so they run after every push or
        // pop.
        this.updateTitle();
        this.updatePadding();
    }


    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = this.getSupportFragmentManager();


        // If this is the root fragment, finish this activity.
        if (fragmentManager.getBackStackEntryCount() == 1) {
            this.finish();
        }
        // Otherwise leave it to the default action.
        else {
            super.onBackPressed();
        }
    }

}
