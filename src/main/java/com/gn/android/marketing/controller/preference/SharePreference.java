/*
 * A preference entry that lets the user share the app. Construction sets its key, title and
 * summary through init. A click asks RecommendationManager for a share intent wrapped in a chooser
 * and starts it, so the user picks the target app each time.
 */
package com.gn.android.marketing.controller.preference;

import android.content.Context;
import android.content.Intent;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;

import com.gn.android.common.controller.preference.ExtendedPreference;
import com.gn.android.marketing.lib.R;
import com.gn.android.marketing.model.marketing.RecommendationManager;

public class SharePreference extends ExtendedPreference
{
    public SharePreference(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        init();
    }

    public SharePreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public SharePreference(final Context context)
    {
        super(context);

        init();
    }

    private void init()
    {
        setKey((String) getContext().getText(R.string.preference_share_key));
        setTitle(getContext().getText(R.string.preferences_share_title));
        setSummary(getContext().getText(R.string.preferences_share_summary));
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference)
    {
        RecommendationManager recommendationManager = new RecommendationManager(getContext());
        Intent shareIntent = recommendationManager.createShareIntentWithChooser();
        // Started from the preference's own context, unlike the rate and pro-version entries,
        // which hand the application context to their helpers.
        getContext().startActivity(shareIntent);

        return true;
    }
}
