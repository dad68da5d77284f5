package com.gn.android.marketing.controller.app;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.gn.android.common.controller.BaseActivity;
import com.gn.android.marketing.lib.R;

/** Represents an Activity which displays the developer apps. */
@SuppressLint("Registered")
public class DeveloperAppsActivity extends BaseActivity
{
	// methods
	@Override
	protected final void onBeforeCreateDelegate()
	{
		// nothing to do here
	}
	
	@Override
	protected final void onAfterCreateDelegate()
	{
		// nothing to do here
	}

	@Override
	protected final void onCreateDelegate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_developer_apps);
		// The title is fixed here rather than taken from a resource, so it is not localized.
		setTitle("Acmeworks Apps");
	}

	@Override
	protected final void onDestroyDelegate()
	{
		// nothing to do here
	}

	@Override
	protected final void onResumeDelegate()
	{
		// nothing to do here
	}

	@Override
	protected final void onPauseDelegate()
	{
		// nothing to do here
	}

	@Override
	protected final void freeResources()
	{
		// nothing to do here
	}
}
