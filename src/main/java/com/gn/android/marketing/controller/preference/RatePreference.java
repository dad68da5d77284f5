/*
 * A preference entry that lets the user rate the app. Each constructor calls init, which sets the
 * key the marketing fragment searches for, along with the title and summary. A click asks an
 * AppWebsiteOpener built on the application context to open the app's page, and the click is
 * always reported as handled.
 */
package com.gn.android.marketing.controller.preference;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;

import com.gn.android.common.controller.preference.ExtendedPreference;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.marketing.lib.R;

public class RatePreference extends ExtendedPreference
{
    public RatePreference(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        init();
    }

    public RatePreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public RatePreference(final Context context)
    {
        super(context);

        init();
    }

    private void init()
    {
        // Must equal the key the marketing fragment uses, or its rate lookup throws.
        setKey((String) getContext().getText(R.string.preference_rate_key));
        setTitle(getContext().getText(R.string.preference_rate_title));
        setSummary(getContext().getText(R.string.preference_rate_summary));
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference)
    {
        AppWebsiteOpener websiteOpener = new AppWebsiteOpener(getContext().getApplicationContext());
        websiteOpener.tryOpen();

        return true;
    }
}
