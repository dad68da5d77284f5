/*
 * Main compass screen. onCreate runs in a fixed order: it hides the title bar before
 * super.onCreate on old SDKs, inflates the layout, applies screen auto-rotation and orientation,
 * looks up the views, builds a Compass from settings and hands it to the CompassView, starts the
 * calibration prompt on a fresh start only, and sets ad visibility. The compass view is started in
 * onResume and stopped in onPause and onDestroy. The app-level auto-rotation state is saved in
 * onSaveInstanceState under the key of ScreenAutoRotateSettingsEntry and read back on recreation.
 * The fatal-error flag from BaseActivity makes later callbacks skip their work after a failed
 * start, and the options menu opens settings, calibration, sharing, rating, contact and
 * information screens.
 */
package com.gn.android.compass.controller.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.gn.android.compass.R;
import com.gn.android.compass.controller.dialog.AutoRotationDisabledAlertDialog;
import com.gn.android.compass.controller.dialog.CalibrationDialog;
import com.gn.android.compass.controller.dialog.CompassNotSupportedAlertDialog;
import com.gn.android.compass.controller.view.CompassView;
import com.gn.android.compass.model.compass.Compass;
import com.gn.android.compass.model.compass.CompassNotSupportedException;
import com.gn.android.compass.model.compass.CompassWrapper;
import com.gn.android.compass.model.sensor.delay.SensorDelay;
import com.gn.android.compass.model.settings.CompassSettings;
import com.gn.android.compass.model.settings.entry.ScreenAutoRotateSettingsEntry;
import com.gn.android.controller.BaseActivity;
import com.gn.android.controller.DeveloperAppsActivity;
import com.gn.android.controller.ShareActivity;
import com.gn.android.controller.dialog.ContactDialog;
import com.gn.android.controller.menu.InformationActivity;
import com.gn.android.model.AppRuntimeInfo;
import com.gn.android.model.Log;
import com.gn.android.model.app.AppWebsiteOpener;
import com.gn.android.model.image.ImageManager;
import com.gn.android.model.image.MockImageManager;
import com.gn.android.model.screen.ScreenOrientation;
import com.gn.android.model.screen.ScreenOrientationType;
import com.gn.android.model.version.AndroidVersion;
import com.gn.android.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;
import com.gn.common.exception.ExceptionUtilities;
import com.google.ads.AdView;

/**
 * Displays the compass.
 */
public class CompassActivity extends BaseActivity {

	protected static final int LOCATION_SETTINGS_CHANGED_REQUEST_CODE = 100;

	private CompassView compassView;
	private ViewGroup rootView;
	private AdView adView;

	private CompassView getCompassView() {
		return compassView;
	}

	/**
	 * All three setters reject null with ArgumentNullException, so a view id missing from the
	 * layout makes findViewById return null and fails inside onCreate, where the general catch
	 * reports it, instead of failing in a later callback.
	 */
	private void setCompassView(CompassView value) {
		if (value == null) {
			throw new ArgumentNullException();
		}
		
		compassView = value;
	}

	private ViewGroup getRootView() {
		return rootView;
	}

	private void setRootView(ViewGroup value) {
		if (value == null) {
			throw new ArgumentNullException();
		}
		
		rootView = value;
	}
	
	private AdView getAdView() {
		return adView;
	}

