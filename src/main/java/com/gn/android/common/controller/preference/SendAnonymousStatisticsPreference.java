package com.gn.android.common.controller.preference;

import android.content.Context;
import android.support.v7.preference.CheckBoxPreference;
import android.util.AttributeSet;

import com.gn.android.common.R;

/**
 * Realizes an preference item for the option to send anonymous usage statistics to the developer.
 *
 */
@SuppressWarnings("unused")
public class SendAnonymousStatisticsPreference extends CheckBoxPreference {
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
    public SendAnonymousStatisticsPreference(Context baseContext, AttributeSet baseAttributeSet, int defStyle) {
        super(baseContext, baseAttributeSet, defStyle);
        init();
    }

    /**
     * Initializes a new preference item.
     *
     * @param baseContext The context, which can be an activity.
     * @param baseAttributeSet The attribute set.
     */
    public SendAnonymousStatisticsPreference(Context baseContext, AttributeSet baseAttributeSet) {
        super(baseContext, baseAttributeSet);
        init();
    }

    /**
     * Initializes a new preference item.
     *
     * @param baseContext The context, which can be an activity.
     */
    public SendAnonymousStatisticsPreference(Context baseContext) {
        super(baseContext);
        init();
    }

    // #####
    // Private Methods
    // #####
    private void init() {
        // Key, title, summary and default value all come from string resources, so the stored
        // setting is tied to the resource key.
        setKey((String) getContext().getText(R.string.preference_is_usage_statistics_enabled_key));
        setTitle(getContext().getText(R.string.preferences_is_usage_statistics_enabled_title));
        setSummary(getContext().getText(R.string.preferences_is_usage_statistics_enabled_summary));
        // The default is read as text ("true" or "false") from a resource and passed on as the
        // Boolean the checkbox preference expects.
        setDefaultValue(Boolean.valueOf(getContext().getString(R.string.preference_is_usage_statistics_enabled_default_value)));
    }
}
