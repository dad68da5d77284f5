package com.gn.android.model.image;

import android.content.res.Resources;
import android.view.WindowManager;

/**
 * Provides a simple mock image manager which does not load any image.
 */
public class MockImageManager extends ImageManager {

	public MockImageManager(final Resources resources, final WindowManager windowManager) {
		super(resources, windowManager);
	}

	@Override
	public void loadLdpiImages() {}

	@Override
	public void loadMdpiImages() {}

	@Override
	public void loadHdpiImages() {}

	@Override
	public void loadXhdpiImages() {}

	@Override
	public void loadDefaultDpiImages() {}

}
