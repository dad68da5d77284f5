package com.gn.android.controller;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.gn.android.common.R;
import com.gn.android.controller.dialog.BugReportDialog;
import com.gn.android.model.AppRuntimeInfo;
import com.gn.android.model.Debug;
import com.gn.android.model.image.ImageDpi;
import com.gn.android.model.image.ImageManager;
import com.gn.android.model.screen.ScreenOrientation;
import com.gn.android.model.screen.ScreenOrientationType;
import com.gn.android.model.setting.AppSettings;
import com.gn.common.exception.ArgumentNullException;

import java.util.Date;

/** A base activity that provides common functionality.
 */
public abstract class BaseActivity extends Activity {
	
	/**
	 * Set once in initBaseDrawables before loading; onDestroy calls release on it, so it stays
	 * null if onCreate failed before that point.
	 */
	private ImageManager drawableManager;
	
	
	public ImageManager getDrawableManager() {
		return drawableManager;
	}
	
	/**
	 * Null is rejected so the release call in onDestroy cannot be reached with a manager cleared
	 * by a subclass.
	 */
	public void setDrawableManager(ImageManager drawableManager) {
		if (drawableManager == null) {
			throw new ArgumentNullException();
		}
		
		this.drawableManager = drawableManager;
	}
	
	
	/** Creates the drawable manager.
	 */
	protected abstract ImageManager createDrawableManager();
	
	
	/** Variable to check if an unrecoverable error has occurred during the lifecycle of the activity.
	 */
	private boolean fatalErrorOccurred;
	
	
	/** Gets a value indicating whether an unrecoverable error has occurred during the lifecycle of the activity or not.
	 */
	public boolean isFatalErrorOccurred() {
		return fatalErrorOccurred;
	}
	
	/** Sets a value indicating if an unrecoverable error has occured during the life cycle of the activty.
	 * @param value Once the value 'true' is set, the value could not been changed to false anymore.
	 */
	public void setFatalErrorOccurred(boolean value) {
		// The flag only moves from false to true; a reset to false throws, while setting true
		// again is allowed.
		if (value == false && fatalErrorOccurred == true) {
			throw new IllegalArgumentException("The fata error occurred field could not been set to false, because it was already set to true.");
		}
		
		this.fatalErrorOccurred = value;
	}
	
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Errors are shown in a dialog and reported instead of rethrown, so the activity stays
		// open after a failed create.
		try {
			super.onCreate(savedInstanceState);
			
			// The base layout must be set before initBase, because initDensityLabel looks up its
			// density image view.
			setContentView(R.layout.base_activity);
			initBase();
		}
		catch (Exception e) {
			// Log
			Log.e(getClass().getName(), "Activity create failed", e);
			this.showErrorDialog((String)getText(R.string.activity_message001), e);
			
			// Track error
			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}
	
	@Override
    protected void onDestroy() {
		try {
			super.onDestroy();
			// If onCreate failed before the manager was set, this throws, which is rethrown unless
			// a fatal error was already recorded.
			getDrawableManager().release();
		}
		catch (Exception e) {
			if (isFatalErrorOccurred() == false) {
				throw new RuntimeException(e.getMessage(), e);
			}
			else {
				FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
			}
		}
	}
	
