package com.gn.android.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.gn.android.common.R;
import com.gn.android.model.AppRuntimeInfo;
import com.gn.android.model.Log;
import com.gn.android.model.app.App;
import com.gn.android.model.image.ImageManager;
import com.gn.android.model.image.MockImageManager;
import com.gn.android.model.network.NetworkManager;
import com.gn.android.model.scheduler.DefaultActivityScheduler;
import com.gn.android.model.setting.AppSettings;

import java.util.Date;

/**
 * This activity is used as a transition activity, that initializes the application and decides what activity has to be
 * shown.
 * 
 */
public class AppInitActivity extends BaseActivity {

	// ---------- FIELDS ----------

	/**
	 * An activity for the license-agreement will be shown with this id.
	 */
	protected final static int LICENSE_AGREEMENT_REQUEST_CODE = 100;

	/**
	 * The appEntryActivity is started with this request code.
	 */
	protected final static int APP_ENTRY_ACTIVITY_REQUEST_CODE = 101;

	/**
	 * After the license agreement was accepted the changelog will be shown.
	 */
	protected final static int CHANGELOG_REQUEST_CODE = 102;

	/**
	 * After the main app was closed, a marketing Activity chosen by the scheduler is shown with this id.
	 */
	protected final static int MARKETING_REQUEST_CODE = 103;

	/**
	 * If this request code was used, the tap for tap app wall will be shown.
	 */
	protected final static int TAP_FOR_TAP_APP_WALL_REQUEST_CODE = 104;

	/**
	 * This flag is used for decision making, which activity has to be shown next.
	 */
	private boolean mainActivityStarted;

	/**
	 * The main-activity flag is kept in the saved instance state under this key.
	 */
	private static final String MAIN_ACTIVITY_STARTED_KEY = "mainActivityStarted";

	// ---------- GETTERS & SETTERS ----------

	private boolean isMainActivityStarted() {
		return mainActivityStarted;
	}

	private void setMainActivityStarted(boolean mainActivityStarted) {
		this.mainActivityStarted = mainActivityStarted;
	}

	// ---------- CONSTRUCTORS ----------

	public AppInitActivity() {
		super();
	}

	// ---------- ACTIVITY METHODS ----------

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			Log.verbose(this.getPackageName(), this.getPackageName() + " started.");

			if (savedInstanceState == null) {
				// NOTE Don't change the order of the following two methods.
				this.writeAppStartCount();
				// The first start date is written only when the count just written is 1, so the count
				// has to be incremented first.
				this.writeFirstAppStartDate();

				// Reset before routing so that showNextActivity starts the main activity on this run.
				this.setMainActivityStarted(false);

				// show next activity
				this.showNextActivity();
			} else {
				this.setMainActivityStarted(savedInstanceState.getBoolean(MAIN_ACTIVITY_STARTED_KEY, false));
			}

