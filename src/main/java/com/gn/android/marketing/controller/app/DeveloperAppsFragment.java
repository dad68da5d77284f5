package com.gn.android.marketing.controller.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gn.android.common.controller.BaseFragment;

/** Represents a Fragment which displays the developer apps. */
public class DeveloperAppsFragment extends BaseFragment
{
	// constructors
	/** Initializes the DeveloperAppsFragment class. */
	public DeveloperAppsFragment()
	{
		// The title is set in the constructor, so it is in place before any lifecycle callback
		// runs.
		setTitle("Developers Apps");
	}
	
	

	// methods
	@Override
	public final void onCreateDelegate()
	{
		// nothing to do here
	}
	
	@Override
	public final View onCreateViewDelegate(LayoutInflater inflater, ViewGroup container)
	{
		// A new view, and with it a new adapter and new list items, is built each time the
		// fragment's view is created.
		return new DeveloperAppsView(getActivity());
	}

	@Override
	public final void onResumeDelegate()
	{
		// nothing to do here
	}

	@Override
	public final void onPauseDelegate()
	{
		// nothing to do here
	}
	
	@Override
	public final void freeResources()
	{
		// nothing to do here
	}
}
