package com.gn.android.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.gn.android.common.R;
import com.gn.android.common.controller.ChangelogActivity;
import com.gn.android.common.controller.LicenseAgreementActivity;
import com.gn.android.compass.controller.CircleCompassActivity;
import com.gn.android.compass.controller.CompassScreen;
import com.gn.android.marketing.controller.MarketingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The start command of the README (mvn -B test -Dtest=StartApp): launches the app from the manifest's
 * launcher intent as Android would, walks the launch sequence with real clicks and writes a PNG and the
 * shown text of each screen it reaches to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	/**
	 * This path is relative to the working directory, which is the project root under Maven.
	 */
	private static final File SCREENS = new File("target/screens");

	@Test
	public void start() throws Exception {
		// The device's sensors: a rotation vector sensor and a magnetometer.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The sensors must be registered before the launch. The compass needs a rotation vector
		// sensor and a magnetometer; without them it opens its not-supported dialog instead.
		Sensor rotationVector = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
		Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		shadowOf(sensors).addSensor(rotationVector);
		shadowOf(sensors).addSensor(magnetometer);

		// The launcher entry of the manifest, started as the home screen would start it.
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		List<ResolveInfo> launchers = packageManager.queryIntentActivities(
			new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), 0);
		// The manifest must declare exactly one launcher activity, or the launch target is
		// ambiguous.
		assertEquals(1, launchers.size());
		Intent launchIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
			.setClassName(packageName, launchers.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		System.out.println("Launcher activity: " + launchers.get(0).activityInfo.name);
		// setup() runs create, start and resume, as a real launch would.
		Activity init = Robolectric.buildActivity(Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class), launchIntent).setup().get();
		idle();

		// 1. The license: accept it.
		Activity license = next(init);
		assertTrue(license instanceof LicenseAgreementActivity);
		save("1-license", license);
		license.findViewById(R.id.license_agreement_button_accept_license).performClick();
		back(init, license);

		// 2. The changelog: close it with OK.
		Activity changelog = next(init);
		assertTrue(changelog instanceof ChangelogActivity);
		save("2-changelog", changelog);
		changelog.findViewById(R.id.changelog_activity_button_ok).performClick();
		back(init, changelog);

		// 3. The entry activity named by the manifest's start-activity meta-data: the compass. Close the
		// calibration dialog, turn the device to a heading, then leave with Back.
		Activity compass = next(init);
		assertTrue(compass instanceof CircleCompassActivity);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		sense(sensors, rotationVector, CompassScreen.HEADING_90);
		// The refresh throttle counts wall-clock time, so the pause must go past 100 ms or the
		// magnetometer event is dropped from the texts.
		Thread.sleep(110); // the centre texts refresh at most every 100 ms
		// A field of (30, 40, 0) has a strength of sqrt(900 + 1600) = 50.
		sense(sensors, magnetometer, 30, 40, 0);
		// The centre view sets its text sizes in onLayout: lay the screen out again before drawing it.
		View decor = compass.getWindow().getDecorView();
		// requestLayout alone only re-lays views that are marked or have changed size. Marking
		// every view makes the centre view's onLayout run again.
		forceLayout(decor);
		decor.requestLayout();
		// This idles for 200 ms, so the layout pass runs before the screen is drawn.
		CompassScreen.idle();
		save("3-compass", compass);
		compass.onBackPressed();
		back(init, compass);

		// 4. The marketing screen, then Back ends the sequence.
		Activity marketing = next(init);
		assertTrue(marketing instanceof MarketingActivity);
		save("4-marketing", marketing);
		marketing.onBackPressed();
		back(init, marketing);
		// Back from the last screen ends the run: the launcher finishes and starts nothing more.
		assertTrue(init.isFinishing());
		assertEquals(null, shadowOf(init).getNextStartedActivity());
		System.out.println("Sequence finished: " + init.getClass().getName() + " is finishing, no further activity started.");
	}

	/** Sends one sensor event to the listeners of the sensor. */
	private static void sense(SensorManager sensors, Sensor sensor, float... values) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(System.nanoTime()).build(), sensor);
		idle();
	}

	/**
	 * This marks the whole subtree, not just the given view, for the next layout pass.
	 */
	private static void forceLayout(View view) {
		view.forceLayout();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				forceLayout(((ViewGroup) view).getChildAt(i));
	}

	/** Builds the activity that the given activity has started last, as Android would show it. */
	private static Activity next(Activity parent) throws Exception {
		// This pops the intent off the queue, so each intent is taken once. The parent must have
		// started an activity with an explicit component; otherwise the intent or its component is
		// null.
		Intent intent = shadowOf(parent).getNextStartedActivity();
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		idle();
		return activity;
	}

	/** Hands the result of the finished child back to its parent. */
	private static void back(Activity parent, Activity child) {
		idle();
		assertTrue(child.isFinishing());
		// The child's own start intent is given back so that Robolectric can match it to the
		// pending request.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	private static void idle() {
		// This runs only the tasks that are due now. Delayed tasks wait; CompassScreen.idle
		// advances the clock for those.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves one screen: its window drawn into target/screens/NAME.png and its text into NAME.txt and stdout. */
	public static void save(String name, Activity activity) throws Exception {
		SCREENS.mkdirs();
		View decor = activity.getWindow().getDecorView();
		// The decor must already be laid out: createBitmap rejects a width or height of 0.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		StringBuilder text = new StringBuilder();
		collectText(decor, text);
		String shown = "Screen " + name + " (" + activity.getClass().getName() + "):\n" + text;
		try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".txt"))) {
			out.write(shown.getBytes(StandardCharsets.UTF_8));
		}
		System.out.println(shown);
	}

	/** The texts of the visible views in layout order; a web view gives its page's text. */
	private static void collectText(View view, StringBuilder text) throws Exception {
		// A view that is not visible is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			text.append(((TextView) view).getText()).append('\n');
		// Robolectric does not render web pages, so the page text is read from the asset the view
		// loaded.
		if (view instanceof WebView) {
			String url = shadowOf((WebView) view).getLastLoadedUrl();
			text.append("[web page ").append(url).append("]\n");
			String asset = "file:///android_asset/";
			// Only pages loaded from the app's assets can be read back. Other URLs are listed by
			// address only.
			if (url != null && url.startsWith(asset)) {
				try (InputStream in = view.getContext().getAssets().open(url.substring(asset.length()))) {
					String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					// (?s) lets .* cross line breaks. Because .* is greedy, everything up to the
					// last </head> is dropped.
					html = html.replaceAll("(?s)<head>.*</head>", "").replaceAll("<[^>]+>", " ");
					// This collapses runs of spaces and tabs, and turns runs of blank lines into a
					// single line break.
					text.append(html.replaceAll("[ \\t]+", " ").replaceAll("\\s*\\n\\s*", "\n").trim()).append('\n');
				}
			}
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectText(((ViewGroup) view).getChildAt(i), text);
	}
}
