/*
 * Shows the about screen: it inflates its layout, hides the density image and fills in the app
 * label with its version name, the developer name and the support email address read from
 * AppSettings. Every lifecycle callback wraps its work in a try block. Failures while creating,
 * starting, restarting or resuming are logged, shown in an error dialog and reported to Flurry,
 * while failures while stopping or pausing are rethrown as RuntimeException. A fatal-error flag
 * set during image setup changes how onDestroy treats errors.
 */
package com.gn.android.controller;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.gn.android.common.R;
import com.gn.android.model.image.ImageManager;
import com.gn.android.model.image.MockImageManager;
import com.gn.android.model.setting.AppSettings;

public class AboutActivity extends BaseActivity {

	// ---------- CONSTRUCTORS ----------

	public AboutActivity() {
		super();
	}

	// ---------- ACTIVITY METHODS ----------

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.about_activity);

			// init runs only after setContentView, since both init steps look up views of the
			// about layout by id; any exception escaping them lands in the catch below.
			this.init();
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "Activity create failed", e);
			this.showErrorDialog((String) this.getText(R.string.activity_message001), e);

			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}

	@Override
	protected void onDestroy() {
		// If releasing the image manager fails and no fatal error was flagged, the failure is
		// rethrown. When a fatal error was flagged, the release failure is dropped without a
		// report, and a failure in super.onDestroy is only reported to Flurry.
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
			// A RuntimeException thrown above for a release failure is caught here too and, since
			// the flag is still unset, is wrapped a second time before leaving the method.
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
			Log.e(this.getClass().getName(), "Activity restart failed", e);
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
			Log.e(this.getClass().getName(), "Activity start (onStart) failed", e);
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
			Log.e(this.getClass().getName(), "Activity resume failed", e);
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

	// ---------- INITIALIZATION METHODS ----------

	protected void init() {
		this.initDrawables();
		this.initTexts();
	}

	protected void initDrawables() {
		try {
			final ImageView imageView = (ImageView) this.findViewById(R.id.about_activity_image_density);
			imageView.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			Log.e(this.getClass().getName(), "Setting of drawables to controls failed.");
			// Marking the fatal error here is what makes onDestroy later swallow release failures
			// rather than throw them.
			this.setFatalErrorOccurred(true);

			this.showErrorDialog((String) this.getText(R.string.activity_message002), e, false, true);

			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}

	private void initTexts() {
		try {
			final PackageManager manager = this.getPackageManager();
			final String appName = (String) manager.getApplicationLabel(this.getApplicationInfo());

			String appVersion;
			try {
				// A missing package is turned into a RuntimeException so that the outer catch
				// shows the about_activity_message002 dialog and reports it.
				appVersion = manager.getPackageInfo(this.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				throw new RuntimeException(e.getMessage(), e);
			}

			final String version;
			// Without a label only the version name is shown; otherwise the two are joined by one
			// space, e.g. label "Name" and version "V" give "Name V".
			if (appName == null) {
				version = appVersion;
			} else {
				version = appName + " " + appVersion;
			}
			final TextView versionTextView = (TextView) this.findViewById(R.id.about_activity_textview_version);
			versionTextView.setText(version);

			final TextView developerNameTextView = (TextView) this
					.findViewById(R.id.about_activity_textview_developer_name);
			developerNameTextView.setText(this.getText(R.string.app_developer_name));

			final AppSettings settings = new AppSettings(this.getApplicationContext());
			final String supportEmail = settings.readSupportEmailAddress();
			final TextView supportEmailTextView = (TextView) this
					.findViewById(R.id.about_activity_textview_support_email);
			supportEmailTextView.setText(supportEmail);

		} catch (Exception e) {
			Log.e(this.getClass().getName(), "Initializing texts failed.");

			this.showErrorDialog((String) this.getText(R.string.about_activity_message002), e, true, false);

			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}

	// ---------- HELPER METHODS ----------

	@Override
	protected ImageManager createDrawableManager() {
		return new MockImageManager(this.getResources(), this.getWindowManager());
	}

}
