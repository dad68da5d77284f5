/*
 * Feeds a ListView with one prebuilt DeveloperAppsListViewItem for each app of a
 * RankedDeveloperAppsList. The constructor creates all item views up front and stores them by
 * position. getView therefore returns the stored view and never reuses the recycled one.
 */
package com.gn.android.common.controller.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gn.android.common.controller.app.list.DeveloperAppsList;
import com.gn.android.common.controller.app.list.RankedDeveloperAppsList;

import java.util.HashMap;

public class DeveloperAppsAdapter extends BaseAdapter {

	/**
	 * Keys run from 0 to count-1 in the order of the ranked list.
	 */
	private final HashMap<Integer, DeveloperAppsListViewItem> listViewItems;

	private HashMap<Integer, DeveloperAppsListViewItem> getListViewItems() {
		return listViewItems;
	}
	
	@SuppressLint("UseSparseArrays")
	public DeveloperAppsAdapter(Context context) {
		DeveloperAppsList appList = new RankedDeveloperAppsList(context);
		
		listViewItems = new HashMap<Integer, DeveloperAppsListViewItem>();
		int i = 0;
		for(DeveloperApp app: appList.getAppList()) {
			listViewItems.put(i, new DeveloperAppsListViewItem(context, app));
			i++;
		}
	}

	@Override
	public int getCount() {
		return getListViewItems().size();
	}

	@Override
	public Object getItem(int location) {
		return getListViewItems().get(location).getApp();
	}

	@Override
	public long getItemId(int location) {
		// The position also serves as the id, because items are never reordered after
		// construction.
		return location;
	}

	@Override
	public View getView(int location, View viewToRecycle, ViewGroup parent) {
		return getListViewItems().get(location);
	}
}
