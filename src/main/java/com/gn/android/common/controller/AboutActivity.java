/*
 * Fills the about screen with the app's label and version from the package manager, a
 * developer-name string resource, and a support e-mail address read from settings. It also picks a
 * background image by whether settings mark the pro version. All the work happens in
 * onCreateDelegate; the other lifecycle and menu hooks do nothing or return fixed values.
 */
package com.gn.android.common.controller;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.gn.android.common.R;

public class AboutActivity extends BaseActivity {
	// -> LIFETIME
	@Override
	protected void onBeforeCreateDelegate() {
	}
	
	@Override
	protected void onAfterCreateDelegate() {
	}
	
	@Override
	protected void onCreateDelegate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_about);
		this.setTitle("About");
		
		PackageManager packageManager = this.getPackageManager();
		String applicationName = (String)packageManager.getApplicationLabel(this.getApplicationInfo());
		PackageInfo packageInfo;
		try {
			// Flags value 0 asks for no optional package details, since only versionName is read.
			packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException exception) {
			// The checked lookup failure is rethrown unchecked, keeping the original exception as
			// its cause.
			throw new RuntimeException(exception.getMessage(), exception);
		}
		String applicationVersionName = packageInfo.versionName;
		// For a label "Demo" and version "1.2" the text becomes "Demo 1.2"; a null label leaves
		// just "1.2".
		String applicationNameAndVersion = applicationName == null ? applicationVersionName : applicationName + " " + applicationVersionName;
		
		// version
		TextView versionTextView = (TextView)this.findViewById(R.id.about_activity_textview_version);
		versionTextView.setText(applicationNameAndVersion);
		
		// developer name
		TextView developerNameTextView = (TextView)this.findViewById(R.id.about_activity_textview_developer_name);
		developerNameTextView.setText(this.getText(R.string.app_developer_name));
		
		String appSupportEmailAddress = this.getSettings().getSupportEmailAddress().read();
		
		// support e-mail label:
		TextView supportEmailTextView = (TextView)this.findViewById(R.id.about_activity_textview_support_email);
		supportEmailTextView.setText(appSupportEmailAddress);
		
		// imageview
		ImageView imageView = (ImageView)this.findViewById(R.id.about_activity_imageview_background);
		// The pro flag is the only input that decides which of the two about images is shown.
		final boolean isProVersion = this.getSettings().getIsProVersion().read();
		if(isProVersion) {
			imageView.setImageDrawable( this.getResources().getDrawable(R.drawable.about_image_pro) );
		} else {
			imageView.setImageDrawable( this.getResources().getDrawable(R.drawable.about_image_free) );
		}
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
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so the options menu has no entries.
		return true;
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenuDelegate(Menu menu) {
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelectedDelegate(MenuItem item) {
		return true;
	}
	
	@Override
	protected void freeResources() {
	}
}
