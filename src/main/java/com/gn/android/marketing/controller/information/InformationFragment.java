/*
 * Preference fragment that chooses which preference XML to inflate from a screen name resolved in
 * onAttach. Without arguments it uses the default screen and title. With arguments, the screen
 * name under the shared key must be the developer websites key or the references key, and any
 * other value makes onAttach throw RuntimeException. onAttach must therefore run before
 * onCreatePreferencesFix, which reads screenName.
 */
package com.gn.android.marketing.controller.information;

import android.content.Context;
import android.os.Bundle;

import com.gn.android.common.controller.preference.BasePreferenceFragment;
import com.gn.android.marketing.lib.R;
import com.gn.common.exception.ArgumentNullException;

public final class InformationFragment extends BasePreferenceFragment {

    /**
     * Null until onAttach sets it, and non-null afterwards because onAttach throws instead of
     * storing null.
     */
    private String screenName;


    @Override
    public final void onCreatePreferencesFix(final Bundle savedInstanceState, final String rootKey) {
        super.onCreatePreferencesFix(savedInstanceState, rootKey);


        final String screenName = this.screenName;
        if (screenName.equals(this.getText(R.string.preference_developer_websites_key))) {
            this.addPreferencesFromResource(R.xml.preferences_marketing_information_developer_websites);
        } else if (screenName.equals(this.getText(R.string.preference_references_key))) {
            this.addPreferencesFromResource(R.xml.preferences_marketing_information_references);
        } else {
            // Reached by the default screen-name value that onAttach assigns when no arguments are
            // given.
            this.addPreferencesFromResource(R.xml.preferences_marketing_information);
        }
    }


    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);


        final Bundle arguments = this.getArguments();
        String screenName = null;
        // Default title, replaced only for the two nested screens.
        String title = (String) this.getText(R.string.fragment_marketing_information_title);
        // If no arguments were passed, create the marketing information fragment in default mode.
        if (arguments == null) {
            screenName = (String) this.getText(R.string.fragment_marketing_information_arguments_screen_name_value);
        }
        // Otherwise verify the argument bundle.
        else {
            final String arguments_screenNameKey = (String) this.getText(R.string.fragment_marketing_information_arguments_screen_name_key);

            screenName = arguments.getString(arguments_screenNameKey);
            // If a screen name parameter was passed, verify it.
            if (screenName == null || screenName.trim().isEmpty()) {
                throw new RuntimeException("The marketing information fragment could not been created, because the passed preference screen name \"" + screenName + "\" is invalid.");
            }
            if (screenName.equals(this.getText(R.string.preference_developer_websites_key))) {
                title = this.getString(R.string.fragment_marketing_information_developer_websites_title);
            } else if (screenName.equals(this.getText(R.string.preference_references_key))) {
                title = this.getString(R.string.fragment_marketing_information_references);
            } else {
                // Any other value is rejected, including the default screen-name value. The
                // default screen can therefore be reached only by passing no arguments at all.
                throw new RuntimeException("The marketing information fragment could not been created, because the passed preference screen name \"" + screenName + "\" is invalid.");
            }
        }


        if (title == null) {
            throw new ArgumentNullException();
        }
        // Stored in the title field that the base class provides.
        this.title = title;

        if (screenName == null) {
            throw new ArgumentNullException();
        }
        this.screenName = screenName;

    }

}
