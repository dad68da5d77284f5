package com.gn.android.common.controller.marketing.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gn.android.common.controller.BaseFragment;

/**
 * Displays the share list view.
 */
public class ShareFragment extends BaseFragment
{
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
        // The activity is passed as the view's context because the list starts share intents and
        // builds its adapter from it.
        Activity activity = getActivity();
        ShareListView layout = new ShareListView(activity);
        return layout;
    }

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
