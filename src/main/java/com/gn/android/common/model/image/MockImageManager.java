/*
 * ImageManager whose density loaders do nothing, so every enabled density loads without error and
 * stores no images; this lets density selection logic, such as the fallback chain in
 * ImageDpiTester, run without real resources.
 */
package com.gn.android.common.model.image;

import android.content.res.Resources;
import android.view.WindowManager;

import com.gn.common.exception.ArgumentNullException;

public class MockImageManager extends ImageManager {
	
	
	//***************************************** CONSTRUCTOR *********************************************
	
	public MockImageManager(Resources resources, WindowManager windowManager) throws ArgumentNullException {
		super(resources, windowManager);
	}
	
	
	// ************************************************* METHODEN *************************************************
	
	@Override
	public void loadDefaultDpiImages() {}
	
	
	@Override
	public void loadLdpiImages() {}
	
	
	@Override
	public void loadMdpiImages() {}
	
	
	@Override
	public void loadHdpiImages() {}
	
	
	@Override
	public void loadXhdpiImages() {}


	
}
