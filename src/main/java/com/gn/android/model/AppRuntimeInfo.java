package com.gn.android.model;

import com.gn.common.exception.ArgumentNullException;

import java.util.Date;

/**
 * Process-wide state held in static fields; it is reset whenever the process restarts.
 */
public class AppRuntimeInfo {
	private static Date appStartDate;
	private static boolean appCrashed;
	
	public static Date getAppStartDate() {
		// Null until AppEntryPoint.onCreate has run.
		return appStartDate;
	}
	
	/**
	 * Sets the app start date.
	 * 
	 * @param  appStartDate  Must be {@code != null}.
	 * 
	 * @throws  ArgumentNullException  If the argument is {@code null}.
	 */
	public static void setAppStartDate(Date appStartDate) {
		if(appStartDate == null) {
			throw new ArgumentNullException();
		}
		
		AppRuntimeInfo.appStartDate = appStartDate;
	}

	/**
	 * Checks if the app is already in a crash state.
	 */
	public static boolean isAppCrashed() {
		// False until setAppCrashed(true) is called.
		return appCrashed;
	}

	/**
	 * Sets if the app is already in a crash state.
	 */
	public static void setAppCrashed(boolean appCrashed) {
		AppRuntimeInfo.appCrashed = appCrashed;
	}
}
