package com.gn.android.common.controller.marketing.rate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gn.android.common.model.app.AppWebsiteOpener;
import com.gn.android.common.model.googleplayservice.GoogleServiceManager;
import com.gn.common.exception.ArgumentNullException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusOneButton;

/**
 * A special google plus one view for tall elements.
 */
public class TallGooglePlusView extends FrameLayout implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {
	
	private PlusOneButton plusButton;
	private String appMarketUrl;
	
	/**
	 * The context must be an Activity, because onConnectionFailed casts it to Activity to show the
	 * error dialog.
	 */
	public TallGooglePlusView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		
		if (context instanceof Activity == false)
			throw new IllegalArgumentException("The tall google plus view could not been created, because the passed context is not an activity context.");
		
		init();
	}
	
	public TallGooglePlusView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		
		if (context instanceof Activity == false)
			throw new IllegalArgumentException("The tall google plus view could not been created, because the passed context is not an activity context.");
		
		init();
	}
	

	public TallGooglePlusView(final Context context) {
		super(context);
		
		if (context instanceof Activity == false)
			throw new IllegalArgumentException("The tall google plus view could not been created, because the passed context is not an activity context.");
		
		init();
	}
	
	/**
	 * @return The plus button of this view.
	 */
	private PlusOneButton getPlusButton() {
		return plusButton;
	}
	
	/**
	 * @param plusButton A new plus button.
	 * @throws ArgumentNullException if the argument is null.
	 */
	private void setPlusButton(final PlusOneButton plusButton) {
		if(plusButton == null)
			throw new ArgumentNullException();
		
		this.plusButton = plusButton;
	}
	
	/**
	 * @return The app market url that is used to share to google plus.
	 */
	public String getAppMarketUrl() {
		return appMarketUrl;
	}

	/**
	 * @param appMarketUrl A new app market url.
	 * @throws ArgumentNullException if the argument is null.
	 */
	public void setAppMarketUrl(final String appMarketUrl) {
		if(appMarketUrl == null)
			throw new ArgumentNullException();
		
		this.appMarketUrl = appMarketUrl;
	}
	
	private void init() {
		// Create the google plus button
		final PlusOneButton plusOneButton = new PlusOneButton(getContext());
		// These are raw integer constants passed straight to PlusOneButton for its size and
		// annotation.
		plusOneButton.setSize(2);
		plusOneButton.setAnnotation(1);
		// Both dimensions wrap the button's content inside this frame.
		plusOneButton.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// Save in fields
		setPlusButton(plusOneButton);
		
		// Add to view
		addView(plusOneButton);
		
		// Initialize the market url
		final AppWebsiteOpener opener = new AppWebsiteOpener(getContext().getApplicationContext());
		// The URL is computed once at construction and kept until setAppMarketUrl replaces it.
		setAppMarketUrl(opener.createBrowserUrl());
	}
	
	public void initialize() {
		// This must run after construction, because the plus button and the URL are both set in
		// init; RateFragment calls it in onResume.
		getPlusButton().initialize(getAppMarketUrl(), 0);
	}

	@Override
	public void onConnectionFailed(final ConnectionResult result) {
		// The error is logged against the application context, while the dialog needs the activity
		// itself.
		GoogleServiceManager.logConnectionError(result, getContext().getApplicationContext());
		GoogleServiceManager.showErrorDialog(result, (Activity)getContext());
	}

	@Override
	public void onConnected(final Bundle bundle) {
	}

	@Override
	public void onDisconnected() {
	}
}
