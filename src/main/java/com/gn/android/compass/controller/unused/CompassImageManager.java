/*
 * Supplies an image manager with the compass background and direction circle bitmaps for each
 * screen density. Every load method passes the base class a density-specific drawable paired with
 * the generic drawable of the same image. Which of these methods runs, and what the base class
 * does with the second argument, is decided in ImageManager.
 */
package com.gn.android.compass.controller.unused;

import android.content.res.Resources;
import android.view.WindowManager;

import com.gn.android.compass.R;
import com.gn.android.model.image.ImageManager;

public class CompassImageManager extends ImageManager
{
	public CompassImageManager(Resources resources, WindowManager windowManager)
	{
		super(resources, windowManager);
	}

	@Override
	public void loadLdpiImages()
	{
		// Each call pairs a density variant with the generic resource, and the same two images are
		// loaded in every density method, so adding an image means adding a line to all five
		// methods.
		super.loadBitmap(R.drawable.compass_activity_compass_background_ldpi,R.drawable.compass_activity_compass_background);
		super.loadBitmap(R.drawable.compass_activity_direction_circle_ldpi,R.drawable.compass_activity_direction_circle);
	}

	@Override
	public void loadMdpiImages()
	{
		super.loadBitmap(R.drawable.compass_activity_compass_background_mdpi,R.drawable.compass_activity_compass_background);
		super.loadBitmap(R.drawable.compass_activity_direction_circle_mdpi,R.drawable.compass_activity_direction_circle);
	}

	@Override
	public void loadHdpiImages()
	{
		super.loadBitmap(R.drawable.compass_activity_compass_background_hdpi,R.drawable.compass_activity_compass_background);
		super.loadBitmap(R.drawable.compass_activity_direction_circle_hdpi,R.drawable.compass_activity_direction_circle);
	}

	@Override
	public void loadXhdpiImages()
	{
		super.loadBitmap(R.drawable.compass_activity_compass_background_xhdpi,R.drawable.compass_activity_compass_background);
		super.loadBitmap(R.drawable.compass_activity_direction_circle_xhdpi,R.drawable.compass_activity_direction_circle);
	}

	@Override
	public void loadDefaultDpiImages()
	{
		super.loadBitmap(R.drawable.compass_activity_compass_background,R.drawable.compass_activity_compass_background);
		super.loadBitmap(R.drawable.compass_activity_direction_circle,R.drawable.compass_activity_direction_circle);
	}
}
