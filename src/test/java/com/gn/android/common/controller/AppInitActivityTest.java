/*
 * Drives AppInitActivity through its launch chain under Robolectric and checks what each step
 * stores. The helpers do what Android would do between screens. started takes the intent the
 * parent last started for a result, next builds that child from it, and back hands the finished
 * child's result code and intent to the parent. idle drains the main looper after each step. Each
 * test reads back through Settings what the activities stored. The cases are the first start, a
 * declined license, later starts with the screens already seen (including a crash and a new
 * version code), and a recreated instance.
 */
package com.gn.android.common.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.gn.android.common.R;
import com.gn.android.common.model.AppRuntimeInfo;
import com.gn.android.common.model.setting.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

/** The launch sequence of AppInitActivity: license, changelog, entry activity, marketing. */
@RunWith(RobolectricTestRunner.class)
public class AppInitActivityTest {
	/**
	 * The entry and marketing screens are checked only by the class name in the started intent, so
	 * plain strings are enough here.
	 */
	private static final String ENTRY = "com.gn.android.compass.controller.CircleCompassActivity";
	private static final String MARKETING = "com.gn.android.marketing.controller.MarketingActivity";

	/**
	 * Tests read settings through this object and write them before building the activity to set
	 * up a later start.
	 */
	private final Settings settings = new Settings(RuntimeEnvironment.getApplication());

	@Test
	public void firstStartShowsLicenseThenChangelogThenEntryThenMarketing() throws Exception {
		// setup() runs onCreate, so by now the start count is 1 and a first start date is stored.
		Activity init = Robolectric.buildActivity(AppInitActivity.class).setup().get();
		assertEquals(1, (int) settings.getAppStartCount().read());
		// The exact date is not fixed, so the test only checks that some date after the epoch was
		// written.
		assertTrue(settings.getFirstAppStartDate().read().getTime() > 0);

		Activity license = next(init, LicenseAgreementActivity.class);
		assertEquals("file:///android_asset/webpages/legal-texts/license.html", loadedUrl(license, R.id.license_agreement_webview_license));
		((CheckBox) license.findViewById(R.id.license_agreement_checkbox_user_statistics_tracking_enabled)).setChecked(false);
		// The tracking box was unchecked before accepting, so the assertion below proves its state
		// is stored on accept.
		license.findViewById(R.id.license_agreement_button_accept_license).performClick();
		back(init, license);
		assertTrue(settings.getIsLicenseAccepted().read());
		assertFalse(settings.getIsUsageStatisticsTrackingEnabled().read());

		Activity changelog = next(init, ChangelogActivity.class);
		assertEquals("file:///android_asset/webpages/changelog.html", loadedUrl(changelog, R.id.changelog_activity_webview));
		View ok = changelog.findViewById(R.id.changelog_activity_button_ok);
		assertEquals(View.VISIBLE, ok.getVisibility());
		ok.performClick();
		back(init, changelog);
		assertFalse(settings.getIsChangelogVisible().read());

		Intent entry = started(init);
		assertEquals(ENTRY, entry.getComponent().getClassName());
		// Returning RESULT_OK from the entry screen makes the init activity start marketing rather
		// than finish.
		shadowOf(init).receiveResult(entry, Activity.RESULT_OK, null);
		Intent marketing = started(init);
		assertEquals(MARKETING, marketing.getComponent().getClassName());
		assertFalse(init.isFinishing());
		shadowOf(init).receiveResult(marketing, Activity.RESULT_OK, null);
		// The init activity finishes only once the last screen in the chain, marketing, has
		// returned.
		assertTrue(init.isFinishing());
	}

	@Test
	public void declineEndsTheSequenceAndStoresNothing() throws Exception {
		Activity init = Robolectric.buildActivity(AppInitActivity.class).setup().get();
		Activity license = next(init, LicenseAgreementActivity.class);
		((CheckBox) license.findViewById(R.id.license_agreement_checkbox_user_statistics_tracking_enabled)).setChecked(false);
		// The tracking box is unchecked here too, so the next assertions show that declining
		// stores neither it nor the license flag.
		license.findViewById(R.id.license_agreement_button_decline_license).performClick();
		back(init, license);
		assertTrue(init.isFinishing());
		assertNull(shadowOf(init).getNextStartedActivity());
		assertFalse(settings.getIsLicenseAccepted().read());
		assertTrue(settings.getIsUsageStatisticsTrackingEnabled().read());
	}

