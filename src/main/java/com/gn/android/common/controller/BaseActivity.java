package com.gn.android.common.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.gn.android.common.R;
import com.gn.android.common.controller.bug.BugReportDialog;
import com.gn.android.common.model.Debug;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.screen.ScreenOrientation;
import com.gn.android.common.model.screen.ScreenOrientationType;
import com.gn.android.common.model.setting.Settings;
import com.gn.common.exception.ArgumentNullException;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * All activities inside this app should be inherited from this type.
 */
public abstract class BaseActivity extends AppCompatActivity {

	// Constants.
	public static final int ACTIVITY_RESULT_GOOGLE_PLAY_SERVICES_RECONNECT = -100;
	/**
	 * Both result constants are negative, so they cannot collide with the platform's RESULT_OK
	 * (-1) or RESULT_CANCELED (0).
	 */
	public static final int ACTIVITY_RESULT_GOOGLE_PLAY_SERVICES_ERROR_DIALOG = -101;

	// Other.
	protected static final String LOG_TAG = BaseActivity.class.getName();


	/**
	 * Once true, this flag stays true. Every lifecycle handler checks it and skips the
	 * derived-class delegate, so a failed activity does not keep running subclass code.
	 */
	private boolean fatalErrorOccurred;
	/**
	 * Indicates whether a fatal error occurred or not. False means no fatal error occurred. It
	 * should not been set to false, if it was already set to true.
	 */
	public boolean isFatalErrorOccurred() {
		return fatalErrorOccurred;
	}
	public void setFatalErrorOccurred(boolean fatalErrorOccurred) {
		// Only the change from true to false is rejected. Setting true twice, or false while still
		// false, is allowed.
		if ((fatalErrorOccurred == false) && (this.fatalErrorOccurred == true))
			throw new IllegalArgumentException(
				"The fata error occurred field could not been set to false, because it was already set to true.");
		this.fatalErrorOccurred = fatalErrorOccurred;
	}

	private Settings settings;
	public Settings getSettings() { return this.settings; }
	public void setSettings(Settings settings) {
		if (settings == null)
			throw new ArgumentNullException();
		this.settings = settings;
	}

	/**
	 * Abstract handler for the onCreate() method of an activity. It will be called before
	 * super.onCreate() will be called.
	 */
	protected abstract void onBeforeCreateDelegate();
	/**
	 * Abstract handler for the onCreate() method of an activity.
	 */
	protected abstract void onCreateDelegate(Bundle savedInstanceState);
	/**
	 * Abstract handler for the onCreate() method of an activity. It will be called right after
	 * onCreateDelegate(...).
	 */
	protected abstract void onAfterCreateDelegate();
	/**
	 * Abstract handler for the onDestroy() method of an activity.
	 */
	protected abstract void onDestroyDelegate();
	/**
	 * Abstract handler for the onStart() method of an activity.
	 */
	protected void onStartDelegate() {}
	/**
	 * Abstract handler for the onResume() method of an activity.
	 */
	protected abstract void onResumeDelegate();
	/**
	 * Abstract handler for the onPause() method of an activity.
	 */
	protected abstract void onPauseDelegate();
	/**
	 * Abstract handler for the onStop() method of an activity.
	 */
	protected void onStopDelegate() {}
	/**
	 * Abstract handler for the onCreateOptionsMenu(...) method of an activity. It will be called
	 * after super.onCreateOptionsMenu() will be called.
	 */
	protected boolean onCreateOptionsMenuDelegate(Menu menu) { return false; }
	/**
	 * Abstract handler for the onOptionsItemSelected(...) method of an activity. It will be called
	 * after super.onOptionsItemSelected(item) will be called.
	 */
	protected boolean onOptionsItemSelectedDelegate(MenuItem item) { return false; }
	/**
	 * This is called on every failure path and again in onDestroy, so an implementation may run
	 * several times. It must tolerate resources that are already freed or were never created.
	 */
	protected abstract void freeResources();


	/**
	 * Set only when a Flurry session was actually opened, so stopFlurrySession ends exactly the
	 * sessions that were started.
	 */
	private boolean isFlurrySessionStarted;
	public boolean isFlurrySessionStarted() { return this.isFlurrySessionStarted; }
	public void setFlurrySessionStarted(boolean isFlurrySessionStarted) {
		this.isFlurrySessionStarted = isFlurrySessionStarted;
	}

