package com.gn.android.common.controller.preference;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.gn.android.common.R;
import com.gn.android.common.controller.contact.ContactDialog;

/**
 * Realizes an preference item for the support for the apps.
 *
 */
public class SupportPreference extends ExtendedPreference {
    // #####
    // Constructors
    // #####
    /**
     * Initializes a new preference item.
     *
     * @param baseContext The context, which can be an activity.
     * @param baseAttributeSet The attribute set.
     * @param defStyle The style definition,
     */
    public SupportPreference(Context baseContext, AttributeSet baseAttributeSet, int defStyle) {
        super(baseContext, baseAttributeSet, defStyle);
        init();
    }

    /**
     * Initializes a new preference item.
     *
     * @param baseContext The context, which can be an activity.
     * @param baseAttributeSet The attribute set.
     */
    public SupportPreference(Context baseContext, AttributeSet baseAttributeSet) {
        super(baseContext, baseAttributeSet);
        init();
    }

    /**
     * Initializes a new preference item.
     *
     * @param baseContext The context, which can be an activity.
     */
    public SupportPreference(Context baseContext) {
        super(baseContext);
        init();
    }

    // #####
    // Private Methods
    // #####
    private void init() {
        setKey((String) getContext().getText(R.string.preference_support_key));
        setTitle(getContext().getText(R.string.preferences_support_title));
        setSummary(getContext().getText(R.string.preferences_support_summary));
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);

        // The context is cast to ContextThemeWrapper to reach its base context; any other context
        // type throws ClassCastException.
        ContactDialog dialog = new ContactDialog(((ContextThemeWrapper) getContext()).getBaseContext());
        dialog.show();

        return true;
    }
}