			// Flurry logging is switched on only while a network connection exists when the
			// activity is created.
			NetworkManager manager = new NetworkManager(this.getApplicationContext());
			if (manager.isConnected()) {
				FlurryAgent.setLogEnabled(true);
				FlurryAgent.setLogEvents(true);
			} else {
				FlurryAgent.setLogEnabled(false);
				FlurryAgent.setLogEvents(false);
			}
			FlurryAgent.setCaptureUncaughtExceptions(false);
		} catch (final Exception e) {
			Log.error(this.getClass().getName(), "Activity create failed", e);
			this.showErrorDialog((String) this.getText(R.string.activity_message001), e);

			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(MAIN_ACTIVITY_STARTED_KEY, this.isMainActivityStarted());
	}

	@Override
	protected void onDestroy() {
		Exception releaseException = null;

		try {
			super.onDestroy();

			try {
				this.getDrawableManager().release();
			} catch (Exception e) {
				releaseException = e;
			}

			if (releaseException != null && (!this.isFatalErrorOccurred())) {
				throw new RuntimeException(releaseException.getMessage(), releaseException);
			}
		} catch (Exception e) {
			if (this.isFatalErrorOccurred()) {
				FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
			} else {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}

	@Override
	protected void onRestart() {
		try {
			super.onRestart();

			this.isFatalErrorOccurred();
		} catch (Exception e) {
			Log.error(this.getClass().getName(), "Activity restart failed", e);
			this.showErrorDialog((String) this.getText(R.string.activity_message002), e);

			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();

			this.isFatalErrorOccurred();
		} catch (Exception e) {
			Log.error(this.getClass().getName(), "Activity start (onStart) failed", e);
			this.showErrorDialog((String) this.getText(R.string.activity_message003), e);

			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();

			this.isFatalErrorOccurred();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();

			this.isFatalErrorOccurred();
		} catch (Exception e) {
			Log.error(this.getClass().getName(), "Activity resume failed", e);
			this.showErrorDialog((String) this.getText(R.string.activity_message004), e);

			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}

	@Override
	protected void onPause() {
		try {
			super.onPause();

			this.isFatalErrorOccurred();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Each child activity returns here, and the next step is decided again from stored settings
	 * and the main-activity flag.
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// init state machine
		final AppSettings settings = new AppSettings(this.getApplicationContext());

		// evaluate result codes and show next activity
		switch (requestCode) {
		case LICENSE_AGREEMENT_REQUEST_CODE: {
			// Any result other than ACCEPTED, including a back press, ends the app.
			if (resultCode == LicenseAgreementResultCode.ACCEPTED.getId()) {
				// remember license agreement acceptance

				settings.writeLicenseAccepted(true);
				this.showNextActivity();
			} else {
				// close application, because license agreement was rejected

				this.finish();
			}
			break;
		}

		case APP_ENTRY_ACTIVITY_REQUEST_CODE: {
			this.showNextActivity();
			break;
		}

		case CHANGELOG_REQUEST_CODE: {
			// The changelog is hidden before routing again, or showNextActivity would show it once
			// more.
			settings.writeChangelogVisible(false);
			this.showNextActivity();
			break;
		}

		// TODO Please extend the follwing AdvertActivity codes, when a new
		// marketing activity has to be shown.
		case MARKETING_REQUEST_CODE: {
			this.finish();
			break;
		}

		case TAP_FOR_TAP_APP_WALL_REQUEST_CODE: {
			this.finish();
			break;
		}

		default: {
			// Only the request codes declared above are expected.
			throw new RuntimeException("onActivityResult could not be executed, because the passed requestCode is invalid.");
		}
		}
	}

	// ---------- INITIALIZATION METHODS ----------

	/**
	 * All side effects should happen within AppInitActivity.
	 */
	private void writeFirstAppStartDate() {
		// IMPORTANT, read App start count, before!
		final AppSettings settings = new AppSettings(this.getApplicationContext());
		final Date defaultDate = new Date();
		// A count of 1 means this is the first start since the count was written, so the date is
		// set only once.
		if (settings.readAppStartCount() == 1) {
			settings.writeFirstAppStartDate(defaultDate);
		}
	}

	/**
	 * All side effects should happen within AppInitActivity.
	 */
	private void writeAppStartCount() {
		final AppSettings settings = new AppSettings(this.getApplicationContext());
		final int appStartCount = settings.readAppStartCount();
		// Starts from whatever readAppStartCount returns on first use; no overflow guard.
		settings.writeAppStartCount(appStartCount + 1);
	}

	/**
	 * Order of checks: license, then changelog, then the main activity once per create, then
	 * finish after a crash, and otherwise a scheduled advert.
	 */
	private void showNextActivity() {
		final AppSettings settings = new AppSettings(this.getApplicationContext());

		if (!settings.readLicenseAccepted()) {
			// show license agreement activity

			final Intent licenseAgreementIntent = new Intent(this, LicenseAgreementActivity.class);
			this.startActivityForResult(licenseAgreementIntent, LICENSE_AGREEMENT_REQUEST_CODE);
		} else if (settings.readChangelogVisible()) {
			// Show changelog
			final Intent changelogIntent = new Intent(this, ChangelogActivity.class);
			this.startActivityForResult(changelogIntent, CHANGELOG_REQUEST_CODE);
		} else if (!this.isMainActivityStarted()) {
			// show the main activity
			this.startMainActivity();
			// Set after the start so that returning from the main activity moves on to the crash
			// or advert branches.
			this.setMainActivityStarted(true);
		} else if (AppRuntimeInfo.isAppCrashed()) {
			this.finish();
		} else {
			// start advert activity

			final int appStartCount = settings.readAppStartCount();
			final DefaultActivityScheduler scheduler = new DefaultActivityScheduler(appStartCount, this
					.getApplicationContext());
			final Class<? extends Activity> advertActivity = scheduler.schedule();

			final Intent advertIntent = new Intent(this, advertActivity);
			// This activity finishes right after starting the advert, so the MARKETING result case
			// is not reached from this call.
			this.startActivityForResult(advertIntent, MARKETING_REQUEST_CODE);

			this.finish();
		}
	}

	// ---------- HELPER METHODS ----------

	@Override
	protected ImageManager createDrawableManager() {
		return new MockImageManager(this.getResources(), this.getWindowManager());
	}

	protected void startMainActivity() {
		App app = new App(this.getApplicationContext());
		// The entry activity class comes from App and is not fixed here.
		final Intent appEntryActivityIntent = new Intent(this, app.readAppEntryActivity());
		this.startActivityForResult(appEntryActivityIntent, APP_ENTRY_ACTIVITY_REQUEST_CODE);
	}

}
