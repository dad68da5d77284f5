/*
 * Sends one support mail with a fixed user text and reads back the intent started on the
 * application. The subject is checked in full: the app label and version, then Support, then the
 * device maker and model taken from Build. The body is only checked for the user comment line and
 * two section markers, so the rest of the body can change without breaking this test.
 */
package com.gn.android.common.model.bug;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** The support mail: recipient, subject with app, version and device, the user's text and the device information. */
@RunWith(RobolectricTestRunner.class)
public class SupportEmailReportSenderTest {

	@Test
	public void theSupportMailCarriesTheTextAndTheDevice() {
		Application application = RuntimeEnvironment.getApplication();
		// The Date passed is the current time, and none of the checks below depend on it.
		new SupportEmailReportSender("The needle turns slowly.", "support@examplesoft.example", new Date(), application).send();

		Intent mail = shadowOf(application).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@examplesoft.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Compass 1.0: Support: " + Build.MANUFACTURER + " " + Build.MODEL, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body.contains("user comment = The needle turns slowly."));
		assertTrue(body.contains("Device Information"));
		assertTrue(body.contains("app infos/"));
	}
}
