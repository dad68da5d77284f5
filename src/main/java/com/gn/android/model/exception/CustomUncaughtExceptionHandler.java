/*
 * Handles a crash on a thread. It logs the exception's class name and message to Flurry, emails a
 * bug report with the start and crash times to the support address from AppSettings, and marks the
 * app as crashed. The finally block then passes the exception on to the previously installed
 * handler, if one was given. That handler runs even when reporting throws part way.
 */
package com.gn.android.model.exception;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.gn.android.common.R;
import com.gn.android.model.AppRuntimeInfo;
import com.gn.android.model.bug.BugEmailReportSender;
import com.gn.android.model.setting.AppSettings;
import com.gn.common.exception.ArgumentNullException;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.Date;

public class CustomUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
	
	private final Context context;
	
	/**
	 * May be null; then the exception is only reported here and passed to no other handler.
	 */
	private final UncaughtExceptionHandler defaultAndroidExceptionHandler;

	/**
	 * May be null; it goes unchecked into the bug report.
	 */
	private final Date appStartDate;
	

	public CustomUncaughtExceptionHandler(Context context, UncaughtExceptionHandler exceptionHandler, Date appStartDate) {
		super();
		
		if(context == null)
			throw new ArgumentNullException();
		this.context = context;
		
		this.defaultAndroidExceptionHandler = exceptionHandler;
		
		this.appStartDate = appStartDate;
	}
	
	public Context getContext() {
		return context;
	}
	
	public UncaughtExceptionHandler getDefaultAndroidExceptionHandler() {
		return defaultAndroidExceptionHandler;
	}

	public Date getAppStartDate() {
		return appStartDate;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		try {
			FlurryAgent.onError(exception.getClass().getName(), exception.getMessage(), exception.getClass().getName());
			
			AppSettings appSettings = new AppSettings(getContext());
			String supportEmailAddress = appSettings.readSupportEmailAddress();
			
			Date bugDate = new Date();
			String bugReportUserComment = getContext().getString(R.string.bug_report_user_comment_template);
			
			BugEmailReportSender bugReportSender = new BugEmailReportSender(
				bugReportUserComment, 
				supportEmailAddress, 
				exception, 
				getAppStartDate(), 
				bugDate, 
				getContext()
			);
			bugReportSender.send();
			AppRuntimeInfo.setAppCrashed(true);
		} finally {
			if(getDefaultAndroidExceptionHandler() != null) {
				getDefaultAndroidExceptionHandler().uncaughtException(thread, exception);
			}
		}
	}

}