	private void setAdView(AdView value) {
		if (value == null) {
			throw new ArgumentNullException();
		}
		
		adView = value;
	}
	
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		try {
			// hide the title bar; this has to happen before calling super.onCreate()
			if (AndroidVersionManager.getCurrentSdkVersion() < AndroidVersion.SDK11_HONEYCOMB.getSdkNumber()) {
				requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
			super.onCreate(savedInstanceState);
			Log.debug(getClass().getName(), "Calling onCreate");

			setContentView(R.layout.compass_activity_layout);			
			// Auto-rotation is applied first. initScreenOrientation then locks the orientation
			// only when both the saved state and the settings leave auto-rotation off.
			initScreenAutoRotation(savedInstanceState);
			initScreenOrientation(savedInstanceState);
			initViews();
			initCompassView();
			// savedInstanceState is null only on a fresh start, so the calibration prompt does not
			// reappear after rotation or any other recreation.
			if (savedInstanceState == null) {
				showStartupCalibrationDialog();
			}		
			// Must come after initViews, because it uses the ad view that initViews stores.
			initAds();
		} catch (CompassNotSupportedException e) {
			CompassNotSupportedAlertDialog alertDialog = new CompassNotSupportedAlertDialog(e, this, AppRuntimeInfo.getAppStartDate());
			alertDialog.show();
			// Setting the flag keeps onResume from starting the compass view, which was never
			// assigned when this exception occurs.
			setFatalErrorOccurred(true);
			AppRuntimeInfo.setAppCrashed(true);
		} catch (InflateException e) {
			setFatalErrorOccurred(true);
			
			ExceptionUtilities utilities = new ExceptionUtilities();
			Throwable firstCauseThrowable = utilities.findFirstCauseThrowable(e);
			// The root cause is looked up because an out-of-memory failure arrives wrapped in the
			// InflateException. In that case the user gets a restart message instead of the
			// generic create message.
			if (firstCauseThrowable.getClass().equals(OutOfMemoryError.class)) {
				showErrorDialog("There is no memory left. You need to restart this app.", e, false, true);
			}
			else {
				showErrorDialog((String) getText(R.string.activity_message001), e);
			}
		} catch (Exception e) {
			Log.error(getClass().getName(), "Activity create failed", e);
			setFatalErrorOccurred(true);
			showErrorDialog((String) getText(R.string.activity_message001), e);
		}
	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			Log.debug(getClass().getName(), "Calling onDestroy");
			// If onCreate failed before the view was assigned, getCompassView returns null here.
			// The resulting exception is swallowed because the fatal flag is already set.
			getCompassView().stop();
		} catch (Exception e) {
			if (!isFatalErrorOccurred()) {
				setFatalErrorOccurred(true);
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onResume");
				// Starting on every resume and stopping on every pause means the compass runs only
				// while the activity is in the foreground.
				getCompassView().start();
			}
		} catch (Exception e) {
			Log.error(getClass().getName(), "Activity resume failed", e);
			setFatalErrorOccurred(true);
			showErrorDialog((String) getText(R.string.activity_message004), e);
		}
	}
	
	@Override
	protected void onPause() {
		try {
			super.onPause();
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onPause");
				getCompassView().stop();
			}
		} catch (Exception e) {
			// Pause and stop failures are not shown in a dialog; they are rethrown as
			// RuntimeException after the flag is set.
			setFatalErrorOccurred(true);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	protected void onRestart() {
		try {
			super.onRestart();
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onRestart");
			}
		} catch (Exception e) {
			Log.error(getClass().getName(), "Activity restart failed", e);
			setFatalErrorOccurred(true);
			showErrorDialog((String) getText(R.string.activity_message002), e);
		}
	}

	@Override
	protected void onStart() {
		try {
			super.onStart();
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onStart");
			}
		} catch (Exception e) {
			Log.error(getClass().getName(), "Activity start (onStart) failed", e);
			setFatalErrorOccurred(true);
			showErrorDialog((String) getText(R.string.activity_message003), e);
		}
	}

	@Override
	protected void onStop() {
		try {
			super.onStop();
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onStop");
			}
		} catch (Exception e) {
			setFatalErrorOccurred(true);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		try {
			super.onCreateOptionsMenu(menu);
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onCreateOptionsMenu");

				getMenuInflater().inflate(R.menu.compass_activity_menu, menu);
				if (menu != null) {
					MenuItem rateMenuItem = menu.findItem(R.id.compass_menu_item_rate);
					CompassSettings settings = new CompassSettings(getApplicationContext());
					// Rate item visibility is decided again from settings each time the menu is
					// created.
					if (settings.readRatingMenuEntryEnabled()) {
						rateMenuItem.setVisible(true);
					}
					else {
						rateMenuItem.setVisible(false);
					}
				}
			}
		} catch (Exception e) {
			Log.error(getClass().getName(), "Activity create options menu failed", e);
			showErrorDialog((String) getText(R.string.activity_message008), e);
		}
		// Returns true even after a failure, so the menu is still displayed.
		return true;
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		try {
			super.onMenuOpened(featureId, menu);
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onMenuOpened");
			}
		} catch (Exception e) {
			Log.error(getClass().getName(), "Activity create options menu failed", e);
			showErrorDialog((String) getText(R.string.activity_message008), e);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean returnValue = true;
		try {
			super.onOptionsItemSelected(item);
			if (!isFatalErrorOccurred()) {
				Log.debug(getClass().getName(), "Calling onOptionsItemSelected");

				switch (item.getItemId()) {
					case R.id.compass_menu_item_toggle_screen_rotation:
						ScreenOrientation screenOrientation = new ScreenOrientation(this);
						// The alert appears only when both system-wide and app-level auto-rotation
						// are off. The toggle below still runs in that case and takes the else
						// branch, so the app's auto-rotation is switched on.
						if (!screenOrientation.isSystemScreenAutoRotationEnabled() && !screenOrientation.isScreenAutoRotationEnabled(this)) {
							AutoRotationDisabledAlertDialog alertDialog = new AutoRotationDisabledAlertDialog(this, screenOrientation);
							alertDialog.show();
						}
						
						// Flips the app-level auto-rotation and confirms the new state with a
						// short toast.
						if (screenOrientation.isScreenAutoRotationEnabled(this)) {
							screenOrientation.setScreenAutoRotation(false, this);
							Toast toast = Toast.makeText(this, R.string.compass_activity_toggle_screen_rotation_disabled_message, Toast.LENGTH_SHORT);
							toast.show();
						}
						else {
							screenOrientation.setScreenAutoRotation(true, this);
							Toast toast = Toast.makeText(this, R.string.compass_activity_toggle_screen_rotation_enabled_message, Toast.LENGTH_SHORT);
							toast.show();
						}
						break;
					case R.id.compass_menu_item_settings:
						Intent intent = new Intent(this,
								CompassSettingsActivity.class);
						startActivity(intent);
						break;
					case R.id.compass_menu_item_calibration:
						CalibrationDialog calibrationDialog = new CalibrationDialog(this);
						calibrationDialog.show();
						break;
					case R.id.compass_menu_item_developer_apps:
						Intent developerAppsIntent = new Intent(this,
								DeveloperAppsActivity.class);
						startActivity(developerAppsIntent);						
						break;
					case R.id.compass_menu_item_share:
						Intent shareIntent = new Intent(this,
								ShareActivity.class);
						startActivity(shareIntent);	
						break;
					case R.id.compass_menu_item_rate:
						final AppWebsiteOpener appWebsiteOpener = new AppWebsiteOpener(this);
						appWebsiteOpener.tryOpen();
						break;
					case R.id.compass_menu_item_contact_and_support:
						final ContactDialog contactDialog = new ContactDialog(this);
						contactDialog.show();
						break;
					case R.id.compass_menu_item_information:
						Intent informationIntent = new Intent(this, InformationActivity.class);
						startActivity(informationIntent);
						break;
					default:
						// Ids not handled here take the base class result; every handled id leaves
						// returnValue at true.
						returnValue = super.onOptionsItemSelected(item);
						break;
				}	
			}			
		} catch (Exception e) {
			Log.error(getClass().getName(), "Activity select menu item failed", e);
			showErrorDialog((String) getText(R.string.activity_message009), e);
			// Reports the item as not handled after a failure.
			returnValue = false;
		}
		return returnValue;
	}

	private void initViews() {
		View viewById = findViewById(R.id.compass_activity_adview);
		// If the view has a different type, this cast throws ClassCastException, which the general
		// catch in onCreate reports.
		AdView adViewResult = (AdView) viewById;
		setAdView(adViewResult);				
		
		View rootLayout = findViewById(R.id.compass_activity_root);
		ViewGroup rootViewResult = (ViewGroup) rootLayout;
		setRootView(rootViewResult);
	}

	private void initCompassView() {
		CompassSettings settings = new CompassSettings(getApplicationContext());
		SensorDelay delay = settings.readSensorDelay();
		// Uses the sensor delay read from settings. A CompassNotSupportedException raised while
		// the compass is built reaches its own catch in onCreate, which shows the not-supported
		// alert.
		CompassWrapper compassWrapper = new CompassWrapper(getApplicationContext(), delay, 0.0f);
		Compass compass = compassWrapper.createBestCompass();

		CompassView view = (CompassView) findViewById(R.id.compass_activity_compass_view);
		view.setCompass(compass);
		setCompassView(view);		
	}

	private void initScreenAutoRotation(final Bundle savedInstanceState) {
		CompassSettings compassSettings = new CompassSettings(this);
		boolean autoRotate = compassSettings.readAutoRotate();		
		// The settings value is only the default; a value in the saved state wins. For example,
		// with the setting true and a saved false, auto-rotation ends up off, so a menu toggle
		// survives recreation.
		if (savedInstanceState != null) {
			String screenAutoRotateKey = (new ScreenAutoRotateSettingsEntry(getApplicationContext())).getKey();
			if (savedInstanceState.containsKey(screenAutoRotateKey)) {
				autoRotate = savedInstanceState.getBoolean(screenAutoRotateKey);
			}
		}		
		
		ScreenOrientation screenOrientation = new ScreenOrientation(this);
		screenOrientation.setScreenAutoRotation(autoRotate, this);
	}
	
	private void initScreenOrientation(final Bundle savedInstanceState) {		
		// Starts false, so on a fresh start only the setting decides. With the setting false, the
		// screen is locked to the default orientation from settings; if either value is true, the
		// orientation is left alone.
		boolean autoRotate = false;
		if (savedInstanceState != null) {
			String screenAutoRotateKey = (new ScreenAutoRotateSettingsEntry(getApplicationContext())).getKey();
			if (savedInstanceState.containsKey(screenAutoRotateKey)) {
				autoRotate = savedInstanceState.getBoolean(screenAutoRotateKey);
			}
		}
		
		CompassSettings compassSettings = new CompassSettings(this);
		boolean autoRotateSetting = compassSettings.readAutoRotate();
		
		if (!autoRotate && !autoRotateSetting) {
			ScreenOrientationType screenOrientationType = compassSettings.readDefaultScreenOrientation();
			setScreenOrientation(screenOrientationType);
		}
	}
	
	private void initAds() {
		final ScreenOrientation screenOrientation = new ScreenOrientation(this);		
		ScreenOrientationType screenOrientationType = screenOrientation.getScreenOrientation();
		// The banner is hidden in both landscape orientations and shown in any other orientation.
		if (screenOrientationType == ScreenOrientationType.LANDSCAPE || screenOrientationType == ScreenOrientationType.LANDSCAPE_REVERSE) {
			getAdView().setVisibility(View.GONE);
		}
		else {
			getAdView().setVisibility(View.VISIBLE);
		}			
	}

	@Override
	protected ImageManager createDrawableManager() {
		return new MockImageManager(getResources(), getWindowManager());
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Nothing is saved after a fatal error, so the next onCreate falls back to the settings
		// value.
		if (!isFatalErrorOccurred()) {
			ScreenOrientation screenOrientation = new ScreenOrientation(this);
			String screenAutoRotateKey = (new ScreenAutoRotateSettingsEntry(getApplicationContext())).getKey();
			// Uses the same key that initScreenAutoRotation and initScreenOrientation read back on
			// recreation.
			outState.putBoolean(screenAutoRotateKey, screenOrientation.isScreenAutoRotationEnabled(this));
		}
	}
	
	private void showStartupCalibrationDialog() {
		// The dialog runs in CalibrationDialogStarterActivity, which finishes itself when the
		// dialog closes or when the user has disabled it.
		Intent intent = new Intent(CompassActivity.this, CalibrationDialogStarterActivity.class);
		startActivity(intent);
	}	
	
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// When a configuration change is delivered here instead of recreating the activity, ad
		// visibility is recomputed for the new orientation.
		initAds();
	}
}
