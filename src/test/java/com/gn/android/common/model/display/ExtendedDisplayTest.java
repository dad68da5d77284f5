/*
 * Sets up a 360 by 640 dp xhdpi screen and varies it per case with new qualifiers and a shadow
 * rotation, building a fresh ExtendedDisplay after each change. Each orientation case pairs a
 * width and height with a surface rotation. The natural orientation is expected to follow from
 * both, and the current orientation from the natural one and the rotation. The other tests cover
 * dp conversion at this density and the orientation that ActivityOrientationManager requests on an
 * activity.
 */
package com.gn.android.common.model.display;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Surface;

import com.gn.android.common.model.window.ActivityOrientationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

/** Display rotation and orientation, dp conversion and the orientation lock of an activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExtendedDisplayTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Qualifiers are applied first and the rotation second, and the display is built last, so it
	 * sees both changes.
	 */
	private ExtendedDisplay rotate(String qualifiers, int surfaceRotation) {
		RuntimeEnvironment.setQualifiers(qualifiers);
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(surfaceRotation);
		return new ExtendedDisplay(context);
	}

	@Test
	public void theOrientationFollowsTheRotation() {
		ExtendedDisplay display = new ExtendedDisplay(context);
		assertEquals(DisplayRotation.ROTATION_0, display.getRotation());
		assertEquals(DisplayOrientationType.PORTRAIT, display.getNaturalOrientation());
		assertEquals(DisplayOrientationType.PORTRAIT, display.getOrientation());

		// The screen is 640 wide at 90 degrees. Turned back by 90 it is 360 wide and 640 high, so
		// the natural orientation is portrait and the current one is landscape.
		display = rotate("w640dp-h360dp", Surface.ROTATION_90);
		assertEquals(90, display.getRotation().rotationDegrees);
		assertEquals(DisplayOrientationType.PORTRAIT, display.getNaturalOrientation());
		assertEquals(DisplayOrientationType.LANDSCAPE, display.getOrientation());
		// The same wide screen at 270 degrees gives reverse landscape. A tall screen at 180
		// degrees is its natural portrait turned upside down.
		assertEquals(DisplayOrientationType.LANDSCAPE_REVERSE, rotate("w640dp-h360dp", Surface.ROTATION_270).getOrientation());
		assertEquals(DisplayOrientationType.PORTRAIT_REVERSE, rotate("w360dp-h640dp", Surface.ROTATION_180).getOrientation());
		// A naturally landscape display turns to portrait by 270 degrees, as the platform does.
		display = rotate("w360dp-h640dp", Surface.ROTATION_270);
		// A tall screen at 270 degrees means the unrotated panel is 640 wide and 360 high.
		assertEquals(DisplayOrientationType.LANDSCAPE, display.getNaturalOrientation());
		assertEquals(DisplayOrientationType.PORTRAIT, display.getOrientation());
	}

	@Test
	public void dpAndPixelsConvertBothWays() {
		DensityIndependentPixelConverter converter = new DensityIndependentPixelConverter(context);
		// xhdpi is density 2, so 10 dp is 20 px and 720 px is 360 dp.
		assertEquals(20.0, converter.dpToPixel(10), 1e-9);
		assertEquals(360.0, converter.pixelToDp(720), 1e-9);
	}

	@Test
	public void theActivityIsLockedInTheChosenOrientation() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityOrientationManager manager = new ActivityOrientationManager(activity);
		manager.setOrientation(DisplayOrientationType.LANDSCAPE_REVERSE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.getRequestedOrientation());
		manager.setOrientation(DisplayOrientationType.PORTRAIT_REVERSE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT, activity.getRequestedOrientation());
		// SQUARE has no screen orientation of its own and is locked as plain portrait.
		manager.setOrientation(DisplayOrientationType.SQUARE);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}
}
