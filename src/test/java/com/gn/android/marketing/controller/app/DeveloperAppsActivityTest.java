/*
 * Checks which apps the developer-apps list shows, in what order, and what a tap on a row starts.
 * One package is registered as installed with the package manager shadow before the activity is
 * built, so the list can place it behind the apps that are not installed. The order is read back
 * through the adapter's DeveloperApp items and compared with the expected package list.
 */
package com.gn.android.marketing.controller.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.gn.android.marketing.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeveloperAppsActivityTest {

	@Test
	public void listsTheRankedAppsWithoutThisAppAndOpensTheTappedStorePage() {
		// Only the package name is set, and the test relies on that being enough for the shadow to
		// report the app as installed.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.gn.android.contactdeleter";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

		DeveloperAppsActivity activity = Robolectric.buildActivity(DeveloperAppsActivity.class).setup().get();
		assertFalse(activity.isFatalErrorOccurred());
		assertEquals("Acmeworks Apps", activity.getTitle().toString());
		ListView list = activity.findViewById(R.id.view_developer_app_listview);
		ListAdapter adapter = list.getAdapter();

		// The pro version first, then the apps not installed by importance, then the installed; the compass itself is left out.
		List<String> expected = Arrays.asList("com.gn.android.compass.pro", "software.gn.android.settings", "com.gn.android.flashlight", "com.gn.android.nexus7camera", "com.gn.android.contactdeleter");
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each adapter item is a DeveloperApp, so its package name gives the shown order.
			shown.add(((DeveloperApp) adapter.getItem(i)).packageName);
		}
		assertEquals(expected, shown);

		// Position 1 is the first app after the pro version; its row view is created through the
		// adapter with no recycled view and clicked directly.
		adapter.getView(1, null, list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Taken from the activity's shadow because the activity itself starts the store page;
		// reading it also removes it from the queue.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=software.gn.android.settings", intent.getDataString());
	}
}
