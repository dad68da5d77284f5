/*
 * Sorts the default app list, using itself as the comparator. Apps whose exists() is true go after
 * those whose exists() is false. Within the same state, lower importance ranks go first.
 */
package com.gn.android.common.controller.app.list;

import android.content.Context;

import com.gn.android.common.controller.app.DeveloperApp;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RankedDeveloperAppsList extends DeveloperAppsList implements Comparator<DeveloperApp> {

	public RankedDeveloperAppsList(Context context) {
		super(context);
	}

	@Override
	public List<DeveloperApp> createAppList() {
		List<DeveloperApp> apps = createDefaultAppsList(getContext());
		
		Collections.sort(apps, this);
		
		return apps;
	}

	@Override
	public int compare(DeveloperApp first, DeveloperApp second) {
		int result = -1;
		// When the first argument is the pro version of this app, it is placed before the second.
		// For example, ranks 2 and 1 with equal exists() give 1, so rank 1 comes first.
		if(first.isProVersionOfThisApp()) result = -1;
		else if(first.exists() && !second.exists()) result = 1;
		else if(!first.exists() && second.exists()) result = -1;
		else {
			int firstRank = first.getImportanceRank();
			int secondRank = second.getImportanceRank();
			if(firstRank < secondRank) result = -1;
			else if(firstRank == secondRank) result = 0;
			else result = 1;
		}
		return result;
	}
}
