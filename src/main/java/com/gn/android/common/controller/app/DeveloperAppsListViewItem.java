/*
 * A clickable list row that shows the teaser image of one DeveloperApp. When tapped, it passes
 * that app's package name to AppWebsiteOpener. Every constructor sets an app first and then calls
 * init. Constructors that receive no app use a MockDeveloperApp instead. init inflates the row
 * layout into this view, and refreshTeaserView reloads the image whenever setApp replaces the app.
 */
package com.gn.android.common.controller.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gn.android.common.R;
import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.common.exception.ArgumentNullException;

public class DeveloperAppsListViewItem extends FrameLayout implements View.OnClickListener {
	
	private DeveloperApp app;
	private ImageView teaserView;

	public DeveloperAppsListViewItem(Context context) {
		super(context);
		setApp(new MockDeveloperApp(context));
		init();
	}

	public DeveloperAppsListViewItem(Context context, DeveloperApp app) {
		super(context);
		if(app== null) throw new ArgumentNullException();
		setApp(app);
		init();
	}

	public DeveloperAppsListViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setApp(new MockDeveloperApp(context));
		init();
	}

	public DeveloperAppsListViewItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setApp(new MockDeveloperApp(context));
		init();
	}
	
	public DeveloperApp getApp() {
		return app;
	}

	public void setApp(DeveloperApp app) {
		if(app == null) throw new ArgumentNullException();
		this.app = app;
		// During construction this runs before init, while teaserView is still null. The image is
		// therefore first drawn by init's own refresh.
		refreshTeaserView();
	}

	public ImageView getTeaserView() {
		return teaserView;
	}

	private void setTeaserView(ImageView teaserView) {
		if(teaserView == null) throw new ArgumentNullException();
		this.teaserView = teaserView;
	}

	private void init() {
		setOnClickListener(this);
		
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(layoutInflater == null) throw new RuntimeException("The developer app ListView item could not been initialized, because the layout inflater could not been retrieved.");
		// Attaching to this view makes the inflated row a child of the FrameLayout, which is where
		// findViewById below searches.
		layoutInflater.inflate(R.layout.view_developer_apps_listview_item, this, true);
		
		ImageView teaserView = (ImageView) findViewById(R.id.developer_app_listview_item);
		setTeaserView(teaserView);
		
		refreshTeaserView();
	}

	@Override
	public void onClick(View v) {
		AppWebsiteOpener opener = new AppWebsiteOpener(getContext(), getApp().getPackageName());
		opener.tryOpen();
	}

	private void refreshTeaserView() {
		// This guard is needed for the setApp call that each constructor makes before init has
		// found the image view.
		if(getTeaserView() != null) {
			Drawable teaser = getApp().loadTeaser();
			getTeaserView().setImageDrawable(teaser);
		}
	}
}
