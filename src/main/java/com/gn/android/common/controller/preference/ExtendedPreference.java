/*
 * Base preference that, in each constructor, registers itself both as its own click listener and
 * as a change listener on the app's default shared preferences. Its callbacks do nothing by
 * default: a click reports false, so subclasses override onPreferenceClick or
 * onSharedPreferenceChanged to react.
 */
package com.gn.android.common.controller.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceManager;
import android.util.AttributeSet;

public class ExtendedPreference extends Preference implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener {
    // #####
    // Constructors
    // #####
    public ExtendedPreference(Context baseContext, AttributeSet baseAttributeSet, int defStyle) {
        super(baseContext, baseAttributeSet, defStyle);
        init();
    }

    public ExtendedPreference(Context baseContext, AttributeSet baseAttributeSet) {
        super(baseContext, baseAttributeSet);
        init();
    }

    /**
     * Called by all three constructors, so every instance is wired up the same way however it is
     * created or inflated.
     */
    private void init() {
        setOnPreferenceClickListener(this);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    public ExtendedPreference(Context baseContext) {
        super(baseContext);
        init();
    }

    // #####
    // Public Methods
    // #####
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // False means the click was not handled, so the preference library's default click
        // handling still runs.
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
