/*
 * Checks App against the test build's own package and against a package name that is not
 * installed. loadInfos is called first, before any of the getters are read. The entry activity is
 * resolved statically from the context.
 */
package com.gn.android.common.model.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.gn.android.compass.controller.CircleCompassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App information of this and of another package, and the entry activity named in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void thisAppHasItsLabelVersionAndEntryActivityAnotherDoesNotExist() {
		App app = new App(context);
		app.loadInfos();
		assertEquals("com.gn.android.compass", app.getPackageName());
		assertEquals("Compass", app.getName());
		assertEquals(1, app.getVersionCode());
		assertEquals("1.0", app.getPackageInfo().versionName);
		assertTrue(app.exists());
		assertEquals(CircleCompassActivity.class, App.getAppEntryActivityClass(context));
		// The two-argument constructor names another package. One the package manager does not
		// know is reported as missing.
		assertFalse(new App("com.example.not.installed", context).exists());
	}
}
