package com.gn.android.model;

import android.app.Application;

import com.gn.android.model.exception.CustomUncaughtExceptionHandler;

import java.util.Date;

/**
 * Represents the entry point of an app.
 */
public class AppEntryPoint extends Application {
	
	/**
	 * Records the app start date and installs the custom exception handler if it is enabled.
	 */
	@Override
	public void onCreate() {
		// Set first so the start date is available to the exception handler created below.
		AppRuntimeInfo.setAppStartDate(new Date());
		
		if(Debug.isCustomExceptionHandlerEnabled()) {
			// The previous handler is captured before replacement so the custom handler receives
			// it and can pass crashes on to it.
			final Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
			final CustomUncaughtExceptionHandler exceptionHandler = new CustomUncaughtExceptionHandler(this, defaultExceptionHandler, AppRuntimeInfo.getAppStartDate());
			Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
		}
		
		// Called after the handler is installed, so crashes during the framework's own onCreate
		// are already caught by it.
		super.onCreate();
	}
}
