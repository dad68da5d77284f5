package com.gn.android.compass.controller.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;

import com.gn.android.compass.R;
import com.gn.android.compass.controller.view.HorizontalCompassView;
import com.gn.android.controller.BaseActivity;
import com.gn.android.model.image.ImageManager;
import com.gn.android.model.image.MockImageManager;
import com.gn.common.exception.ArgumentNullException;

/**
 * Allows the user to see the current horizontal compass direction.
 */
public class HorizontalCompassActivity extends BaseActivity {

	/**
	 * @see #getHorizontalCompassView()
	 * @see #setHorizontalCompassView(HorizontalCompassView)
	 */
	private HorizontalCompassView horizontalCompassView;

	/**
	 * Returns the horizontal compass view on which the current compass
	 * direction is displayed.
	 * 
	 * @return The horizontal compass view. Is never null.
	 * @see #setHorizontalCompassView(HorizontalCompassView)
	 */
	private HorizontalCompassView getHorizontalCompassView() {
		return horizontalCompassView;
	}

	/**
	 * Sets the horizontal compass view on which the current compass direction
	 * is displayed.
	 * 
	 * @param view
	 *            The new horizontal compass view. Cannot be null.
	 * @see #getHorizontalCompassView()
	 */
	private void setHorizontalCompassView(HorizontalCompassView view) {

		// Test the parameters
		if (view == null) {
			throw new ArgumentNullException();
		}

		// Store the passed values
		this.horizontalCompassView = view;
	}

	/**
	 * Is called when the activity is created.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceStated) {
		// Call the super method
		try {
			super.onCreate(savedInstanceStated);
			Log.d(getClass().getName(), "Calling onCreate");

			setContentView(R.layout.horizontal_compass_activity_layout);

			// Get the horizontal compass view
			HorizontalCompassView horizontalCompassView = (HorizontalCompassView) findViewById(R.id.horizontal_compass_activity_compass_view);

			// Store the references
			setHorizontalCompassView(horizontalCompassView);
		} catch (Exception e) {
			Log.e(getClass().getName(), "Activity create failed", e);
			showErrorDialog((String) getText(R.string.activity_message001), e);
		}
	}

	/**
	 * Is called when the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {

		// The super call runs before resources are released. Release errors are collected and
		// rethrown only when no fatal error was already reported, so a crash that is already being
		// handled is not hidden by a second one.
		try {

			// Call the super method
			super.onDestroy();
			Log.d(getClass().getName(), "Calling onDestroy");
			Exception exception = null;

			// Release all resources
			try {
				getDrawableManager().release();
			} catch (Exception e) {
				exception = e;
			}

			// If a fatal error occurred do not crash the app.
			if (exception != null && !isFatalErrorOccurred()) {
				throw new RuntimeException(exception.getMessage(), exception);
			}
		} catch (Exception e) {

			// If a fatal error occurred do not crash the app.
			if (!isFatalErrorOccurred()) {
				throw new RuntimeException(e.getMessage(), e);
			}
		}
	}

	/**
	 * Is called when the view is resumed.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Start the view
		getHorizontalCompassView().start();
	}

	/**
	 * Is called when the view is paused.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		// Stop the view
		getHorizontalCompassView().stop();
	}

	public void test() {
	}

	/**
	 * Loads the bitmap with the specified resource id.
	 * 
	 * @param id
	 *            The resource id of the bitmap.
	 * @return The loaded bitmap.
	 */
	private BitmapDrawable loadBitmap(int id) {
		BitmapDrawable drawable;

		// Load the bitmap
		Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), id);
		// Copies the decoded bitmap so the drawable wraps its own instance. A missing resource
		// makes decodeResource return null, and then this call fails.
		Bitmap bitmap = Bitmap.createBitmap(bitmapOrg);
		drawable = new BitmapDrawable(bitmap);

		return drawable;
	}

	/**
	 * Supplies the image manager that onDestroy releases.
	 */
	@Override
	protected ImageManager createDrawableManager() {
		return new MockImageManager(getResources(), getWindowManager());
	}
}