	@Override
    protected void onStart() {
		try {
			super.onStart();
			// The session is started only when the manifest holds meta-data with a Flurry id and
			// no fatal error has been recorded.
			if (isFatalErrorOccurred() == false && getFlurryId() != null) {
				// Start Flurry Agent
				FlurryAgent.onStartSession(this, getFlurryId());
			}
		}
		catch (Exception e) {
			// Log
			Log.e(getClass().getName(), "Activity start (onStart) failed", e);
			this.showErrorDialog((String)getText(R.string.activity_message003), e);
			
			// Track error
			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}
	
	@Override 
	protected void onStop() {
		try {
			super.onStop();
			
			// This mirrors the guard in onStart, so no session is ended after a fatal error; a
			// session with no Flurry id is still ended here.
			if (this.isFatalErrorOccurred() == false) {
				// Stop Flurry Agent
				FlurryAgent.onEndSession(this);
			}
		}
		catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	
	/** Does the basic initialization.
	 */
	private void initBase() {
		// Sets a 32-bit window format before any drawables are loaded.
		getWindow().setFormat(PixelFormat.RGBA_8888);
		initBaseDrawables();
		initDensityLabel();
	}
	
	/** Loads the defined drawables (usually) and sets the drawable manager.
	 */
	protected void initBaseDrawables() {
		// Get the max supported drawable dpi
		ImageDpi supportedDpi = null;
		// The dpi is resolved in three steps: the stored setting, then the display density, then
		// MDPI as a last resort.
		try {
			AppSettings appSettings = new AppSettings(this.getApplicationContext());
			String maxSupportedDpiValue = appSettings.readMaxSupportedDrawableDpi();
			supportedDpi = ImageDpi.find(maxSupportedDpiValue);
			
			// Check if the loading of the max supported dpi failed
			if (supportedDpi == null) {
				throw new RuntimeException("The max supported drawable dpi could not be loaded, because the loaded value is invalid. Maybe the there is no value saved.");
			}
		}
		catch (Exception e) {
			// Log
			Log.e(this.getClass().getName(), "Loading max supported drawable dpi failed.");
			// The message is shown with only a continue button, because the display density can
			// still be used.
			this.showErrorDialog((String)this.getText(R.string.activity_message013), e, true, false);
			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
			
			// Retrieve the current dpi
			try {
				DisplayMetrics metrics = new DisplayMetrics();
				this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				supportedDpi = ImageDpi.fromDisplayMetricsDpi(metrics.densityDpi);
			}
			catch(Exception e2) {
				// Log
				Log.e(this.getClass().getName(), "Retrieving defaul drawable dpi failed.");
				// The first exception is passed to the dialog here; e2 is only reported to Flurry.
				this.showErrorDialog((String)this.getText(R.string.activity_message012), e, true, false);
				supportedDpi = ImageDpi.MDPI;
				
				// Track error
				FlurryAgent.onError(e2.getClass().getName(), e2.getMessage(), e2.getClass().getName());
			}
		}
		
		// The manager is stored before loading, so onDestroy can release it even when both loads
		// fail.
		ImageManager imageManager = createDrawableManager();
		setDrawableManager(imageManager);
		
		try {
			// Try to load the drawables
			imageManager.load(supportedDpi);
		}
		catch (Throwable e) {
			// Log
			Log.e(this.getClass().getName(), "Loading of drawables failed.");
			
			// Track error
			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
			
			try {
				// When the alternative load also fails, the error is marked fatal and only a close
				// button is offered.
				imageManager.loadWithAlternativeDpi();
				
				// Notify user
				this.showErrorDialog((String)this.getText(R.string.activity_message007), e);
			}
			catch(Exception e2) {
				// Log
				Log.e(this.getClass().getName(), "Loading of alternative drawables failed.");
				this.setFatalErrorOccurred(true);
				this.showErrorDialog((String)this.getText(R.string.activity_message005), e2, false, true);
				
				// Track error
				FlurryAgent.onError(e2.getClass().getName(), e2.getMessage(), e2.getClass().getName());
			}
		}
	}
	
	/** Shows an error dialog with the specified message.
	 * @param exception The exception.
	 */
	protected void showErrorDialog(Throwable exception) {
		showErrorDialog(exception.getMessage(), exception, true, false);
	}
	
	/** Shows an error dialog with the specified message.
	 * @param message The error message.
	 * @param exception The exception.
	 */
	protected void showErrorDialog(String message, Throwable exception) {
		showErrorDialog(message, exception, true, false);
		
	}
	
	/** Shows an error dialog with the specified message.
	 * @param message The error message.
	 * @param exception The exception.
	 * @param showContinueButton Indicates if the continue button should be shown or not.
	 * @param showCloseButton Indicates if the close button should be shown or not.
	 */
	protected void showErrorDialog(String message, Throwable exception, boolean showContinueButton, boolean showCloseButton) {
		// Both arguments are required; the one-argument overload therefore throws for an exception
		// with a null message.
		if (message == null) {
			throw new ArgumentNullException();
		}
		if (exception == null) {
			throw new ArgumentNullException();
		}
		
		Date appStartDate = AppRuntimeInfo.getAppStartDate();
		BugReportDialog dialog = new BugReportDialog("Problem", message, exception, this, appStartDate, showContinueButton, showCloseButton);
		dialog.show();
	}
	
	
	/** Gets the flurry id from the manifest of the activity.
	 */
	private String getFlurryId() {
		//  Load Flurry Id from manifest
		PackageManager packageManager = this.getPackageManager();
		ApplicationInfo applicationInfo;
		try
		{
		                // Looking up the own package is not expected to fail, so a miss is turned
		                // into an unchecked exception.
		                applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException e)
		{
		                throw new RuntimeException(e.getMessage(), e);
		}
		// No meta-data in the manifest means no flurry id
		if (applicationInfo.metaData == null) {
			return null;
		}
		// The meta-data key is read from a string resource; a missing entry gives null, which
		// skips the session.
		String metaDataKey = (String)this.getText(R.string.settings_ids_flurryId);
		String flurryId = applicationInfo.metaData.getString(metaDataKey);
		
		// Return
		return(flurryId);
	}
	
	/** Sets the screen orientation.
	 * @param value The desired screen orientation.
	 */
	protected void setScreenOrientation(ScreenOrientationType value) {
		ScreenOrientation screenOrientation = new ScreenOrientation(this);
		screenOrientation.setScreenOrientation(value, this);
	}
	
	
	/**
	 * The label is optional: a layout without the view is skipped, while any exception here is
	 * marked fatal.
	 */
	private void initDensityLabel() {
		try {
			ImageView densityLabelImageView = (ImageView)this.findViewById(R.id.base_activity_image_density);
			if (densityLabelImageView != null) {
				if (Debug.isDensityLabelVisible() == true) {
					densityLabelImageView.setVisibility(View.VISIBLE);
				}
				else {
					densityLabelImageView.setVisibility(View.INVISIBLE);
				}
			}
		}
		catch(Exception e) {
			// Log
			Log.e(getClass().getName(), "Setting density label image failed.");
			this.setFatalErrorOccurred(true);
			this.showErrorDialog((String)this.getText(R.string.base_activity_message021), e, false, true);
		}
	}
	
}
