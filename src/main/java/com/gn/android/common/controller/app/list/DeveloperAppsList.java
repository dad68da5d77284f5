/*
 * Base for the sources of the developer app list. A subclass supplies createAppList, and the
 * constructor stores its result once, so getAppList returns the same list each time.
 * createDefaultAppsList builds the shared content in three steps. It adds a fixed set of apps,
 * then adds a pro-version entry when the stored settings say one exists. Finally it removes any
 * entry whose package name matches that of an App built from the context.
 */
package com.gn.android.common.controller.app.list;

import android.content.Context;

import com.gn.android.common.R;
import com.gn.android.common.controller.app.DeveloperApp;
import com.gn.android.common.model.app.App;
import com.gn.android.common.model.setting.Settings;
import com.gn.common.exception.ArgumentNullException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class DeveloperAppsList {
	
	private final Context context;
	private final List<DeveloperApp> appList;
	
	public DeveloperAppsList(Context context) {
		if(context == null) throw new ArgumentNullException();
		this.context = context;
		// createAppList runs inside the base constructor, before any subclass fields are set.
		// Implementations may therefore rely only on getContext, which is assigned just above.
		this.appList = createAppList();
	}

	public Context getContext() {
		return context;
	}

	public List<DeveloperApp> getAppList() {
		return appList;
	}

	public abstract List<DeveloperApp> createAppList();
	
	public static List<DeveloperApp> createDefaultAppsList(Context context) {
		if(context == null) throw new ArgumentNullException();
		List<DeveloperApp> apps = new LinkedList<DeveloperApp>();
		
		DeveloperApp compass = new DeveloperApp(context, "com.gn.android.compass", R.drawable.developer_apps_teaser_compass, R.drawable.developer_apps_banner_compass, 0, false, false);
		apps.add(compass);
		
		DeveloperApp settingsApp = new DeveloperApp(context, "software.gn.android.settings", R.drawable.developer_apps_teaser_settings, R.drawable.developer_apps_banner_settings, 0, false, false);
		apps.add(settingsApp);
		
		DeveloperApp contactDeleter = new DeveloperApp(context, "com.gn.android.contactdeleter", R.drawable.developer_apps_teaser_contact_deleter, R.drawable.developer_apps_banner_contact_deleter, 2, false, false);
		apps.add(contactDeleter);
		
		DeveloperApp cameraStarter = new DeveloperApp(context, "com.gn.android.nexus7camera", R.drawable.developer_apps_teaser_camera_starter, R.drawable.developer_apps_banner_camera_starter, 1, false, false);
		apps.add(cameraStarter);
		
		DeveloperApp flashlight = new DeveloperApp(context, "com.gn.android.flashlight", R.drawable.developer_apps_teaser_flashlight, R.drawable.developer_apps_banner_flashlight, 1, false, false);
		apps.add(flashlight);
		
		Settings settings = new Settings(context);
		boolean exists = settings.getProVersionExists().read();
		// The pro entry gets rank 0 and both pro flags. Its package name comes from settings
		// rather than from a constant.
		if(exists) {
			String packageName = settings.getProVersionPackage().read();
			DeveloperApp currentAppPro = new DeveloperApp(context, packageName, R.drawable.developer_apps_teaser_current_app_pro, R.drawable.developer_apps_banner_current_app_pro, 0, true, true);
			apps.add(currentAppPro);
		}
		
		App thisApp = new App(context);
		
		// Removal goes through the iterator, so the list can shrink while it is walked without a
		// ConcurrentModificationException.
		Iterator<DeveloperApp> iterator = apps.iterator();
		while(iterator.hasNext()) {
			DeveloperApp app = iterator.next();
			String packageName = app.getPackageName();
			String thisPackageName = thisApp.getPackageName();
			if(packageName.equals(thisPackageName)) iterator.remove();
		}
		
		return apps;
	}
}
