/*
 * Defines a horizontal compass screen on top of BaseActivity, which drives the lifecycle through
 * the delegate hooks overridden here. Only the create hook does anything: it clears the title. The
 * menu hooks return false, and a private helper turns a drawable resource into a BitmapDrawable.
 */
package com.gn.android.compass.controller.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.gn.android.common.controller.BaseActivity;

/**
 * An activity for the horizontal compass.
 * 
 */
public class HorizontalCompassActivity extends BaseActivity {

	@Override
	protected void onBeforeCreateDelegate() {
		
	}

	@Override
	protected void onCreateDelegate(Bundle savedInstanceState) {
		// Sets an empty string, so no title text is shown.
		setTitle("");
	}

	@Override
	protected void onAfterCreateDelegate() {
	}

	@Override
	protected void onDestroyDelegate() {
	
	}

	@Override
	protected void onStartDelegate() {
		
	}

	@Override
	protected void onResumeDelegate() {
		
	}

	@Override
	protected void onPauseDelegate() {
		
	}

	@Override
	protected void onStopDelegate() {
		
	}

	@Override
	public boolean onCreateOptionsMenuDelegate(Menu menu) {
		// Adds no items and returns false.
		return false;
	}

	@Override
	public boolean onOptionsItemSelectedDelegate(MenuItem item) {
		return false;
	}

	@Override
	protected void freeResources() {
		
		
	}
	
	public void test() {
		
	}

	private BitmapDrawable loadBitmap(int resourceId) {
		// Decodes the raw resource with the activity's resources.
		Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), resourceId);
		Bitmap bitmapCopy = Bitmap.createBitmap(bitmapOrg);

		// Wraps the bitmap from createBitmap, not the decoded one, as the returned drawable.
		BitmapDrawable drawable = new BitmapDrawable(bitmapCopy);

		return drawable;
	}
}
