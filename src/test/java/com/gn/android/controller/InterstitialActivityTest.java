package com.gn.android.controller;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialActivityTest {

	@Test
	public void finishesWithoutAnAdWhenNoneIsReceived() {
		// An explicit intent for the activity, as a caller would start it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterstitialActivity.class);
		ActivityController<InterstitialActivity> controller = Robolectric.buildActivity(InterstitialActivity.class, intent).setup();
		// The stand-in reports "no fill" on the main looper.
		shadowOf(Looper.getMainLooper()).idle();

		InterstitialActivity activity = controller.get();
		// With no ad received, the activity finishes itself.
		assertTrue(activity.isFinishing());
		// No error on the way: no bug report dialog and no fatal state; nothing else is started.
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(!activity.isFatalErrorOccurred());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Runs the rest of the lifecycle so teardown after a finish without an ad is exercised
		// too.
		controller.pause().stop().destroy();
	}
}
