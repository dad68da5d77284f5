package com.gn.android.model.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.gn.android.model.version.AndroidVersionManager;
import com.gn.common.exception.ArgumentNullException;

/**
 * A class which implements methods that are useful to work with the screen
 * orientation of the device.
 */
public class ScreenOrientation {
	
	/**
	 * The context of the device. Needed to retrieve the screen orientation.
	 */
	private final Context context;
	
	/**
	 * Creates a new screen orientation manager with the passed context.
	 * @param context The context of the device. Needed to retrieve the screen orientation.
	 * @throws ArgumentNullException Thrown if the passed context is <code>null</code>.
	 * @see #context
	 * @see #getContext()
	 */
	public ScreenOrientation(final Context context) {
		if (context == null)
			throw new ArgumentNullException();
		
		this.context = context;
	}
	
	/**
	 * The context of the device. Needed to retrieve the screen orientation.
	 * @return The context. Will never be <code>null</code>.
	 * @see #context
	 * @see ScreenOrientation(Context)
	 */
	private Context getContext() {
		return this.context;
	}
	
	/**
	 * Determines the current screen rotation from native orientation.
	 * @return The screen orientation.
	 * <p>Will never be <code>null</code>.</p>
	 * @throws RuntimeException Thrown if the window manager or the default display could not been retrieved.
	 * @see ScreenOrientationType
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public ScreenOrientationType getScreenOrientation() {
		final WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null)
			throw new RuntimeException("The screen orientation could not been retrieved, because the window manager could not been retrieved.");
		final Display display = windowManager.getDefaultDisplay();
		if (display == null)
			throw new RuntimeException("The screen orientation could not been retrieved, because the default display could not been retrieved.");
		
		final int width;
		final int height;
		// HONEYCOMB_MR2 is API 13. Below it only the deprecated getWidth/getHeight exist; from 13
		// on, getRectSize is used. The sizes follow the current rotation, so width and height swap
		// when the device turns.
		if (AndroidVersionManager.getCurrentSdkVersion() < Build.VERSION_CODES.HONEYCOMB_MR2) {
			width = display.getWidth();
			height = display.getHeight();
		} else {
			final Rect rectSize = new Rect();
			display.getRectSize( rectSize );
			// getRectSize fills a rectangle anchored at 0,0, so right and bottom are the width and
			// the height.
			width = rectSize.right;
			height = rectSize.bottom;
		}
		
		final ScreenOrientationType orientation;
		// Equal sides are reported as SQUARE before any rotation check, so a square display never
		// yields a portrait or landscape type.
		if (width == height) {
			orientation = ScreenOrientationType.SQUARE;
		} else if (width < height){
			// Rotations 180 and 270 map to the reverse variant, and 0 and 90 to the normal one.
			// For example, a 1080x1920 screen at rotation 180 gives PORTRAIT_REVERSE.
			switch (display.getRotation()) {
				case Surface.ROTATION_180:
				case Surface.ROTATION_270:
					orientation = ScreenOrientationType.PORTRAIT_REVERSE;
					break;
				default:
					orientation = ScreenOrientationType.PORTRAIT;
					break;
			}
		} else {
			switch (display.getRotation()) {
				case Surface.ROTATION_180:
				case Surface.ROTATION_270:
					orientation = ScreenOrientationType.LANDSCAPE_REVERSE;
					break;
				default:
					orientation = ScreenOrientationType.LANDSCAPE;
					break;
			}
		}
		
		return orientation;
	}
	
	/**
	 * Sets the passed orientation.
	 * @param orientation The new device orientation. Must not be <code>null</code>.
	 * @param activity The activity for which the orientation should be changed. Must not be <code>null</code>.
	 * @throws ArgumentNullException Thrown if one of the passed parameters is <code>null</code>.
	 */
	public void setScreenOrientation(final ScreenOrientationType orientation, final Activity activity) {
		if (orientation == null)
			throw new ArgumentNullException();
		if (activity == null)
			throw new ArgumentNullException();
		
		switch (orientation) {
			case PORTRAIT:
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case PORTRAIT_REVERSE:
				// Reverse orientations exist from Gingerbread (API 9) on. On older versions the
				// request is skipped and the current orientation stays.
				if (AndroidVersionManager.getCurrentSdkVersion() >= Build.VERSION_CODES.GINGERBREAD) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				}
				break;
			case LANDSCAPE:
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case LANDSCAPE_REVERSE:
				if (AndroidVersionManager.getCurrentSdkVersion() >= Build.VERSION_CODES.GINGERBREAD) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				}
				break;
			// Only SQUARE reaches this branch. NOSENSOR keeps the display from following the
			// sensor.
			default: // square
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
				break;
		}
	}
	
	/**
	 * Sets if the screen auto rotation feature should be active.<br>
	 * If it should be deactivated, the current screen orientation will be taken 
	 * as fixed screen orientation state and the screen auto rotation will be deactivated 
	 * for the passed activity.
	 * @param screenAutoRotationActive If the screen auto rotation feature should be active.
	 * @param activity The activity for which the screen auto rotation feature should or 
	 * should not be active. Must not be <code>null</code>.
	 */
	public void setScreenAutoRotation(final boolean screenAutoRotationActive, final Activity activity) {
		// Disabling fixes the orientation measured right now. getScreenOrientation can throw a
		// RuntimeException if the window manager or the display is unavailable.
		if (screenAutoRotationActive == true) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		} else {
			final ScreenOrientationType orientation = this.getScreenOrientation();
			this.setScreenOrientation(orientation, activity);
		}
	}
	
	/**
	 * Returns if the screen auto rotation feature is active for the passed activity. 
	 * @param activity The activity for which the requested orientation and the auto rotation state 
	 * should be retrieved. Must not be <code>null</code>.
	 * @return If  the screen auto rotation feature is active for the passed activity. 
	 * @throws ArgumentNullException Thrown if the passed activity is <code>null</code>.
	 */
	public boolean isScreenAutoRotationEnabled(final Activity activity) {
		if (activity == null)
			throw new ArgumentNullException();
		
		// Fixed orientations count as disabled. Sensor-driven or user-driven ones, UNSPECIFIED and
		// any unknown value count as enabled.
		switch (activity.getRequestedOrientation()) {
			case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
				return true;
			case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
				return false;
			case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
				return false;
			case ActivityInfo.SCREEN_ORIENTATION_USER:
				return true;
			case ActivityInfo.SCREEN_ORIENTATION_BEHIND:
				return true;
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
				return true;
			case ActivityInfo.SCREEN_ORIENTATION_NOSENSOR:
				return false;
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
				return true;
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
				return true;
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
				return false;
			case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
				return true;
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
				return false;
			default:
				return true;
		}
	}
	
	
    /**
     * Sets if the device has the auto rotation feature turned on or off.
     * @param active If the auto rotation feature of the device should be turned on or off.
     */
    @SuppressWarnings("deprecation")
	public void setSystemScreenAutoRotation(final boolean active) {
    	// This changes the device-wide setting, not only this app's. Writing Settings.System needs
    	// the WRITE_SETTINGS permission.
    	Settings.System.putInt(this.getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, active ? 1 : 0);
    }

	/**
	 * Returns if the system auto rotation feature is active (= if the option is checked in the system settings).
	 * @return If auto rotation feature is active.
	 */
	@SuppressWarnings("deprecation")
	public boolean isSystemScreenAutoRotationEnabled() {
		final boolean active;
		// A missing setting reads as 0 (off). Any value other than 0 counts as on.
		final int result = Settings.System.getInt(this.getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		switch (result) {
			case 0:
				active = false;
				break;
	    	case 1:
	    		active = true;
	    		break;
			default:
				active = true;
				break;
		}
		return active;
	}
	
	/**
	 * Returns the default screen orientation: If the device usually is held in 
	 * landscape or portrait mode.
	 * <p>This method only detect 2 possible cases: 
	 * <ul>
	 * 	<li>Rotation 0 or 180 with a portrait type, or rotation 90 or 270 with a landscape type: Portrait</li>
	 * 	<li>In all other cases: Landscape.</li> 
	 * </ul>
	 * The square state is not considered. Devices with a squared display will probably 
	 * have a landscape or portrait state.</p>
	 * @return The default (=' usual/normal') screen orientation type of the device.
	 * <p>Will never be <code>null</code>.</p>
	 * @throws RuntimeException Thrown if the window manager or the default display could not been retrieved.
	 * @see ScreenOrientationType
	 * @see #getScreenOrientation()
	 */
	@SuppressWarnings("deprecation")
	public ScreenOrientationType getDeviceNaturalOrientation() {
		final WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null)
			throw new RuntimeException("The default screen orientation could not been retrieved, because the window manager could not been retrieved.");
		final Display display = windowManager.getDefaultDisplay();
		if (display == null)
			throw new RuntimeException("The default screen orientation could not been retrieved, because the default display could not been retrieved.");
		
		final int rotation = display.getRotation();
		
		final ScreenOrientationType currentType = this.getScreenOrientation();
		
		final boolean screenOrientationPortrait = currentType == ScreenOrientationType.PORTRAIT || currentType == ScreenOrientationType.PORTRAIT_REVERSE;
		final boolean screenOrientationLandscape = currentType == ScreenOrientationType.LANDSCAPE || currentType == ScreenOrientationType.LANDSCAPE_REVERSE;
		final boolean naturalOrientationIsPortraitPhone = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;

    	// PORTRAIT is returned when the rotation is 0 or 180 and the current type is a portrait
    	// variant, or when the rotation is 90 or 270 and the current type is a landscape variant.
    	// SQUARE and every other combination yield LANDSCAPE.
    	if ((naturalOrientationIsPortraitPhone && screenOrientationPortrait)
    			|| (!naturalOrientationIsPortraitPhone && screenOrientationLandscape)) {
    		return ScreenOrientationType.PORTRAIT;
    	} else {
    		return ScreenOrientationType.LANDSCAPE;
    	}
	}
	
}
