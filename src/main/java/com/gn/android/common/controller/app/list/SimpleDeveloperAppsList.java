/*
 * Supplies the default app list unsorted, in the order createDefaultAppsList adds the apps.
 */
package com.gn.android.common.controller.app.list;

import android.content.Context;

import com.gn.android.common.controller.app.DeveloperApp;

import java.util.List;

public class SimpleDeveloperAppsList extends DeveloperAppsList {

	public SimpleDeveloperAppsList(Context context) {
		super(context);
	}

	@Override
	public List<DeveloperApp> createAppList() {
		return createDefaultAppsList(getContext());
	}
}
