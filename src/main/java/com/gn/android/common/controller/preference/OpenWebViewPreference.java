package com.gn.android.common.controller.preference;

import android.content.Context;
import android.net.Uri;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;

import com.gn.android.common.controller.webview.AssetFileWebViewActivity;
import com.gn.common.exception.ArgumentNullException;

/**
 * Realizes an preference, that clicked opens an URI in a webview.
 *
 */
public class OpenWebViewPreference extends ExtendedPreference {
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
    public OpenWebViewPreference(Context baseContext, AttributeSet baseAttributeSet) {
        super(baseContext, baseAttributeSet);

        // The URI starts empty, so the web view activity receives an empty URI unless the field is
        // changed.
        Uri uri = Uri.EMPTY;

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

        // The title must be non-null, because openActivity rejects a null title.
        AssetFileWebViewActivity.openActivity(uri, (String) getTitle(), getContext());

        return true;
    }
}
