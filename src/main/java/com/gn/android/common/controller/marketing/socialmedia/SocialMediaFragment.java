package com.gn.android.common.controller.marketing.socialmedia;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gn.android.common.controller.BaseFragment;

/**
 * Displays the social media list view.
 */
public class SocialMediaFragment extends BaseFragment
{
    /**
     * The title is set in the constructor, so it is available before any lifecycle callback runs.
     */
    public SocialMediaFragment()
    {
        this.setTitle("Social Media");
    }

    @Override
    public void onAttachDelegate(Activity activity)
    {
        // (No functionality required.)
    }

    @Override
    public void onCreateDelegate(Bundle savedInstanceState)
    {
        // (No functionality required.)
    }

    @Override
    public View onCreateViewDelegate(LayoutInflater inflater,
                                     ViewGroup container,
                                     Bundle savedInstanceState)
    {
        // The activity is the context for the list view, its adapter and the row views.
        Activity activity = this.getActivity();
        SocialMediaListView layout = new SocialMediaListView(activity);
        return layout;
    }

    /**
     * The remaining hooks are empty overrides that BaseFragment requires. All behaviour lives in
     * SocialMediaListView.
     */
    @Override
    public void onActivityCreatedDelegate(Bundle savedInstanceState)
    {
        // (No functionality required.)
    }

    @Override
    public void onStartDelegate()
    {
        // (No functionality required.)
    }

    @Override
    public void onResumeDelegate()
    {
        // (No functionality required.)
    }

    @Override
    public void onPauseDelegate()
    {
        // (No functionality required.)
    }

    @Override
    public void onStopDelegate()
    {
        // (No functionality required.)
    }

    @Override
    public void onDestroyViewDelegate()
    {
        // (No functionality required.)
    }

    @Override
    public void onDestroyDelegate()
    {
        // (No functionality required.)
    }

    @Override
    public void onDetachDelegate()
    {
        // (No functionality required.)
    }
}
