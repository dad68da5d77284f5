package com.gn.android.marketing.controller.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.gn.android.marketing.lib.R;

/** Represents the view of an Activity or Fragment which displays the developer apps. */
public final class DeveloperAppsView extends FrameLayout
{
	// constructors
	/** Initializes the DeveloperAppsView class.
	 * @param context The context. Can't be null.
	 * @throws RuntimeException The layout inflater could not been retrieved. */
	public DeveloperAppsView(Context context)
	{
		super(context);
		
		final LayoutInflater layoutInflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(layoutInflater==null) throw new RuntimeException("The developer apps view could not been initialized, because the layout inflater could not been retrieved.");
		// Inflating into this view before the lookup is required, because the ListView is found by
		// its id inside the inflated layout.
		layoutInflater.inflate(R.layout.view_developer_apps, this, true);
		
		final DeveloperAppsListViewItemAdapter adapter=new DeveloperAppsListViewItemAdapter(getContext());
		final ListView appsListView=(ListView)findViewById(R.id.view_developer_app_listview);
		appsListView.setAdapter(adapter);
	}
}
