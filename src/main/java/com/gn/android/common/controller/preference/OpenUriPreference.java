package com.gn.android.common.controller.preference;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;

import com.gn.common.exception.ArgumentNullException;

/**
 * Realizes an preference, that clicked opens an URI.
 *
 */
public class OpenUriPreference extends ExtendedPreference {
    // #####
    // Fields
    // #####
    // Contains the URI, when the preference was clicked.
    private Uri uri;

    // #####
    // Constructors
    // #####
    /**
     * Initializes a new preference item.
     *
     * @param baseContext The context, which can be an activity.
     * @param baseAttributeSet The attribute set.
     */
    public OpenUriPreference(Context baseContext, AttributeSet baseAttributeSet) {
        super(baseContext, baseAttributeSet);

        // The URI starts empty, so a click opens a view intent with an empty URI unless the field
        // is changed.
        Uri uri = Uri.EMPTY;

        if(uri == null)
            throw new ArgumentNullException();

        if(uri == null)
            throw new ArgumentNullException();

        this.uri = uri;

        // TODO load attributes

        setTitle("No Title");
        setSummary("No Summary");
    }

    // #####
    // Public Methods (override)
    // #####
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);

        // The stored URI is parsed again from its string form before it goes into the intent.
        Uri uri = Uri.parse(this.uri.toString());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);

        // Any app that handles ACTION_VIEW for this URI may open it.
        getContext().startActivity(intent);

        return true;
    }
}
