package com.gn.android.common.controller.preference;

import android.content.Context;
import android.content.Intent;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;

/**
 * Realizes an preference, that clicked opens an activity.
 *
 */
public class OpenActivityPreference extends ExtendedPreference {
    // #####
    // Fields
    // #####
    // Contains the activity class for the intent, when the preference was clicked.
    private Class<?> activityClass = null;

    // #####
    // Constructors
    // #####
    /**
     * Initializes a new preference item.
     *
     * @param baseContext The context, which can be an activity.
     * @param baseAttributeSet The attribute set.
     */
    public OpenActivityPreference(Context baseContext, AttributeSet baseAttributeSet) {
        super(baseContext, baseAttributeSet);
        setTitle("No Title");
        setSummary("No Summary");
    }

    // #####
    // Public Methods (override)
    // #####
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        super.onPreferenceClick(preference);

        // The activity class starts as null and nothing here assigns it, so a click fails unless
        // it has been set.
        if(activityClass == null)
            throw new RuntimeException("The intent could not been created, because the activity class is null.");

        Intent intent = new Intent(getContext(), activityClass);

        // Started from the preference's own context, which may be an activity.
        getContext().startActivity(intent);

        return true;
    }
}