	@Test
	public void laterStartsCountSkipTheSeenScreensAndEndWithoutMarketingOrAfterACrash() {
		settings.getIsLicenseAccepted().write(true);
		settings.getIsChangelogVisible().write(false);
		settings.getShowMarketingActivity().write(false);
		// With 4 stored, one more start must give 5, and the first start date of 1000 ms must stay
		// as it was.
		settings.getAppStartCount().write(4);
		Date firstStart = new Date(1000L);
		settings.getFirstAppStartDate().write(firstStart);

		Activity init = Robolectric.buildActivity(AppInitActivity.class).setup().get();
		assertEquals(5, (int) settings.getAppStartCount().read());
		assertEquals(firstStart, settings.getFirstAppStartDate().read());
		Intent entry = started(init);
		assertEquals(ENTRY, entry.getComponent().getClassName());
		shadowOf(init).receiveResult(entry, Activity.RESULT_OK, null);
		// Marketing is switched off, so the entry result ends the chain and nothing else starts.
		assertTrue(init.isFinishing());
		assertNull(shadowOf(init).getNextStartedActivity());

		// After a crash the sequence ends, even where marketing would follow.
		settings.getShowMarketingActivity().write(true);
		// Marketing is switched back on, so only the crash flag can stop it this time.
		init = Robolectric.buildActivity(AppInitActivity.class).setup().get();
		entry = started(init);
		// The crash flag is static, so it is set only around the result and reset in finally,
		// keeping it from leaking into other tests.
		AppRuntimeInfo.setAppCrashed(true);
		try {
			shadowOf(init).receiveResult(entry, Activity.RESULT_OK, null);
		} finally {
			AppRuntimeInfo.setAppCrashed(false);
		}
		assertTrue(init.isFinishing());
		assertNull(shadowOf(init).getNextStartedActivity());

		// A new version code shows its changelog once more (and asks for the license again).
		shadowOf(init.getPackageManager()).getInternalMutablePackageInfo(init.getPackageName()).versionCode = 2;
		// The license flag is written true right before the build, so the first screen the new
		// version starts is expected to be the changelog.
		new Settings(init).getIsLicenseAccepted().write(true);
		init = Robolectric.buildActivity(AppInitActivity.class).setup().get();
		assertEquals(ChangelogActivity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRecreatedAppInitActivityCountsNoStartAndStartsNoScreenTwice() throws Exception {
		// The controller is kept so the same activity can be recreated below.
		ActivityController<AppInitActivity> controller = Robolectric.buildActivity(AppInitActivity.class).setup();
		Intent license = started(controller.get());
		assertEquals(LicenseAgreementActivity.class.getName(), license.getComponent().getClassName());

		// recreate destroys this instance and builds a new one, which must neither count another
		// start nor start the license screen again.
		controller.recreate();
		idle();
		assertEquals(1, (int) settings.getAppStartCount().read());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());

		// The result of the license reaches the new instance, which goes on with the changelog.
		shadowOf(controller.get()).receiveResult(license, LicenseAgreementResultCode.ACCEPTED.getId(), null);
		// The accepted license result, sent to the new instance, moves the chain on to the
		// changelog just as on the first start.
		assertEquals(ChangelogActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}

	/** Builds the activity that the parent has started last, as Android would show it. */
	static Activity next(Activity parent, Class<? extends Activity> expected) {
		Intent intent = started(parent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Building with the started intent gives the child the parent's extras, and the same
		// intent later matches the result in back.
		Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
		idle();
		return activity;
	}

	/** Hands the result of the finished child back to its parent. */
	static void back(Activity parent, Activity child) {
		// Idling first lets posted work run, such as the finish a button click triggers, before
		// the child's finished state is checked.
		idle();
		assertTrue(child.isFinishing());
		// The child's own intent is passed as the request, so the parent matches the result to the
		// start it made.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	/** The intent the parent has started last, taken off both lists of started activities. */
	static Intent started(Activity parent) {
		// The plain list is drained first so later getNextStartedActivity checks, for example
		// after a decline, see only newer starts.
		shadowOf(parent).getNextStartedActivity();
		return shadowOf(parent).getNextStartedActivityForResult().intent;
	}

	static String loadedUrl(Activity activity, int webViewId) {
		// The URL is read from the WebView's shadow, because no page actually loads under
		// Robolectric.
		return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
