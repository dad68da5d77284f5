/*
 * Checks the crash path the application sets up. When the test starts, the default handler is
 * already the custom one. A lambda is then made the default, and onCreate is run again so the
 * custom handler is installed in front of the lambda. A crash is fed straight to the new default
 * handler, and the crash flag, the exception reaching the lambda and the bug report mail are
 * checked. The finally block clears the flag and restores the handler found at the start, because
 * both are process-wide and would carry into other tests.
 */
package com.gn.android.common.model.exception;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.gn.android.common.model.AppEntryPoint;
import com.gn.android.common.model.AppRuntimeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** The crash handler that the application installs: crash flag, bug report mail, then the previous handler. */
@RunWith(RobolectricTestRunner.class)
public class CustomUncaughtExceptionHandlerTest {

	@Test
	public void anUncaughtExceptionIsMailedAndHandedOn() {
		Application application = RuntimeEnvironment.getApplication();
		assertTrue(application instanceof AppEntryPoint);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomUncaughtExceptionHandler);

		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		// A one-element array lets the lambda record the exception it is handed, since a lambda
		// cannot assign a local variable.
		final Throwable[] handedOn = new Throwable[1];
		try {
			// The application installs its handler in front of the one it finds.
			Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
			application.onCreate();
			// The crash flag is global. It is cleared here so the later assertion shows that this
			// crash set it.
			AppRuntimeInfo.setAppCrashed(false);
			SensorManager sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
			// A magnetic field sensor is registered before the crash, so it is present when the
			// report is built.
			shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));

			IllegalStateException crash = new IllegalStateException("needle stuck");
			// The handler is called directly on the current thread rather than letting a real
			// thread die.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

			assertTrue(AppRuntimeInfo.isAppCrashed());
			assertSame(crash, handedOn[0]);
			Intent mail = shadowOf(application).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, mail.getAction());
			assertArrayEquals(new String[] { "support@examplesoft.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
			assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Compass 1.0: Bug Report: "));
			// The subject ends with the simple class name of the exception.
			assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(", IllegalStateException"));
			String body = mail.getStringExtra(Intent.EXTRA_TEXT);
			assertTrue(body.contains("user comment = The app stopped because of an error."));
			assertTrue(body.contains("java.lang.IllegalStateException: needle stuck"));
			// The stack trace in the body reaches down to this test class, where the exception was
			// created.
			assertTrue(body.contains("at com.gn.android.common.model.exception.CustomUncaughtExceptionHandlerTest"));
			for (String section : new String[] { "build infos/", "os infos/", "app infos/", "display infos/",
					"environment infos/", "secure settings/", "system settings/", "runtime information/", "memory information/",
					"sensor information/" }) {
				assertTrue(section, body.contains(section));
			}
			// The reported sdk number is the API level this test runs at, 35.
			assertTrue(body.contains("os infos/sdk number=35"));
		} finally {
			AppRuntimeInfo.setAppCrashed(false);
			Thread.setDefaultUncaughtExceptionHandler(installed);
		}
	}
}
