package com.gn.android.common.model.image;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.gn.common.exception.ArgumentNullException;

/**
 * Finds the highest density whose images the given ImageManager can load on this screen.
 */
public class ImageDpiTester {
	
	
	//*************************************** GETTER UND SETTER ***********************************************
	
	private final WindowManager windowManager;
	private final ImageManager testManager;
	private final Resources resources;
	
	
	public Resources getResources() {
		return this.resources;
	}
	
	
	public WindowManager getWindowManager() {
		return this.windowManager;
	}
	
	
	public ImageManager getTestManager() {
		return this.testManager;
	}
	
	
	//*********************************** CONSTRUCTOR ************************************************
	
	public ImageDpiTester(Resources resources, WindowManager windowManager, ImageManager testManager) throws ArgumentNullException {
		// set the resources
		if (resources == null)
			throw new ArgumentNullException();
		else
			this.resources = resources;
		
		// set the window manager
		if (windowManager == null)
			throw new ArgumentNullException();
		else
			this.windowManager = windowManager;
		
		// set the test image manager
		if (testManager == null)
			throw new ArgumentNullException();
		else
			this.testManager = testManager;
	}
	
	
	//************************************** METHODEN *************************************************
	
	/**
	 * Testet das maximale density der Bilder, die zuerst der Maximale dpi wert der Anzeige gegebene ist und dann oft heruntersinken wird.
	 */
	public Dpi testMaxLoadableDpi() {
		// get the actual density of the given screen
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The screen density is tried first, so a device gets its native images whenever they
		// load.
		Dpi testDpi = Dpi.fromDisplayMetricsDpi(displayMetrics.densityDpi);
		
		// testing before from the biggest density and then go
		// iterative down the density hierarchy, returning
		// the first density which image can be loaded
		Dpi neededDpi = null;
		ImageManager testManager = this.getTestManager();
		// Any failure, including running out of memory, falls through to the next lower density:
		// screen, XHDPI, HDPI, MDPI, LDPI.
		try {
			testManager.load(testDpi);
			neededDpi = testDpi;
		}
		catch (Exception exc1) {
			try {
				// On an XHDPI screen XHDPI is tried twice, because the first attempt already used
				// the screen density.
				testManager.load(Dpi.XHDPI);
				neededDpi = Dpi.XHDPI;
			}
			catch (Exception exc2) {
				try {
					testManager.load(Dpi.HDPI);
					neededDpi = Dpi.HDPI;
				}
				catch (Exception exc3) {
					try {
						testManager.load(Dpi.MDPI);
						neededDpi = Dpi.MDPI;
					}
					catch (Exception exc5) {
						try {
							testManager.load(Dpi.LDPI);
							neededDpi = Dpi.LDPI;
						}
						catch (Exception exc6) {
							// Null means no density could be loaded; callers must handle it.
							neededDpi = null;
						}
					}
				}
			}
		}
		
		// Successful test loads leave their images in the test manager; releasing them is the
		// caller's job.
		return neededDpi;
	}
	
	
}
