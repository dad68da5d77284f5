/*
 * Shows a static page, inflated from a layout, about what the pro version offers over the free
 * version. Only onCreateDelegate does any work, setting the content layout and a fixed title,
 * while every other lifecycle and menu hook is empty.
 */
package com.gn.android.common.controller.marketing;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.gn.android.common.R;
import com.gn.android.common.controller.BaseActivity;

/**
 * An activity which shows an overview about the advantages of the pro version compared to the free version.
 */
public class ProVersionActivity extends BaseActivity {

	@Override
	protected void onBeforeCreateDelegate() {
	}

	@Override
	protected void onAfterCreateDelegate() {
	}

	@Override
	protected void onCreateDelegate(final Bundle savedInstanceState) {
		setContentView(R.layout.activity_pro_version);
		
		// The title is a fixed string rather than one read from the string resources.
		setTitle("Examplesoft Compass - Compass Pro");
	}

	@Override
	protected void onDestroyDelegate() {
	}

	@Override
	protected void onStartDelegate() {
	}

	@Override
	protected void onResumeDelegate() {
	}

	@Override
	protected void onPauseDelegate() {
	}

	@Override
	protected void onStopDelegate() {
	}

	@Override
	public boolean onCreateOptionsMenuDelegate(final Menu menu) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelectedDelegate(final MenuItem item) {
		return false;
	}

	@Override
	protected void freeResources() {
	}

}
