package com.gn.android.common.controller.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.gn.android.common.R;
import com.gn.android.common.model.app.App;

/**
 * Realizes an preference item for the actual version number of the app.
 *
 */
public class AppVersionPreference extends ExtendedPreference {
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
    public AppVersionPreference(Context baseContext, AttributeSet baseAttributeSet, int defStyle) {
        // Every constructor calls init so key, title and summary are set however the preference is
        // inflated.
        super(baseContext, baseAttributeSet, defStyle);
        init();
    }

    /**
     * Initializes a new preference item.
     *
     * @param baseContext The context, which can be an activity.
     * @param baseAttributeSet The attribute set.
     */
    @SuppressWarnings("unused")
    public AppVersionPreference(Context baseContext, AttributeSet baseAttributeSet) {
        super(baseContext, baseAttributeSet);
        init();
    }

    /**
     * Initializes a new preference item.
     *
     * @param baseContext The context, which can be an activity.
     */
    public AppVersionPreference(Context baseContext) {
        super(baseContext);
        init();
    }

    // #####
    // Private Methods
    // #####
    private void init() {
        // Setup view
        setKey((String) getContext().getText(R.string.preference_version_key));
        setTitle(getContext().getText(R.string.preferences_version_title));

        // The version name shown as summary comes from the package info loaded here, so it is read
        // only after loading.
        App app = new App(getContext());
        app.loadInfos();
        app.loadInfosIfNecessary();

        // The summary is fixed when the preference is built and is not updated later.
        setSummary(app.getPackageInfo().versionName);
    }
}
