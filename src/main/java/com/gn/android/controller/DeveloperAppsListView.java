/*
 * A FrameLayout that inflates a fixed list of the developer's apps into itself and makes each
 * entry open its app store page when tapped. Every constructor runs the same init. init inflates
 * first and then wires the listeners, because the entries it looks up exist only after inflation.
 */
package com.gn.android.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.gn.android.common.R;
import com.gn.android.model.app.AppWebsiteOpener;

/** View that displays all my apps on a list.
 */
public class DeveloperAppsListView extends FrameLayout {

	/** Creates a new instance.
	 */
	public DeveloperAppsListView(Context context) {
		super(context);
		init();
	}
	
	/** Creates a new instance.
	 */
	public DeveloperAppsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/** Creates a new instance.
	 */
	public DeveloperAppsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	
	/** Initializes the view.
	 */
	private void init() {
		// Must run before the findViewById calls below, since those search only the children this
		// call adds.
		inflateView();
		
		// Listeners are not set up inside the layout editor
		if (isInEditMode() == false) {
			// Listener for nexus7cameralauncher view
			View view = this.findViewById(R.id.developer_apps_view_nexus7cameralauncher);
			// The listeners take the context from this view, so the opener runs with whichever
			// activity hosts the list.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(DeveloperAppsListView.this.getContext(), "com.gn.android.nexus7camera");
					appWebsiteOpener.openAppDetailsInAppStore();
				}
			});
			
			// Listener for compass view
			view = this.findViewById(R.id.developer_apps_view_compass);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(DeveloperAppsListView.this.getContext(), "com.gn.android.compass");
					appWebsiteOpener.openAppDetailsInAppStore();
				}
			});

			// Listener for flashlight view
			view = this.findViewById(R.id.developer_apps_view_flashlight);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(DeveloperAppsListView.this.getContext(), "com.gn.android.flashlight");
					appWebsiteOpener.openAppDetailsInAppStore();
				}
			});

			// Listener for contact deleter view
			view = this.findViewById(R.id.developer_apps_view_contact_deleter);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(DeveloperAppsListView.this.getContext(), "com.gn.android.contactdeleter");
					appWebsiteOpener.openAppDetailsInAppStore();
				}
			});
		}
	}
	
	/** Inflates the view.
	 */
	private void inflateView() {
		String layoutService = Context.LAYOUT_INFLATER_SERVICE;
		// getSystemService can return null, so that case becomes an explicit error with a message
		// instead of a NullPointerException on the inflate call.
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(layoutService);
		if (inflater == null) {
			throw new RuntimeException("The view could not been created, because the layout inflator service could not been retrieved.");
		}
		
		// With attachToRoot set to true, the inflated layout is added as a child of this
		// FrameLayout, which is what the later findViewById calls search.
		inflater.inflate(R.layout.developer_apps_list_view, this, true);
	}
	
}