	/**
	 * This mirrors whether reportActivityStart was called. While analytics is disabled it stays
	 * false, so onStop does not report a stop without a start.
	 */
	private boolean isGoogleAnalyticsSessionStarted;
	public boolean isGoogleAnalyticsSessionStarted() {
		return this.isGoogleAnalyticsSessionStarted;
	}
	public void setGoogleAnalyticsSessionStarted(boolean isGoogleAnalyticsSessionStarted) {
		this.isGoogleAnalyticsSessionStarted = isGoogleAnalyticsSessionStarted;
	}

	private Tracker googleAnalyticsTracker;
	public Tracker getGoogleAnalyticsTracker() { return this.googleAnalyticsTracker; }
	public void setGoogleAnalyticsTracker(Tracker googleAnalyticsTracker) {
		if (googleAnalyticsTracker == null)
			throw new ArgumentNullException();
		this.googleAnalyticsTracker = googleAnalyticsTracker;
	}

	/**
	 * Creates the activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Implementation.
			this.onBeforeCreateDelegate();
			// onBeforeCreateDelegate runs before the platform onCreate. Work that must precede it,
			// such as window features, belongs there, and the activity is not yet fully created at
			// that point.
			super.onCreate(savedInstanceState);
			// Settings must exist before onStart, because the Flurry and analytics session starts
			// read from it.
			this.setSettings(new Settings(getApplicationContext()));

			// Create window.
			this.setContentView(R.layout.activity_base);
			// This asks for a 32-bit window surface instead of the device default pixel format.
			this.getWindow().setFormat(PixelFormat.RGBA_8888);
			this.initDensityLabel();

			// Inform derived class
			this.onCreateDelegate(savedInstanceState);
			this.onAfterCreateDelegate();
		} catch (Exception ex) {
			// Any failure during creation, including one inside the subclass delegate, marks the
			// activity fatal. freeResources may then run on a partly initialised subclass.
			this.setFatalErrorOccurred(true);
			this.freeResources();
			Log.error(LOG_TAG, "Executing Activity.onCreate() failed", ex, this.getApplicationContext());
			// The dialog is shown with appCrashed set to true, which tells BugReportDialog to
			// treat this as a crash rather than a recoverable error.
			BaseActivity.showErrorDialog("Executing Activity.onCreate() failed", ex, this, true);
		}
	}

	/**
	 * Initializes the density label.
	 */
	private void initDensityLabel() {
		ImageView densityLabel = (ImageView)findViewById(R.id.base_activity_image_density);
		// A layout without the density label is accepted silently instead of failing.
		if (densityLabel == null)
			return;
		if (Debug.isDensityLabelVisible() == true)
			densityLabel.setVisibility(View.VISIBLE);
		else
			densityLabel.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows a confirm error dialog to the user. An optional exception could be specified. If set,
	 * it provides additional information for the user.
	 * @param text
	 * @param context Application context.
	 * @param appCrashed Indicates whether the app crashed or not.
	 */
	public static void showErrorDialog(
		String text, Throwable exception, Activity context, boolean appCrashed) {
		// Create and show confirm dialog.
		BugReportDialog errorDialog = new BugReportDialog(
			"Error Occurred", text, exception, context, appCrashed);
		errorDialog.show();
	}

	/**
	 * Gets the root view group, which provides the background
	 * (e.g. R.layout.activity_main_about_view_group).
	 * This method will only work, if the root layout is the same
	 * as the base activity layout (e.g. activity_base).
	 */
	protected View getRootView() {
	   // This returns the first child of the content frame, which is the root element of
	   // activity_base. It throws if no layout was set, which is the case before setContentView.
	   View topView = ((ViewGroup)getWindow().
		  getDecorView().findViewById(android.R.id.content)).
			 getChildAt(0);
	   if (topView == null)
		   throw new RuntimeException(
			"The root view could not been retrieved, because it was not found inside the activity layout.");
	   return topView;
	}

	protected ViewGroup getContentView() {
		return ((ViewGroup)getWindow().getDecorView().findViewById(android.R.id.content));
	}

	/**
	 * Gets the root view group, which provides the background
	 * (e.g. R.layout.activity_main_about_view_group).
	 * This method will only work, if the root layout is the same
	 * as the base activity layout (e.g. activity_base).
	 */
	protected ViewGroup getRootViewGroup() {
	   // This cast fails with ClassCastException if the layout root is a plain View and not a
	   // ViewGroup.
	   ViewGroup topView = (ViewGroup)((ViewGroup)getWindow().
		  getDecorView().findViewById(android.R.id.content)).
			 getChildAt(0);
	   if (topView == null)
		   throw new RuntimeException(
			"The root view could not been retrieved, because it was not found inside the activity layout.");
	   return topView;
	}

	/**
	 * Destroys the activity.
	 */
	@Override
	protected void onDestroy() {
		try {
			// Destroy derived class.
			super.onDestroy();
			// The platform onDestroy runs before cleanup here. The resources are released even
			// after a fatal error, but the subclass delegate is skipped.
			this.freeResources();
			if (this.isFatalErrorOccurred() == false)
				this.onDestroyDelegate();
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
			// Unlike the UI-facing handlers, this rethrows, because no dialog can be shown on a
			// dying activity. The original exception is kept as the cause.
			throw new RuntimeException(ex.getMessage(), ex);
		}
	}

	/**
	 * Starts the activity.
	 */
	@Override
	protected void onStart() {
		try {
			// Inform derived class.
			super.onStart();
			if (this.isFatalErrorOccurred() == false)
		    {
				// The sessions start before the subclass delegate runs, so tracking covers the
				// whole visible period of the activity.
				this.startFlurrySession();
				this.startGoogleAnalyticsSession();
				this.onStartDelegate();
			}
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
		    Log.error(LOG_TAG, "Executing Activity.onStart() failed", ex, this.getApplicationContext());
			BaseActivity.showErrorDialog("Executing Activity.onStart() failed", ex, this, true);
		}
	}

	/**
	 * Resumes the activity.
	 */
	@Override
	protected void onResume() {
		try {
			// Inform derived class.
			super.onResume();
			if (this.isFatalErrorOccurred() == false) {
				this.onResumeDelegate();
			}
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
			Log.error(LOG_TAG, "Executing Activity.onResume() failed", ex, this.getApplicationContext());
			BaseActivity.showErrorDialog("Executing Activity.onResume() failed", ex, this, true);
		}
	}

	/**
	 * Pauses the activity.
	 */
	@Override
	protected void onPause() {
		try {
			// Inform derived class.
			super.onPause();
			if (this.isFatalErrorOccurred() == false) {
				this.onPauseDelegate();
			}
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
			// Pause and stop failures are rethrown instead of reported by dialog, because the
			// activity is leaving the foreground.
			throw new RuntimeException(ex.getMessage(), ex);
		}
	}

	/**
	 * Stops the activity.
	 */
	@Override
	protected void onStop() {
		try {
			// Inform derived class.
			super.onStop();
			if (this.isFatalErrorOccurred() == false) {
				// The sessions are stopped in the same order they were started in onStart.
				this.stopFlurrySession();
				this.stopGoogleAnalyticsSession();
				this.onStopDelegate();
			}
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
			throw new RuntimeException(ex.getMessage(), ex);
		}
	}

	/**
	 * Creates the options menu.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Variables.
		boolean result = true;

		try {
			// Inform base class.
			result = super.onCreateOptionsMenu(menu);
			// After a fatal error, true is returned without inflating anything, so only the
			// platform default menu appears.
			if (this.isFatalErrorOccurred() == true)
				return true;

			// Inform derived class.
			boolean delegateResult = this.onCreateOptionsMenuDelegate(menu);
			// The menu is shown if either the platform or the subclass asks for it.
			if ((result == true) || (delegateResult == true))
				result = true;
			else
				result = false;
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
			Log.error(LOG_TAG, "Executing Activity.onCreateOptionsMenu(...) failed", ex, this.getApplicationContext());
			BaseActivity.showErrorDialog("Executing Activity.onCreateOptionsMenu(...) failed", ex, this, true);
		}

		// Return result.
		return result;
	}

	/**
	 * Context menu creation follows the same pattern: the platform call first, then the delegate
	 * only if no fatal error occurred.
	 */
	@Override
	public void onCreateContextMenu(
			ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		try {
			super.onCreateContextMenu(menu, v, menuInfo);
			if (this.isFatalErrorOccurred() == false)
				this.onCreateContextMenuDelegate(menu, v, menuInfo);
		} catch (Exception ex) {
			this.setFatalErrorOccurred(true);
			this.freeResources();
			Log.error(LOG_TAG, "Executing Activity.onCreateContextMenu(...) failed", ex, this.getApplicationContext());
			BaseActivity.showErrorDialog("Executing Activity.onCreateContextMenu(...) failed", ex, this, true);
		}
	}

	/**
	 * Delegate that could <strong>optionally</strong> be overwritten by derived classes to inform
	 * them about the context menu creation event. If the context menu is created, this delegate is
	 * the last method that will be called by onCreateContextMenu(...).
	 */
	public void onCreateContextMenuDelegate(
		ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	}

	/**
	 * Handles selected context menu items.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Variables.
		boolean eventConsumed = false;

		try {
			// Inform base class.
			eventConsumed = super.onContextItemSelected(item);
			// After a fatal error the event counts as consumed, but the delegate is still called
			// below.
			if (this.isFatalErrorOccurred() == true)
				eventConsumed = true;

			// Inform derived class.
			boolean delegateResult = this.onContextItemSelectedDelegate(item);
			if ((eventConsumed == true) || (delegateResult == true))
				eventConsumed = true;
			else
				eventConsumed = false;
		} catch (Exception ex) {
			// Own implementation not executed successfully. Send error report.
			Log.error(LOG_TAG, "Executing Activity.onContextItemSelected(...) failed", ex, this.getApplicationContext());
			// Item-selection failures pass false for appCrashed, so they are reported as non-fatal
			// and the fatal flag is left unchanged.
			BaseActivity.showErrorDialog("Executing Activity.onContextItemSelected(...) failed", ex, this, false);
		}
		return eventConsumed;
	}

	/**
	 * Delegate that could <strong>optionally</strong> be overwritten by derived classes to inform
	 * them about the context menu item select event. If a contect menu item is selected, this
	 * delegate is the last method that will be called by onContextItemSelected(item).
	 */
	public boolean onContextItemSelectedDelegate(MenuItem item) {
		// By default nothing is consumed, so unhandled items fall through to the platform.
		return false;
	}

	/**
	 * Handles selected options menu items.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Variables.
		boolean result = false;

		try {
			// Inform base class.
			result = super.onOptionsItemSelected(item);
			// After a fatal error every item is reported as handled, so no navigation happens.
			if (this.isFatalErrorOccurred() == true)
				return true;

			// Inform derived class.
			boolean delegateResult = this.onOptionsItemSelectedDelegate(item);
			if ((result == true) || (delegateResult == true))
				result = true;
			else
				result = false;
		} catch (Exception ex) {
			// Own implementation not executed successfully. Send error report.
			Log.error(LOG_TAG, "Executing Activity.onOptionsItemSelected(...) failed", ex, this.getApplicationContext());
			BaseActivity.showErrorDialog("Executing Activity.onOptionsItemSelected(...) failed", ex, this, false);
		}
		return result;
	}

	/**
	 * Sets the type of the orientation.
	 * @param type Type that should be set.
	 */
	protected void setScreenOrientation(ScreenOrientationType type) {
		ScreenOrientation orientation =
			new ScreenOrientation(this);
		orientation.setType(type, this);
	}

	/**
	 * Frees all drawables of the view and all of its children.
	 */
	protected void freeDrawables(View view) {
		// Free all drawables.
		if (view instanceof ViewGroup) {
			// This recursion descends into nested groups. Only ImageViews that are direct leaves
			// have their bitmaps recycled.
			ViewGroup viewGroup = (ViewGroup)view;
			for (int n_view = 0; n_view < viewGroup.getChildCount(); n_view++) {
				View currentView = viewGroup.getChildAt(n_view);
				if (currentView instanceof ViewGroup)
					freeDrawables(currentView);
				else if (currentView instanceof ImageView) {
					ImageView imageView = (ImageView)currentView;
					// This assumes every ImageView holds a BitmapDrawable. Any other drawable type
					// throws ClassCastException.
					BitmapDrawable drawable =
						(BitmapDrawable)imageView.getDrawable();
					if (drawable != null)
						drawable.getBitmap().recycle();
				}
			}
		}
	}

	/**
	 * Start the activity represented by an Intent.
	 */
	@Override
	public void startActivity(Intent intent) {
		try {

			// Failures such as a missing target activity are logged and shown as a non-crash
			// dialog instead of propagating to the caller.
			super.startActivity(intent);
		} catch (Exception ex) {
		    Log.error(LOG_TAG, "Executing startActivity() failed.", ex, this.getApplicationContext());

			ComponentName componentName = intent.getComponent();
			String packageName;
			String shortClassName;
			// Implicit intents carry no component, so placeholders are used in the message.
			if (componentName == null) {
				packageName = "<unknown package name>";
				shortClassName = "<unknown class name>";
			}
			else {
				packageName = componentName.getPackageName();
				shortClassName = componentName.getShortClassName();
			}

			BaseActivity.showErrorDialog("The execution of the Intent with package name \"" +
										 packageName +
										 "\" and the class name \"" +
										 shortClassName +
										 "\" failed.",
										 ex,
										 this,
										 false);
		}
	}

	/**
	 * Start the activity represented by an Intent without any error handling, so that failures
	 * are passed on to the caller.
	 * @param intent
	 */
	public void startActivityNoErrorHandling(Intent intent) {
		// This goes straight to the platform, bypassing the error-handling override above.
		super.startActivity(intent);
	}

    /**
     * This hook is called whenever an activity you launched exits, giving
     * you the requestCode you started it with, the resultCode it returned,
     * and any additional data from it.  The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     *
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     *
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode The integer result code returned by the child activity
     *                   through its setResult().
     * @param data An Intent, which can return result data to the caller
     *               (various data can be attached to Intent "extras").
     *
     * @see #startActivityForResult
     * @see #createPendingResult
     * @see #setResult(int)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Subclasses can compare resultCode against the negative ACTIVITY_RESULT_* constants.
    	super.onActivityResult(requestCode, resultCode, data);
    }

	/**
	 * Starts the Flurry session which tracks the user behavior.
	 */
	private void startFlurrySession() {
		// Send log data.
		if (this.getSettings().getIsFlurryEnabled().read() == true) {
			// Flurry logging is switched on or off on every start, so a change to the setting
			// takes effect the next time the activity starts.
			FlurryAgent.setLogEnabled(true);
		    FlurryAgent.setLogEvents(true);
		    String flurryId = this.getSettings().getFlurryId().read();
		    FlurryAgent.onStartSession(this, flurryId);
			this.setFlurrySessionStarted(true);
		}
		else {
			FlurryAgent.setLogEnabled(false);
		    FlurryAgent.setLogEvents(false);
		}
	}

	/**
	 * Stops the Flurry session which tracks the user behavior.
	 */
	private void stopFlurrySession() {
		if (this.isFlurrySessionStarted() == true) {
			// End session.
			FlurryAgent.onEndSession(this);
			this.setFlurrySessionStarted(false);
		}
	}

	/**
	 * Starts the Google Analytics session which tracks the user behavior.
	 */
	private void startGoogleAnalyticsSession() {
		// setAppOptOut is global for the app, so a disabled setting here also opts out every other
		// activity.
		GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this);

		// Only start if Google Analytics is enabled.
		if (this.getSettings().getIsGoogleAnalyticsEnabled().read() == true) {
			googleAnalytics.setAppOptOut(false);
			googleAnalytics.reportActivityStart(this);
			this.setGoogleAnalyticsSessionStarted(true);
		}
		else {
			googleAnalytics.setAppOptOut(true);
			this.setGoogleAnalyticsSessionStarted(false);
		}
	}

	/**
	 * Stops the Google Analytics session which tracks the user behavior.
	 */
	private void stopGoogleAnalyticsSession() {
		// No stop is reported unless a start was reported.
		if (this.isGoogleAnalyticsSessionStarted()) {
			GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this);
			// Stop tracking.
			googleAnalytics.reportActivityStop(this);
			this.setGoogleAnalyticsSessionStarted(false);
		}
	}
}
