/*
 * Lists the developer's other apps, and tapping an entry opens that app's page in the app store
 * through AppWebsiteOpener. BaseActivity's onCreate runs first; this class then sets its own
 * layout and attaches one click listener per app entry.
 */
package com.gn.android.controller;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.gn.android.common.R;
import com.gn.android.model.app.AppWebsiteOpener;
import com.gn.android.model.image.ImageManager;
import com.gn.android.model.image.MockImageManager;

/** Shows my other apps.
 */
public class DeveloperAppsActivity extends BaseActivity {

	public DeveloperAppsActivity() {
		super();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			Log.d(getClass().getName(), "Calling onCreate");


			// Set main view
			setContentView(R.layout.developer_apps_activity);
			// init must follow setContentView because it looks up the entries in
			// developer_apps_activity. A missing view makes findViewById return null, and the
			// resulting exception lands in the catch below as a create failure.
			init();
		}
		catch (Exception e) {
			// Log
			Log.e(getClass().getName(), "Activity create failed", e);
			// Unlike ChangelogActivity, this failure is logged and shown to the user but not
			// reported to Flurry.
			this.showErrorDialog((String)getText(R.string.activity_message001), e);
		}
	}

	/** Initializes the activity.
	 */
	private void init() {

		// Listener for nexus7cameralauncher view
		View view = this.findViewById(R.id.developer_apps_view_nexus7cameralauncher);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each listener passes the package name of one app, for example
				// com.gn.android.compass for the compass entry, and builds a new opener on every
				// tap.
				AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(DeveloperAppsActivity.this, "com.gn.android.nexus7camera");
				appWebsiteOpener.openAppDetailsInAppStore();
			}
		});

		// Listener for compass view
		view = this.findViewById(R.id.developer_apps_view_compass);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(DeveloperAppsActivity.this, "com.gn.android.compass");
				appWebsiteOpener.openAppDetailsInAppStore();
			}
		});

		// Listener for flashlight view
		view = this.findViewById(R.id.developer_apps_view_flashlight);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(DeveloperAppsActivity.this, "com.gn.android.flashlight");
				appWebsiteOpener.openAppDetailsInAppStore();
			}
		});

		// Listener for contact deleter view
		view = this.findViewById(R.id.developer_apps_view_contact_deleter);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(DeveloperAppsActivity.this, "com.gn.android.contactdeleter");
				appWebsiteOpener.openAppDetailsInAppStore();
			}
		});
	}


	/**
	 * Gives BaseActivity a MockImageManager to load during create and to release on destroy.
	 */
	@Override
	protected ImageManager createDrawableManager() {
		return new MockImageManager(this.getResources(), this.getWindowManager());
	}

}
