/*
 * Hosts the developer apps screen through BaseActivity's delegate hooks. onCreateDelegate sets the
 * layout and the title, and the options menu drops the menu_common_developer_apps item. The other
 * lifecycle hooks and freeResources do nothing.
 */
package com.gn.android.common.controller.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.gn.android.common.R;
import com.gn.android.common.controller.BaseActivity;

@SuppressLint("Registered")
public class DeveloperAppsActivity extends BaseActivity {

	@Override
	public boolean onCreateOptionsMenuDelegate(Menu menu) {
		menu.removeItem(R.id.menu_common_developer_apps);
		return true;
	}

	@Override
	public boolean onOptionsItemSelectedDelegate(MenuItem item) {
		// Every selected item is reported as handled, and no action is taken.
		return true;
	}

	@Override
	protected void onBeforeCreateDelegate(Bundle savedInstanceState) {
		
	}

	@Override
	protected void onCreateDelegate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_developer_apps);
		setTitle("Northwind Apps");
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
	protected void onDestroyDelegate() {
		
	}

	@Override
	protected void freeResources() {
		
	}
}
