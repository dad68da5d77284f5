package com.gn.android.marketing.controller.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gn.android.marketing.controller.app.list.DeveloperAppsList;
import com.gn.android.marketing.controller.app.list.RankedDeveloperAppsList;

import java.util.HashMap;

/** Represents an adapter class which stores developer ListView items and provides method in order to display them in a ListView. */
public final class DeveloperAppsListViewItemAdapter extends BaseAdapter
{
	// private
	private final HashMap<Integer, DeveloperAppsListViewItem> listViewItems;
	
	
	
	// constructors
	/** Initializes the DeveloperAppsListViewItemAdapter class.
	 * @param context The context. Can't be null. */
	@SuppressLint("UseSparseArrays")
	public DeveloperAppsListViewItemAdapter(Context context)
	{
		final DeveloperAppsList appList=new RankedDeveloperAppsList(context);
		listViewItems=new HashMap<Integer, DeveloperAppsListViewItem>();
		
		int i=0;
		for(DeveloperApp app : appList.appList)
		{
			// Positions are 0 to n-1 in the order of the ranked list, so getView and getItem can
			// look items up by position directly.
			listViewItems.put(i, new DeveloperAppsListViewItem(context, app));
			
			i++;
		}
	}
	
	
	
	// methods
	@Override
	public final int getCount()
	{
		return listViewItems.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return listViewItems.get(position).getApp();
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		// Prebuilt views are returned and convertView is ignored, so every row stays in memory. A
		// position outside 0..n-1 returns null.
		return listViewItems.get(position);
	}
}
