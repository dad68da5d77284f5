package com.gn.android.common.controller;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.gn.android.marketing.controller.MarketingActivity;
import com.gn.android.common.model.AppRuntimeInfo;
import com.gn.android.common.model.Log;
import com.gn.android.common.model.app.App;
import com.gn.android.common.model.scheduler.ActivityScheduler;
import com.gn.android.common.model.scheduler.DefaultActivityScheduler;
import com.gn.android.common.model.setting.Settings;

import java.util.Date;

public class AppInitActivity extends BaseActivity {
	private boolean mainActivityStarted;
	
	protected static final int LICENSE_AGREEMENT_REQUEST_CODE = 100;
	protected static final int APP_ENTRY_ACTIVITY_REQUEST_CODE = 101;
	protected static final int CHANGELOG_REQUEST_CODE = 102;
	protected static final int MARKETING_REQUEST_CODE = 103;
	protected static final int TAP_FOR_TAP_APP_WALL_REQUEST_CODE = 104;
	
	private static final String MAIN_ACTIVITY_STARTED_KEY = "mainActivityStarted";
	
	private boolean isMainActivityStarted() {
		return this.mainActivityStarted;
	}
	
	private void setMainActivityStarted(boolean mainActivityStarted) {
		this.mainActivityStarted = mainActivityStarted;
	}
	
	// METHODS
	@Override
	protected void onBeforeCreateDelegate() {
	}
	
	@Override
	protected void onAfterCreateDelegate() {
	}
	
	@Override
	protected void onCreateDelegate(Bundle savedInstanceState) {
		
		// a re-created activity (e.g. after a rotation) is no new app start: it waits for the
		// result of the screen it has started before
		if (savedInstanceState != null) {
			this.setMainActivityStarted(savedInstanceState.getBoolean(MAIN_ACTIVITY_STARTED_KEY));
			return;
		}
		
		// inform about app start
		Log.verbose(this.getPackageName(), this.getPackageName() + " started.");
		
		// write app starts count
		this.writeAppStartCount();
		
		// write first run date
		this.writeFirstAppStartDate();
		
		// init previous activities sequence
		this.setMainActivityStarted(false);
		
		// show next activity
		this.showNextActivity();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(MAIN_ACTIVITY_STARTED_KEY, this.isMainActivityStarted());
	}
	
	@Override
	protected void onDestroyDelegate() {
		System.out.println("");
	}
	
	@Override
	protected void onStartDelegate() {
		System.out.println("");
		
	}
	
	@Override
	protected void onResumeDelegate() {
		System.out.println("");
	}
	
	@Override
	protected void onPauseDelegate() {
		System.out.println("");
	}
	
	@Override
	protected void onStopDelegate() {
		System.out.println("");
	}
	
