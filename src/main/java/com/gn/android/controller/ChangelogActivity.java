/*
 * Shows a changelog page bundled in the app's assets inside a WebView, and closes with an OK
 * result when its button is pressed. The base class onCreate runs first: it sets its own layout
 * and loads drawables through createDrawableManager. This class then swaps in its own layout and
 * wires the button and the web view. Each lifecycle override calls the base class first, so Flurry
 * sessions still start and end there; failures in create, start, restart and resume become an
 * error dialog, while failures in stop and pause are rethrown.
 */
package com.gn.android.controller;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.flurry.android.FlurryAgent;
import com.gn.android.common.R;
import com.gn.android.model.image.ImageManager;
import com.gn.android.model.image.MockImageManager;

/** Displays the changelog.
 */
public class ChangelogActivity extends BaseActivity {
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			// Replaces the layout set by the base onCreate, so the views that init looks up come
			// from changelog_activity.
			setContentView(R.layout.changelog_activity);
			init();
		}
		catch (Exception e) {
			// Log
			Log.e(getClass().getName(), "Activity create failed", e);
			this.showErrorDialog((String)getText(R.string.activity_message001), e);
			
			// Track error
			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}
	
	private void init() {
		initListener();
		initWebView();
	}
	
	void initWebView() {
		String url = "file:///android_asset/webpages/changelog.html";
		WebView webView = (WebView)findViewById(R.id.changelog_activity_webview);
		webView.setBackgroundColor(Color.BLACK);
		webView.loadUrl(url);
	}
	
	private void initListener() {
		Button okButton = (Button)this.findViewById(R.id.changelog_activity_button_ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// RESULT_OK tells the calling activity that the changelog was closed with the
				// button, while Back leaves the default RESULT_CANCELED.
				setResult(RESULT_OK);
				finish();
			}
		});
	}
	
	
	@Override
    protected void onDestroy() {
		// A release failure is held here instead of thrown, so it is rethrown only while no fatal
		// error is flagged. The RuntimeException built from it is caught by the outer catch and
		// wrapped once more.
		Exception ex = null;
		
		try {
			super.onDestroy();
			
			try {
				getDrawableManager().release();
			}
			catch(Exception e) {
				ex = e;
			}
			
			if (ex != null && isFatalErrorOccurred() == false) {
				throw new RuntimeException(ex.getMessage(), ex);
			}
		}
		catch (Exception e) {
			// Once a fatal error is flagged, a teardown failure is only reported to Flurry, so
			// destroying a broken activity does not crash the app again.
			if (isFatalErrorOccurred() == false) {
				throw new RuntimeException(e.getMessage(), e);
			}
			else {
				FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
			}
		}
	}
	
	
	@Override
    protected void onRestart() {
		try {
			super.onRestart();
			
			if (this.isFatalErrorOccurred() == false) {
				;
			}
		}
		catch (Exception e) {
			// Log
			Log.e(this.getClass().getName(), "Activity restart failed", e);
			this.showErrorDialog((String)getText(R.string.activity_message002), e);
			
			// Track error
			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}
	
	@Override
    protected void onStart() {
		try {
			super.onStart();
			
			if (this.isFatalErrorOccurred() == false) {
				;
			}
		}
		catch (Exception e) {
			// Log
			Log.e(this.getClass().getName(), "Activity start (onStart) failed", e);
			this.showErrorDialog((String)getText(R.string.activity_message003), e);
			
			// Track error
			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}
	
	@Override 
	protected void onStop() {
		try {
			super.onStop();
			
			if (this.isFatalErrorOccurred() == false) {
				;
			}
		}
		catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	@Override
    protected void onResume() {
		try {
			super.onResume();
			
			if (this.isFatalErrorOccurred() == false) {
				;
			}
		}
		catch (Exception e) {
			// Log
			Log.e(this.getClass().getName(), "Activity resume failed", e);
			this.showErrorDialog((String)getText(R.string.activity_message004), e);
			
			// Track error
			FlurryAgent.onError(e.getClass().getName(), e.getMessage(), e.getClass().getName());
		}
	}
	
	@Override 
	protected void onPause() {
		try {
			super.onPause();
			
			if (this.isFatalErrorOccurred() == false) {
				;
			}
		}
		catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
	
	
	/**
	 * Supplies the manager that BaseActivity.initBaseDrawables loads and onDestroy releases, here
	 * a MockImageManager built from this activity's resources and window manager.
	 */
	protected ImageManager createDrawableManager() {
		return new MockImageManager(this.getResources(), this.getWindowManager());
	}
	
}
