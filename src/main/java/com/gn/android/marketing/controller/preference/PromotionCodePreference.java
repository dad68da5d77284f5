/*
 * A preference entry that opens the promotion-code dialog. Each constructor runs init to set the
 * key, title and summary from resources. A click builds an app-of-the-day promotion manager on the
 * application context and shows a plain PromotionCodeDialog with it, so validation and processing
 * of the entered code come from that manager, without the don't-show-again option.
 */
package com.gn.android.marketing.controller.preference;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.gn.android.common.controller.preference.ExtendedPreference;
import com.gn.android.marketing.controller.promotion.PromotionCodeDialog;
import com.gn.android.marketing.lib.R;
import com.gn.android.marketing.model.marketing.promotion.AppOfTheDayPromotionManager;
import com.gn.android.marketing.model.marketing.promotion.PromotionManagerInterface;

public class PromotionCodePreference extends ExtendedPreference
{
    public PromotionCodePreference(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        init();
    }

    public PromotionCodePreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public PromotionCodePreference(final Context context)
    {
        super(context);

        init();
    }

    private void init()
    {
        setKey((String) getContext().getText(R.string.preference_enter_promotion_code_key));
        setTitle(getContext().getText(R.string.preferences_enter_promotion_code_title));
        setSummary(getContext().getText(R.string.preferences_enter_promotion_code_summary));
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference)
    {
        // Base click handling runs first; the dialog is created and shown afterwards.
        super.onPreferenceClick(preference);

        // The preference's context must be a ContextThemeWrapper or this cast throws; the dialog
        // is built on the wrapped base context, not on the themed wrapper.
        Context context = ((ContextThemeWrapper) getContext()).getBaseContext();

        PromotionManagerInterface promotionManager = new AppOfTheDayPromotionManager(context.getApplicationContext());

        PromotionCodeDialog promotionCodeDialog = new PromotionCodeDialog(context, promotionManager);
        promotionCodeDialog.show();

        // Reports the click as handled.
        return true;
    }
}
