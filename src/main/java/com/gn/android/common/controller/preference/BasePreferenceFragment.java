/*
 * Base fragment for preference screens that reports every preference click to its hosting activity
 * when that activity implements BasePreferenceFragmentListener. The listener is captured in
 * onAttach and cleared in onDetach, so clicks are forwarded only while the fragment is attached.
 * onCreateView turns dividers off on SDK 10 and lower, and subclasses add their preferences
 * through onCreatePreferencesFix.
 */
package com.gn.android.common.controller.preference;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gn.android.common.model.version.AndroidVersionManager;
import com.takisoft.fix.support.v7.preference.PreferenceFragmentCompatDividers;

/**
 * Base class for preference fragments.
 *
 */
public class BasePreferenceFragment extends PreferenceFragmentCompatDividers {
    // #####
    // Fields
    // #####
    public String title;

    /**
     * The listener is null, when the fragment is not attached to an parent activity.
     */
    private BasePreferenceFragmentListener listener;

    // #####
    // Public Methods (override)
    // #####
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first; the SDK check then runs on each view creation, so
        // on SDK 10 or lower dividers are set to 0 every time.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Old android versions get no preference dividers
        if (AndroidVersionManager.getVersionSdkNumber() <= 10)
            setDividerPreferences(0);

        return view;
    }

    /**
     * Left empty so the base fragment has no preferences of its own; subclasses override this to
     * add them.
     */
    @Override
    public void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey) {
        // empty
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Store the listener
        if (getActivity() instanceof BasePreferenceFragmentListener) {
            // An activity that does not implement the interface leaves the field untouched, so
            // clicks are then handled only by the base class.
            BasePreferenceFragmentListener listener = (BasePreferenceFragmentListener) getActivity();
            this.listener = listener;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Cleared so clicks after detaching are not forwarded and the fragment keeps no reference
        // to the old activity.
        listener = null;
    }

    // #####
    // Public Methods (override)
    // #####
    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        boolean result = super.onPreferenceTreeClick(preference);

        // With a listener, the click counts as handled even if the base class returned false;
        // without one, the base result is returned unchanged.
        if (listener != null) {
            listener.onBasePreferenceFragmentPreferenceClicked(preference);
            result = true;
        }

        return result;
    }
}
