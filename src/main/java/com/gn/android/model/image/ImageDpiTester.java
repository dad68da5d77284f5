package com.gn.android.model.image;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.gn.common.exception.ArgumentNullException;

/**
 * Provides methods to test for maximally loadable image dpi.
 */
public class ImageDpiTester {

	/** Gets the resources. */
	private final Resources resources;
	public Resources getResources() {
		return this.resources;
	}

	/** Gets the window manager. */
	private final WindowManager windowManager;
	public WindowManager getWindowManager() {
		return this.windowManager;
	}
	
	/** Gets the image manager which is used for the testing. */
	private final ImageManager testManager;
	public ImageManager getTestManager() {
		return this.testManager;
	}
	
	/**
	 * Initializes the current object.
	 * @param resources The resources.
	 * @param windowManager The window manager.
	 * @param testManager The image manager which is used for the testing.
	 * @throws ArgumentNullException if any parameter is null.
	 */
	public ImageDpiTester(final Resources resources, final WindowManager windowManager, final ImageManager testManager) {
		// ######
		// Check the parameters for null values.
		// ######
		if (resources == null) {
			throw new ArgumentNullException();
		}
		if (windowManager == null) {
			throw new ArgumentNullException();
		}
		if (testManager == null) {
			throw new ArgumentNullException();
		}
		
		// ######
		// Initialize the class.
		this.resources = resources;
		this.windowManager = windowManager;
		this.testManager = testManager;
	}
	
	/**
	 * Tests the maximum loadable image dpi.<br/>
	 * It first tries the dpi which is appropriate to the display metrics dpi and, if loading fails with an exception,
	 * tries the dpis from xhdpi down to ldpi.
	 * @return The loadable dpi for the current device, or null if no dpi could be loaded.
	 */
	public ImageDpi testMaxLoadableDpi() {
		final DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// This throws before any load attempt on a density outside the four known constants, so
		// the fallback chain below is never reached on such devices.
		ImageDpi dpi = ImageDpi.fromDisplayMetricsDpi(metrics.densityDpi);
		final ImageManager manager = this.getTestManager();
		try {
			// The order of the fallbacks matters. The device dpi is tried first, then xhdpi down
			// to ldpi, so the highest dpi that loads wins. The device dpi may be retried once
			// inside the chain.
			manager.load(dpi);
		} catch (Exception e1) {						
			try {
				manager.load(ImageDpi.XHDPI);
				// The dpi is assigned only after load returns, so the result is always a dpi that
				// loaded without throwing.
				dpi = ImageDpi.XHDPI;
			} catch (Exception e2) {						
				try {
					manager.load(ImageDpi.HDPI);
					dpi = ImageDpi.HDPI;
				} catch (Exception e3) {						
					try {
						manager.load(ImageDpi.MDPI);
						dpi = ImageDpi.MDPI;
					} catch (Exception e4) {						
						try {
							manager.load(ImageDpi.LDPI);
							dpi = ImageDpi.LDPI;
						} catch (Exception e5) {
							// Null is returned when every dpi failed with an exception, matching
							// the documented contract.
							dpi = null;
						}
					}
				}
			}
		}
		
		return dpi;
	}
	
}