	@Override
	public boolean onCreateOptionsMenuDelegate(Menu menu) {
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelectedDelegate(MenuItem item) {
		return false;
	}
	
	@Override
	protected void freeResources() {
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return true;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Every request code started by this activity must have a case here, since an unknown code
	 * throws.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// update settings
		final Settings settings = new Settings(this.getApplicationContext());
		
		// handle result:
		switch(requestCode) {
			case LICENSE_AGREEMENT_REQUEST_CODE:
				// Any result other than ACCEPTED, including a back press, ends the sequence
				// without storing acceptance.
				if (resultCode == LicenseAgreementResultCode.ACCEPTED.getId()) {
					settings.getIsLicenseAccepted().write(true);
					
					// proceed with the showing of the activity sequence:
					this.showNextActivity();
					
				} else {
					
					// finish activity sequence:
					this.finish();
					
				}
				break;
			case APP_ENTRY_ACTIVITY_REQUEST_CODE:
				
				// proceed with the showing of the activity sequence:
				this.showNextActivity();
				
				break;
			case CHANGELOG_REQUEST_CODE:
				// The changelog is shown once; clearing the flag skips it on the next pass.
				settings.getIsChangelogVisible().write(false);
				
				// proceed with the showing of the activity sequence:
				this.showNextActivity();
				
				break;
			// Marketing and the app wall are the last steps, so their results end the sequence.
			case MARKETING_REQUEST_CODE:
				
				// finish activity sequence:
				this.finish();
				
				break;
			case TAP_FOR_TAP_APP_WALL_REQUEST_CODE:
				
				// finish activity sequence:
				this.finish();
				
				break;
			default:
				throw new RuntimeException("onActivityResult could not be executed, because the passed requestCode is invalid.");
		}
		
	}
	
	/**
	 * Must run after writeAppStartCount, since a count of 1 marks the first start; run before it,
	 * the count is still 0 and no date is stored.
	 */
	private void writeFirstAppStartDate() {
		// create settings object:
		final Settings settings = new Settings(this.getApplicationContext());
		
		// determine the current date:
		final Date defaultDate = new Date();
		
		// get count:
		final int appStartCount = settings.getAppStartCount().read();
		
		// write first data only if at first start of the application:
		if(appStartCount == 1) {
			
			// save date only at first start:
			settings.getFirstAppStartDate().write(defaultDate);
			
		}
		
	}
	
	/**
	 * Counts starts persistently, e.g. a stored 4 becomes 5 on this start.
	 */
	private void writeAppStartCount() {
		// create settings object:
		final Settings settings = new Settings(this.getApplicationContext());
		
		// get app start count:
		final int appStartCount = settings.getAppStartCount().read();
		
		// increase and write:
		settings.getAppStartCount().write(appStartCount + 1);
		
	}
	
	
	/**
	 * Walks the start sequence one step per call: license, changelog, entry activity, then
	 * marketing or finish. Each result in onActivityResult calls back here, so the first unmet
	 * step is shown next.
	 */
	private void showNextActivity() {
		
		// create settings object:
		final Settings settings = new Settings(this.getApplicationContext());
		
		// show license agreement:
		if( !settings.getIsLicenseAccepted().read() ) {
			
			// model:
			final Intent intent = new Intent(this, LicenseAgreementActivity.class);
			
			// run:
			this.startActivityForResult(intent, LICENSE_AGREEMENT_REQUEST_CODE);
			
		} else if( settings.getIsChangelogVisible().read() ) {
			
			// show changelog
			final Intent intent = new Intent(this, ChangelogActivity.class);
			// Asks the changelog to show an OK button so the user can close it and continue.
			intent.putExtra("SHOW_OK_BUTTON_KEY", true);
			
			// run:
			this.startActivityForResult(intent, CHANGELOG_REQUEST_CODE);
			
		} else if( !this.isMainActivityStarted() ) {
			
			// start main activity:
			this.startMainActivity();
			
			// save state:
			this.setMainActivityStarted(true);
			
		} else {
			
			// After a crash the sequence ends without marketing.
			if(AppRuntimeInfo.isAppCrashed()) {
				
				// return to device:
				this.finish();
				
				// ABORT HERE (!)
				
			} else {
				
				// check if marketing activity shall be shown:
				final boolean showMarketingActivity = settings.getShowMarketingActivity().read();
				
				if(showMarketingActivity) {
					
					// show marketing activity:
					final Intent intent = new Intent(this, MarketingActivity.class);
					// Asks the marketing activity to schedule its page.
					intent.putExtra("schedulePage", true);
					
					// run:
					this.startActivityForResult(intent, MARKETING_REQUEST_CODE);
					
				} else {
					// finish activity sequence:
					this.finish();
				}
				
			}
			
		}
		
	}
	
	/**
	 * The scheduler receives the total start count, already raised for this start.
	 */
	protected ActivityScheduler createMarketingActivityScheduler() {
		
		// create settings object:
		final Settings settings = new Settings(this.getApplicationContext());
		
		// get total app start count:
		final int appStartCount = settings.getAppStartCount().read();
		
		// return scheduler:
		final ActivityScheduler activityScheduler = new DefaultActivityScheduler(appStartCount, this.getApplicationContext());
		
		return activityScheduler;
		
	}
	
	/**
	 * Started for a result so its return continues the sequence in showNextActivity.
	 */
	protected void startMainActivity() {
		// create intent:
		final Intent intent = new Intent(this, App.getAppEntryActivityClass( this.getApplicationContext() ) );
		
		// run intent:
		this.startActivityForResult(intent, AppInitActivity.APP_ENTRY_ACTIVITY_REQUEST_CODE);
		
	}
	
}
