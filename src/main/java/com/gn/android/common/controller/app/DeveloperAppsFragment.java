/*
 * The fragment's only work is to return a new DeveloperAppsView, built on the host activity, as
 * its content. That view loads and shows the app list itself. The title is set in the constructor,
 * and the other lifecycle delegates are empty.
 */
package com.gn.android.common.controller.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gn.android.common.controller.BaseFragment;

public class DeveloperAppsFragment extends BaseFragment {
	
	public DeveloperAppsFragment() {
		setTitle("My Apps");
	}

	@Override
	public void onAttachDelegate(Activity activity) {
		
	}

	@Override
	public void onCreateDelegate(Bundle savedInstanceState) {

	}

	@Override
	public View onCreateViewDelegate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflater and container go unused, because the view inflates its own layout.
		return new DeveloperAppsView(getActivity());
	}

	@Override
	public void onActivityCreatedDelegate(Bundle savedInstanceState) {
		
	}

	@Override
	public void onStartDelegate() {
		
	}

	@Override
	public void onResumeDelegate() {
		
	}

	@Override
	public void onPauseDelegate() {
		
	}

	@Override
	public void onStopDelegate() {
		
	}

	@Override
	public void onDestroyViewDelegate() {
		
	}

	@Override
	public void onDestroyDelegate() {
		
	}

	@Override
	public void onDetachDelegate() {
		
	}
}
