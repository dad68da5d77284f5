/*
 * A frame view that inflates its own layout and fills the contained ListView with a
 * DeveloperAppsAdapter. Each constructor calls init. Building this view therefore builds every app
 * row at once, because the adapter creates them all in its constructor.
 */
package com.gn.android.common.controller.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.gn.android.common.R;

public class DeveloperAppsView extends FrameLayout {

	public DeveloperAppsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public DeveloperAppsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DeveloperAppsView(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(layoutInflater == null) throw new RuntimeException("The developer apps view could not been initialized, because the layout inflater could not been retrieved.");
		layoutInflater.inflate(R.layout.view_developer_apps, this, true);
		
		// The layout must be inflated first, or findViewById would find no ListView.
		DeveloperAppsAdapter adapter = new DeveloperAppsAdapter(getContext());
		ListView appsListView = (ListView) findViewById(R.id.developer_app_listview);
		appsListView.setAdapter(adapter);
	}
}
