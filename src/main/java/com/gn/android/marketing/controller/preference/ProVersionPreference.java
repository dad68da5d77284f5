/*
 * A preference entry that sends the user toward the pro version. Every constructor calls init,
 * which sets the key, title and summary from string resources, so the key matches the one the
 * marketing fragment searches for. On click, the default locale's country decides between opening
 * the pro version's app store page and showing a dialog about where it is available.
 */
package com.gn.android.marketing.controller.preference;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;

import com.gn.android.common.controller.preference.ExtendedPreference;
import com.gn.android.common.controller.proversion.ProVersionAvailabilityDialog;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.common.model.proversion.ProVersionAvailabilityEnum;
import com.gn.android.marketing.lib.R;

import java.util.Locale;

public class ProVersionPreference extends ExtendedPreference
{
    public ProVersionPreference(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        init();
    }

    public ProVersionPreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public ProVersionPreference(final Context context)
    {
        super(context);

        init();
    }

    private void init()
    {
        // Runs after the super constructor, so these values replace any key, title or summary
        // given in layout attributes.
        setKey((String) getContext().getText(R.string.preference_pro_version_key));
        setTitle(getContext().getText(R.string.preference_pro_version_title));
        setSummary(getContext().getText(R.string.preference_pro_version_summary));
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        Context context = getContext();

        // Availability is judged from the default locale, so the same device can take either
        // branch depending on its locale setting.
        boolean isProVersionAvailableInCountry = ProVersionAvailabilityEnum.isProVersionAvailableInCountry(Locale.getDefault());
        if (isProVersionAvailableInCountry)
        {
            AppWebsiteOpener websiteOpener = new AppWebsiteOpener(context.getApplicationContext());
            websiteOpener.openProVersionInAppStore();
        }
        else
        {
            ProVersionAvailabilityDialog proVersionAvailabilityDialog = new ProVersionAvailabilityDialog(context);
            proVersionAvailabilityDialog.show();
        }

        // Returning true reports the click as handled in both branches.
        return true;
    }

}
